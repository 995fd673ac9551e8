/*
 * MyBatis mapper for app_config that adds a parameterised query, its matching count and a
 * full-table read.
 */
package com.mivoria.cloud.admin.dao.mapper;

import com.mivoria.cloud.admin.dao.CustomBaseMapper;
import com.mivoria.cloud.admin.dao.entity.AppConfigEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;

public interface AppConfigEntityMapper extends CustomBaseMapper<AppConfigEntity>{
	
	/**
	 * This method and the count below have no annotation, so their SQL comes from an XML mapping.
	 * AppConfigServiceImpl fills the map with env, version and appName keys.
	 */
	List<AppConfigEntity> findByQueryParams(Map<String, Object> params);

	int countByQueryParams(Map<String, Object> params);
	
	/**
	 * Reads every row with no filter. AppConfigServiceImpl.init uses it to fill the digest lookup.
	 */
	@Select("SELECT * FROM app_config ")
	@ResultMap("BaseResultMap")
	List<AppConfigEntity> findAll();


}
