/*
 * MyBatis mapper for station_config that adds a parameterised query, its count and a full-table
 * read.
 */
package com.mivoria.cloud.admin.dao.mapper;

import com.mivoria.cloud.admin.dao.CustomBaseMapper;
import com.mivoria.cloud.admin.dao.entity.StationConfigEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;

public interface StationConfigEntityMapper extends CustomBaseMapper<StationConfigEntity>{
	
	/**
	 * The SQL for this method and the count comes from an XML mapping. StationConfigServiceImpl
	 * fills the map with stationCode and version keys.
	 */
	List<StationConfigEntity> findByQueryParams(Map<String, Object> params);

	int countByQueryParams(Map<String, Object> params);
	
	/**
	 * Reads every row with no filter. StationConfigServiceImpl.init uses it to fill the digest
	 * lookup.
	 */
	@Select("SELECT * FROM station_config ")
	@ResultMap("BaseResultMap")
	List<StationConfigEntity> findAll();

}
