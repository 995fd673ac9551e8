package com.mivoria.cloud.admin.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Content MD5 of each station config, by station code and version.
 */
public class StationConfigMd5Constants {

	private static final Map<String, String> MD5S = new ConcurrentHashMap<String, String>();

	public static String getKey(String stationCode, String version) {
		return stationCode + "," + version;
	}

	public static String getMD5(String key) {
		return MD5S.get(key);
	}

	public static void put(String key, String md5) {
		MD5S.put(key, md5);
	}
}
