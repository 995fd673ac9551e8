/*
 * Caches application configs and their checksums from a remote API in a MapDB file, falling back
 * to memory if the file cannot be opened. checkConfig and downConfig answer from md5Map and
 * configMap and go remote only on a miss, while a scheduled task re-checks each cached checksum
 * every minute and reloads changed configs. Spring calls setEnvironment before init, so the base
 * URL and database path are set before the store opens.
 */
package com.mivoria.cloud.agent.service.impl;

import com.mivoria.cloud.agent.service.AppConfigService;
import com.mivoria.cloud.agent.util.http.HttpResponseEntity;
import com.mivoria.cloud.agent.util.http.HttpUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.mapdb.DB;
import org.mapdb.DBMaker;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class AppConfigServiceImpl implements AppConfigService, EnvironmentAware {

	protected static final Logger logger = Logger.getLogger(AppConfigServiceImpl.class);

	private String apiBaseUrl = "http://api.config-center.example";

	private ScheduledExecutorService scheduledExecutor;
	
	private String dbFile = System.getProperty("user.home") + File.separator + "config.db";

	private DB db;

	@Override
	public String checkConfig(String appName, String env, String version) {
		ConcurrentMap<String, String> md5Map = db.getHashMap("md5Map");
		// A blank version is cached and requested as 0.0.0, so null, "" and "  " share one key.
		if(StringUtils.isBlank(version)) {
			version = "0.0.0";
		}
		String key = getKey(appName, env, version);
		String md5 = md5Map.get(key);
		if (StringUtils.isEmpty(md5)) {
			md5 = getRemoteMd5(appName, env, version);
			// A null remote answer is not cached, so the next call goes remote again; a remote
			// failure throws out of here instead.
			if (null != md5) {
				md5Map.put(key, md5);
			}
		}
		// The commit persists a new entry to the store; it also runs on a cache hit.
		db.commit();
		return md5;
	}

	@Override
	public String downConfig(String appName, String env, String version) {
		ConcurrentMap<String, String> configMap = db.getHashMap("configMap");
		if(StringUtils.isBlank(version)) {
			version = "0.0.0";
		}
		String key = getKey(appName, env, version);
		String configInfo = configMap.get(key);
		// Only configMap is filled here; the refresh task walks md5Map, so a config is refreshed
		// only if its key was also checked through checkConfig.
		if (StringUtils.isEmpty(configInfo)) {
			configInfo = getRemoteConfig(appName, env, version);
			if (null != configInfo) {
				configMap.put(key, configInfo);
			}
		}
		db.commit();
		return configInfo;
	}

	@PreDestroy
	public void destory() {
		if (null != scheduledExecutor) {
			scheduledExecutor.shutdownNow();
		}
		if (null != db) {
			db.close();
		}
	}

	@PostConstruct
	public void init() {
		try {

			File file = new File(dbFile);

			db = DBMaker.newFileDB(file).make();

		} catch (Exception e) {
			logger.error("DBMaker.fileDB Fail : " + e.getMessage());
			db = DBMaker.newMemoryDB().make();
		}

		try {
			scheduledExecutor = Executors.newScheduledThreadPool(1);
			// First run after 10 seconds, then every 60; with a single thread a slow pass delays
			// the next rather than overlapping it.
			scheduledExecutor.scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {
					ConcurrentMap<String, String> md5Map = db.getHashMap("md5Map");
					ConcurrentMap<String, String> configMap = db.getHashMap("configMap");
					for(Map.Entry<String, String> entry : md5Map.entrySet()) {
						String md5Key = entry.getKey();
						String md5Value = entry.getValue();
						// The key is split back into app name, env and version on commas, matching
						// the layout getKey builds.
						String[] param = md5Key.split(",");
						try {
							String newMd5 = getRemoteMd5(param[0], param[1], param[2]);
							logger.info("newMd5===" + md5Key + "===" + newMd5);
							String oldConfig = configMap.get(md5Key);
							// Reload when the checksum moved or no config is stored; both maps
							// update and commit together only for a non-null config, so a failed
							// fetch leaves the old pair for the next pass.
							if(!md5Value.equals(newMd5) || null == oldConfig) {
								String newConfig = getRemoteConfig(param[0], param[1], param[2]);
								logger.info("newConfig===" + md5Key);
								if(null != newConfig) {
									configMap.put(md5Key, newConfig);
									md5Map.put(md5Key, newMd5);
									db.commit();
								}
							}
						} catch (Exception e) {
							// Errors, including the RuntimeException from getFromRemote, are
							// logged per key so one failing app does not end the pass.
							logger.error(e.getMessage());
						}
					}
				}
			}, 10, 60, TimeUnit.SECONDS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For example, app "shop", env "prod" and no version give "shop,prod,0.0.0".
	 */
	private String getKey(String appName,String env, String version) {
		return appName + "," + env + "," + version;
	}
	
	private String getRemoteConfig(String appName, String env, String version) {
		String url = String.format("%s/api/fetch_all_configs?appName=%s&env=%s&version=%s", apiBaseUrl,
				encodeParam(appName), encodeParam(env), encodeParam(version));
		return getFromRemote(url);
	}

	private String getRemoteMd5(String appName, String env, String version) {
		String url = String.format("%s/api/check_config_update?appName=%s&env=%s&version=%s", apiBaseUrl,
				encodeParam(appName), encodeParam(env), encodeParam(version));
		return getFromRemote(url);
	}

	/**
	 * A null value passes through, and String.format then writes it into the URL as the text null.
	 */
	private String encodeParam(String value) {
		if (null == value) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Tries the GET twice, one second apart; if both fail it throws a RuntimeException wrapping
	 * the last response's exception, otherwise it returns the body.
	 */
	private String getFromRemote(String url) {
		String configInfo = null;
		HttpResponseEntity response = HttpUtils.get(url);
		if (!response.isSuccessed()) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
			}
			response = HttpUtils.get(url);
		}
		if (!response.isSuccessed()) {
			throw new RuntimeException(response.getException());
		} else {
			configInfo = response.getBody();
		}
		return configInfo;
	}


	@Override
	public void setEnvironment(Environment environment) {
		String envApiBaseUrl = environment.getProperty("deploy.confHost");
		if(null != envApiBaseUrl) {
			setApiBaseUrl(envApiBaseUrl);
		}
		String envConfigLocalPath = environment.getProperty("config.local.path");
		if(null != envConfigLocalPath) {
			dbFile = envConfigLocalPath;
		}
	}
	
	public void setApiBaseUrl(String apiBaseUrl) {
		if (apiBaseUrl != null) {
			if (apiBaseUrl.endsWith("/")) {
				apiBaseUrl = apiBaseUrl.substring(0, apiBaseUrl.length() - 1);
			}
			if (!apiBaseUrl.startsWith("http://") && !apiBaseUrl.startsWith("https://")) {
				apiBaseUrl = "http://" + apiBaseUrl;
			}
			this.apiBaseUrl = apiBaseUrl;
		}
	}

}
