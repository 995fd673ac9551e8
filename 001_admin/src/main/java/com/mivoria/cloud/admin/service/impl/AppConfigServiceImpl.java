/*
 * Stores app configurations through AppConfigEntityMapper and keeps a process-wide digest lookup
 * in AppConfigMd5Constants. At startup, init reads every app_config row and records its content
 * MD5 under a key built from app name, env and version. checkForApi answers only from that lookup,
 * while findForApi queries the database on each call. The insert, update and delete methods here
 * write only to the database and leave the lookup as it is.
 */
package com.mivoria.cloud.admin.service.impl;

import com.mivoria.cloud.admin.dao.entity.AppConfigEntity;
import com.mivoria.cloud.admin.dao.mapper.AppConfigEntityMapper;
import com.mivoria.cloud.admin.exception.JeesuiteBaseException;
import com.mivoria.cloud.admin.service.AppConfigService;
import com.mivoria.cloud.admin.util.AppConfigMd5Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class AppConfigServiceImpl implements AppConfigService {

	@Autowired
	private AppConfigEntityMapper appConfigEntityMapper;

	@Override
	public List<AppConfigEntity> findByQueryParams(Map<String, Object> params) {
		return appConfigEntityMapper.findByQueryParams(params);
	}

	@Override
	public int countByQueryParams(Map<String, Object> params) {
		return appConfigEntityMapper.countByQueryParams(params);
	}

	@Override
	public AppConfigEntity get(Integer id) {
		return appConfigEntityMapper.selectByPrimaryKey(id);
	}

	@Override
	public void update(AppConfigEntity entity) {
		// Selective update: null properties in entity leave their columns unchanged.
		appConfigEntityMapper.updateByPrimaryKeySelective(entity);
	}

	@Override
	public void insert(AppConfigEntity entity) {
		// Selective insert: null properties are left out of the INSERT statement.
		appConfigEntityMapper.insertSelective(entity);
	}

	@Override
	public int delete(Integer id) {
		// Returns the number of rows removed, which is 0 when no row has the id.
		return appConfigEntityMapper.deleteByPrimaryKey(id);
	}

	@Override
	public List<AppConfigEntity> findByEnv(String env) {
		// Exact match on env only, with no app or version filter, so every app's rows for that env
		// are returned.
		Example example = new Example(AppConfigEntity.class);
		example.createCriteria().andEqualTo("env", env);
		return appConfigEntityMapper.selectByExample(example);
	}

	@Override
	public Map<String, Object> findForApi(String appName, String env, String version) {

        // These three keys are the only parameters the XML query receives.
        Map<String,Object> queyParams = new HashMap<String,Object>();
        queyParams.put("env", env);
        queyParams.put("version", version);
        queyParams.put("appName", appName);

        List<AppConfigEntity> appConfigs = findByQueryParams(queyParams);

        Map<String,Object> result = new HashMap<String,Object>();
        // The MD5 becomes the map key, so rows with the same MD5 collapse into one entry. For
        // example, two rows whose MD5 is "a1" give a one-entry map holding the later row's
        // contents. If no rows match, the result is an empty map.
        for (AppConfigEntity config : appConfigs) {
            result.put(config.getContentMd5(), config.getContents());
        }

        return result;
		
	}

	@Override
	public String checkForApi(String appName, String env, String version) {
		
		// Builds the key the same way init does, so a match needs the exact app name, env and
		// version recorded at startup. The controller's default "0.0.0" must therefore equal a
		// stored version.
		String key = AppConfigMd5Constants.getKey(appName, env, version);
        String md5 = AppConfigMd5Constants.getMD5(key);
        // A missing entry raises JeesuiteBaseException with code 1001 instead of returning null.
        if(md5==null){
			throw new JeesuiteBaseException(1001, "app不存在");
        }
        
        return md5;
	}

	@PostConstruct
	public void init(){
		List<AppConfigEntity> appConfigs = appConfigEntityMapper.findAll();
        for (AppConfigEntity config : appConfigs) {
            String key = AppConfigMd5Constants.getKey(config.getAppName(), config.getEnv(), config.getVersion());
            AppConfigMd5Constants.put(key, config.getContentMd5());
        }
	}

}
