/*
 * MyBatis mapper for station_info with lookups by station code and id and a listing of rows not
 * marked deleted.
 */
package com.mivoria.cloud.admin.dao.mapper;

import com.mivoria.cloud.admin.dao.CustomBaseMapper;
import com.mivoria.cloud.admin.dao.entity.StationInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;

public interface StationInfoEntityMapper extends CustomBaseMapper<StationInfoEntity>{

    /**
     * Unlike findAll, this lookup does not filter on is_delete, so a deleted row is still found by
     * its code.
     */
    @Select("SELECT * FROM station_info where station_code = #{code}")
    @ResultMap("BaseResultMap")
    StationInfoEntity findByCode(String code);

    /**
     * Returns only rows whose is_delete is 0.
     */
    @Select("SELECT * FROM station_info where is_delete = 0")
    @ResultMap("BaseResultMap")
    List<StationInfoEntity> findAll();

    /**
     * This lookup also ignores is_delete.
     */
    @Select("SELECT * FROM station_info where id = #{id}")
    @ResultMap("BaseResultMap")
    StationInfoEntity findById(Integer id);

}
