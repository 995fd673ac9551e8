/*
 * Contract for station records: lookups, insert, update, and two station-code checks meant to run
 * before saving or editing.
 */
package com.mivoria.cloud.admin.service;

import com.mivoria.cloud.admin.dao.entity.StationInfoEntity;

import java.util.List;

public interface StationInfoService {

    /**
     * The implementation returns only stations whose is_delete is 0, while the lookups by id and
     * code also return deleted rows.
     */
    List<StationInfoEntity> findAll();

    StationInfoEntity findById(Integer id);

    StationInfoEntity findByCode(String code);

    /**
     * The implementation writes every column, so null fields in the record overwrite stored
     * values.
     */
    void update(StationInfoEntity record);

    void save(StationInfoEntity record);

    /**
     * 判断StationCode是否存在
     * @param code
     * @return
     */
    boolean isExistByCode(String code);

    /**
     * 判断code是否唯一，修改可能会重复
     * @param oldCode 原code
     * @param newCode 修改code
     * @return
     */
    boolean isUniqueByCode(String oldCode, String newCode);
}
