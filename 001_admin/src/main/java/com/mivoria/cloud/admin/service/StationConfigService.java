/*
 * Station counterpart of AppConfigService, keyed by station code and version instead of app name,
 * env and version.
 */
package com.mivoria.cloud.admin.service;

import com.mivoria.cloud.admin.dao.entity.StationConfigEntity;

import java.util.List;
import java.util.Map;

import tk.mybatis.mapper.entity.Example;

public interface StationConfigService {
	
	List<StationConfigEntity> findByQueryParams(Map<String, Object> params);

	int countByQueryParams(Map<String, Object> params);

	StationConfigEntity get(Integer id);

	void update(StationConfigEntity entity);

	void insert(StationConfigEntity entity);

	int delete(Integer id);
	
	/**
	 * Passes a caller-built tk.mybatis Example straight to the mapper, so the caller sets all
	 * criteria.
	 */
	List<StationConfigEntity> findByExample(Example example);
    
    /**
     * The implementation returns contents keyed by their MD5. checkForApi returns only the
     * recorded MD5 for the station code and version.
     */
    Map<String,Object> findForApi(String stationCode, String version);
    
    String checkForApi(String stationCode, String version);
}
