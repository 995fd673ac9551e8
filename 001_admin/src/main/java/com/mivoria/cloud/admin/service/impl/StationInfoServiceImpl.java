/*
 * Manages station records through StationInfoEntityMapper. It adds two code checks built on
 * findByCode: isExistByCode reports whether any row has the code, and isUniqueByCode accepts an
 * edit whose code is unchanged or unused.
 */
package com.mivoria.cloud.admin.service.impl;

import com.mivoria.cloud.admin.dao.entity.StationInfoEntity;
import com.mivoria.cloud.admin.dao.mapper.StationInfoEntityMapper;
import com.mivoria.cloud.admin.service.StationInfoService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StationInfoServiceImpl implements StationInfoService {

    @Autowired
    private StationInfoEntityMapper stationInfoEntityMapper;


    @Override
    public List<StationInfoEntity> findAll() {
        // Leaves out rows whose is_delete is set, whereas findById and findByCode include them.
        return stationInfoEntityMapper.findAll();
    }

    @Override
    public StationInfoEntity findById(Integer id) {
        return stationInfoEntityMapper.findById(id);
    }

    @Override
    public StationInfoEntity findByCode(String code) {
        return stationInfoEntityMapper.findByCode(code);
    }

    @Override
    public void update(StationInfoEntity record) {
        // Non-selective update: every column is written, so a null property clears the stored
        // value.
        stationInfoEntityMapper.updateByPrimaryKey(record);
    }

    @Override
    public void save(StationInfoEntity record) {
        // Non-selective insert: null properties are inserted as NULL instead of being left to
        // column defaults.
        stationInfoEntityMapper.insert(record);
    }

    @Override
    public boolean isExistByCode(String code) {
        // Deleted rows still count as existing, because findByCode does not filter on is_delete.
        StationInfoEntity info = findByCode(code);
        if(info == null) return false;

        return true;
    }

    @Override
    public boolean isUniqueByCode(String oldCode, String newCode) {
        // The comparison ignores case and needs no database call. For example, "st01" to "ST01"
        // returns true, and so does null to null.
        if(StringUtils.equalsIgnoreCase(oldCode, newCode)) return true;

        // A changed code must not already exist. For example, "A1" to "B2" returns false when a
        // row with "B2" is present, even if that row is marked deleted.
        if(isExistByCode(newCode)) return false;

        return true;
    }
}
