/*
 * Service over AppInfoEntityMapper in which each method forwards to one mapper call. Name lookups
 * use the mapper's custom SQL, and everything else uses the inherited tk.mybatis methods.
 */
package com.mivoria.cloud.admin.service.impl;

import com.mivoria.cloud.admin.dao.entity.AppInfoEntity;
import com.mivoria.cloud.admin.dao.mapper.AppInfoEntityMapper;
import com.mivoria.cloud.admin.service.AppInfoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class AppInfoServiceImpl implements AppInfoService {

	@Autowired
	private AppInfoEntityMapper appInfoEntityMapper;

	@Override
	public AppInfoEntity findByName(String name) {
		return appInfoEntityMapper.findByName(name);
	}

	@Override
	public AppInfoEntity findById(Integer id) {
		return appInfoEntityMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<AppInfoEntity> findAll() {
		// selectAll applies no filter, so every app_info row is returned.
		return appInfoEntityMapper.selectAll();
	}

	@Override
	public int deleteById(Integer id) {
		// Returns the number of rows deleted, which is 0 if the id is absent.
		return appInfoEntityMapper.deleteByPrimaryKey(id);
	}

	@Override
	public int coutByName(String name) {
		// Counts matching rows instead of loading them. The match is exact on the entity's name
		// property.
		Example example = new Example(AppInfoEntity.class);
		example.createCriteria().andEqualTo("name", name);
		return appInfoEntityMapper.selectCountByExample(example);
	}

	@Override
	public void save(AppInfoEntity record) {
		// Selective insert: null properties are left out, so column defaults apply.
		appInfoEntityMapper.insertSelective(record);
	}

	@Override
	public void update(AppInfoEntity record) {
		// Selective update: only non-null properties are written.
		appInfoEntityMapper.updateByPrimaryKeySelective(record);
	}

}
