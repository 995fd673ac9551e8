/*
 * Contract for listing, upserting and deleting application instance records.
 */
package com.mivoria.cloud.agent.service;

import com.mivoria.cloud.agent.entity.AppInfoEntity;

public interface AppInfoService {

	public Iterable<AppInfoEntity> findAll();
	
	public void saveOrUpdate(AppInfoEntity entity);
	
	public void delete(Integer id);

}
