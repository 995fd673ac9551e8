/*
 * Spring Data repository for AppInfoEntity rows keyed by Integer id, with one lookup by node IP
 * and application name.
 */
package com.mivoria.cloud.agent.dao;

import com.mivoria.cloud.agent.entity.AppInfoEntity;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface AppInfoDao extends CrudRepository<AppInfoEntity, Integer> {
	
	/**
	 * Returns null when no row matches; the service uses that to choose insert over update.
	 */
	@Query("from AppInfoEntity a where a.nodeIp = :nodeIp and  a.appName = :appName ")
	AppInfoEntity findByNodeIpAndAppName(@Param("nodeIp") String nodeIp, @Param("appName") String appName);
	
}
