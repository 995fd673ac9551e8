/*
 * Contract for environment profiles: a list of the enabled ones and an existence check by name.
 */
package com.mivoria.cloud.admin.service;

import com.mivoria.cloud.admin.dao.entity.AppProfileEntity;

import java.util.List;

public interface AppProfileService {

	List<AppProfileEntity> findAllEnabledProfiles();
	
	boolean isExist(String env);
}
