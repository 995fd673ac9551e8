/*
 * Contract for an app's config checksum and config text per environment and version.
 */
package com.mivoria.cloud.agent.service;

public interface AppConfigService {

	public String checkConfig(String appName, String env, String version);

	public String downConfig(String appName, String env, String version);
	
}
