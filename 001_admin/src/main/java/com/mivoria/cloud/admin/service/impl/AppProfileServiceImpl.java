/*
 * Reads environment profiles through AppProfileEntityMapper. isExist turns a name lookup into a
 * yes/no answer, which the config API uses to tell app environments from station codes.
 */
package com.mivoria.cloud.admin.service.impl;

import com.mivoria.cloud.admin.dao.entity.AppProfileEntity;
import com.mivoria.cloud.admin.dao.mapper.AppProfileEntityMapper;
import com.mivoria.cloud.admin.service.AppProfileService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppProfileServiceImpl implements AppProfileService {

	@Autowired
	private AppProfileEntityMapper appProfileEntityMapper;

	@Override
	public List<AppProfileEntity> findAllEnabledProfiles() {
		return appProfileEntityMapper.findAllEnabledProfiles();
	}
	
	@Override
	public boolean isExist(String env) {
		// Any row with this name counts, whatever its enabled flag. Only an unknown name gives
		// false.
		AppProfileEntity entity = appProfileEntityMapper.findByName(env);
		if(null == entity)return false;
		
		return true;
	}


}
