package com.mivoria.cloud.admin.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Content MD5 of each app config, by app name, env and version.
 */
public class AppConfigMd5Constants {

	private static final Map<String, String> MD5S = new ConcurrentHashMap<String, String>();

	public static String getKey(String appName, String env, String version) {
		return appName + "," + env + "," + version;
	}

	public static String getMD5(String key) {
		return MD5S.get(key);
	}

	public static void put(String key, String md5) {
		MD5S.put(key, md5);
	}
}
