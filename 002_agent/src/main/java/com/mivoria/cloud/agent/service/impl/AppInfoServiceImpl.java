/*
 * Stores application instance records, treating node IP plus application name as the identity for
 * upserts.
 */
package com.mivoria.cloud.agent.service.impl;

import com.mivoria.cloud.agent.dao.AppInfoDao;
import com.mivoria.cloud.agent.entity.AppInfoEntity;
import com.mivoria.cloud.agent.service.AppInfoService;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppInfoServiceImpl implements AppInfoService {
	
	@Autowired
	private AppInfoDao appInfoDao;

	@Override
	public Iterable<AppInfoEntity> findAll() {
		return appInfoDao.findAll();
	}

	@Override
	public void saveOrUpdate(AppInfoEntity appInfo) {

		String nodeIp = appInfo.getNodeIp();
		String appName = appInfo.getAppName();

		// A match means update: incoming values are copied onto the stored row, keeping its id and
		// the other listed fields.
		AppInfoEntity existAppInfo = appInfoDao.findByNodeIpAndAppName(nodeIp, appName);
		if (null == existAppInfo) {
			appInfo.setCreateTime(new Date());
			appInfoDao.save(appInfo);
		} else {
			// 忽略属性的列表
			String[] ignoreProperties = {"id", "createTime", "disorder", "remark", "state"};
			// Spring's copyProperties copies null values too, so a null field in appInfo clears
			// the stored value.
			BeanUtils.copyProperties(appInfo, existAppInfo, ignoreProperties);
			existAppInfo.setUpdateTime(new Date());
			appInfoDao.save(existAppInfo);
		}
	}
	
	@Override
	public void delete(Integer id) {
		appInfoDao.deleteById(id);
	}
}
