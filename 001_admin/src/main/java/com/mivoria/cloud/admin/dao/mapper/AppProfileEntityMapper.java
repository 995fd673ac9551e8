/*
 * MyBatis mapper for app_profile that adds a read of enabled profiles and a lookup by name.
 */
package com.mivoria.cloud.admin.dao.mapper;

import com.mivoria.cloud.admin.dao.CustomBaseMapper;
import com.mivoria.cloud.admin.dao.entity.AppProfileEntity;

import java.util.List;

import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;

public interface AppProfileEntityMapper extends CustomBaseMapper<AppProfileEntity>{

	/**
	 * Returns only rows whose enabled column equals 1.
	 */
	@Select("SELECT * FROM app_profile  where enabled=1")
	@ResultMap("BaseResultMap")
	List<AppProfileEntity> findAllEnabledProfiles();

	/**
	 * This lookup ignores the enabled flag, so AppProfileServiceImpl.isExist also accepts disabled
	 * profiles.
	 */
	@Select("SELECT * FROM app_profile  where name=#{name}")
	@ResultMap("BaseResultMap")
	AppProfileEntity findByName(String name);



}
