/*
 * Contract for app configuration records: a parameterised query and count, CRUD by id, filtering
 * by env, and two client-facing calls.
 */
package com.mivoria.cloud.admin.service;

import com.mivoria.cloud.admin.dao.entity.AppConfigEntity;

import java.util.List;
import java.util.Map;

public interface AppConfigService {
	
	List<AppConfigEntity> findByQueryParams(Map<String, Object> params);

	int countByQueryParams(Map<String, Object> params);

	AppConfigEntity get(Integer id);

	void update(AppConfigEntity entity);

	void insert(AppConfigEntity entity);

	int delete(Integer id);
	
	List<AppConfigEntity> findByEnv(String env);
    
    /**
     * The implementation returns contents keyed by their MD5. checkForApi returns only the
     * recorded MD5 for the given app, env and version.
     */
    Map<String,Object> findForApi(String appName,String env, String version);
    
    String checkForApi(String appName,String env, String version);
}
