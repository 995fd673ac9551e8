/*
 * Contract for application records: lookups by name and id, a full listing, a count by name, save,
 * update and delete by id.
 */
package com.mivoria.cloud.admin.service;

import com.mivoria.cloud.admin.dao.entity.AppInfoEntity;

import java.util.List;

public interface AppInfoService {

	AppInfoEntity findByName(String name);

	AppInfoEntity findById(Integer id);

	List<AppInfoEntity> findAll();

	int deleteById(Integer id);

	/**
	 * Returns how many rows have this exact name, so 0 means the name is unused.
	 */
	int coutByName(String name);
	
	void save(AppInfoEntity record);

	void update(AppInfoEntity record);

}
