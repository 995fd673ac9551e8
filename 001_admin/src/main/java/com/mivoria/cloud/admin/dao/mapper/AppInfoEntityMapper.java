/*
 * MyBatis mapper for app_info that adds lookups by name and by master_uid to the generic methods.
 */
package com.mivoria.cloud.admin.dao.mapper;

import com.mivoria.cloud.admin.dao.CustomBaseMapper;
import com.mivoria.cloud.admin.dao.entity.AppInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;

public interface AppInfoEntityMapper extends CustomBaseMapper<AppInfoEntity>{

	/**
	 * The method returns a single entity, so MyBatis throws instead of choosing one if two rows
	 * share a name. It returns null when no row matches.
	 */
	@Select("SELECT * FROM app_info  where name=#{name}")
	@ResultMap("BaseResultMap")
	AppInfoEntity findByName(String name);

	/**
	 * Returns every app with this master_uid, or an empty list if there are none.
	 */
	@Select("SELECT * FROM app_info  where master_uid=#{masterUid}")
	@ResultMap("BaseResultMap")
	List<AppInfoEntity> findByMaster(int masterUid);

}
