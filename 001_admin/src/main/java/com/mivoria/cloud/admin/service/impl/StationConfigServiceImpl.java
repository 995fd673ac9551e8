/*
 * Stores station configurations through StationConfigEntityMapper and keeps a process-wide digest
 * lookup in StationConfigMd5Constants. At startup, init reads every station_config row and records
 * its content MD5 under a key built from station code and version. checkForApi answers only from
 * that lookup, while findForApi queries the database on each call. The insert, update and delete
 * methods here change only the database and leave the lookup untouched.
 */
package com.mivoria.cloud.admin.service.impl;

import com.mivoria.cloud.admin.dao.entity.StationConfigEntity;
import com.mivoria.cloud.admin.dao.mapper.StationConfigEntityMapper;
import com.mivoria.cloud.admin.exception.JeesuiteBaseException;
import com.mivoria.cloud.admin.service.StationConfigService;
import com.mivoria.cloud.admin.util.StationConfigMd5Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class StationConfigServiceImpl implements StationConfigService {

    @Autowired
    private StationConfigEntityMapper stationConfigEntityMapper;

    @Override
    public List<StationConfigEntity> findByQueryParams(Map<String, Object> params) {
        return stationConfigEntityMapper.findByQueryParams(params);
    }

    @Override
    public int countByQueryParams(Map<String, Object> params) {
        return stationConfigEntityMapper.countByQueryParams(params);
    }

    @Override
    public StationConfigEntity get(Integer id) {
        return stationConfigEntityMapper.selectByPrimaryKey(id);
    }

    @Override
    public void update(StationConfigEntity entity) {
        // Selective update: null properties leave their columns as they are.
        stationConfigEntityMapper.updateByPrimaryKeySelective(entity);
    }

    @Override
    public void insert(StationConfigEntity entity) {
        // Selective insert: null properties are not written, so column defaults apply.
        stationConfigEntityMapper.insertSelective(entity);
    }

    @Override
    public int delete(Integer id) {
        // Returns the number of rows removed, which is 0 when the id does not exist.
        return stationConfigEntityMapper.deleteByPrimaryKey(id);
    }

    @Override
    public List<StationConfigEntity> findByExample(Example example) {
        // The caller's Example decides every condition. An Example with no criteria returns all
        // rows.
        return stationConfigEntityMapper.selectByExample(example);
    }

    @Override
    public Map<String, Object> findForApi(String stationCode, String version) {
        // These keys are the only parameters the XML query receives. There is no app name or env,
        // only the station code and version.
        Map<String,Object> queyParams = new HashMap<String,Object>();
        queyParams.put("stationCode", stationCode);
        queyParams.put("version", version);

        List<StationConfigEntity> stationConfigs = findByQueryParams(queyParams);

        Map<String,Object> result = new HashMap<String,Object>();
        // The MD5 becomes the map key, so rows with the same MD5 collapse into one entry, and the
        // later row's contents win. For example, rows with MD5 values "b7", "b7" and "c2" give two
        // entries. If no rows match, the result is an empty map, not an error.
        for (StationConfigEntity config : stationConfigs) {
            result.put(config.getContentMd5(), config.getContents());
        }

        return result;
    }

    @Override
	public String checkForApi(String stationCode, String version) {
		
		// Built the same way as in init, so a match needs the exact station code and version
		// recorded at startup.
		String key = StationConfigMd5Constants.getKey(stationCode, version);
        String md5 = StationConfigMd5Constants.getMD5(key);
        // A missing digest raises JeesuiteBaseException with code 1001, so callers never receive
        // null.
        if(md5==null){
			throw new JeesuiteBaseException(1001, "app不存在");
        }
        
        return md5;
	}

	@PostConstruct
	public void init(){
		List<StationConfigEntity> stationConfigs = stationConfigEntityMapper.findAll();
        for (StationConfigEntity config : stationConfigs) {
            String key = StationConfigMd5Constants.getKey(config.getStationCode(), config.getVersion());
            StationConfigMd5Constants.put(key, config.getContentMd5());
        }
	}

}
