/*
 * Holds one monitor sample for an app on this station, with the same field names as the admin's
 * AppMonitorInfo, so the posted JSON binds field for field on the admin side. Memory, CPU and
 * thread count are strings passed through without parsing. time is a primitive long, so an unset
 * time is 0 rather than null.
 */
package com.mivoria.cloud.agent.model;

/**
 * One monitor report of an app on this station, posted to the admin.
 */
public class AppMonitorInfo {

	private long time;

	/**
	 * The admin drops any report without a station code, so set this field before posting.
	 */
	private String stationCode;

	private String appName;

	private String nodeIp;

	private String nodeHost;

	private String memoryUsed;

	private String memoryTotal;

	private String cpuUsed;

	private String threadCount;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getStationCode() {
		return stationCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getNodeIp() {
		return nodeIp;
	}

	public void setNodeIp(String nodeIp) {
		this.nodeIp = nodeIp;
	}

	public String getNodeHost() {
		return nodeHost;
	}

	public void setNodeHost(String nodeHost) {
		this.nodeHost = nodeHost;
	}

	public String getMemoryUsed() {
		return memoryUsed;
	}

	public void setMemoryUsed(String memoryUsed) {
		this.memoryUsed = memoryUsed;
	}

	public String getMemoryTotal() {
		return memoryTotal;
	}

	public void setMemoryTotal(String memoryTotal) {
		this.memoryTotal = memoryTotal;
	}

	public String getCpuUsed() {
		return cpuUsed;
	}

	public void setCpuUsed(String cpuUsed) {
		this.cpuUsed = cpuUsed;
	}

	public String getThreadCount() {
		return threadCount;
	}

	public void setThreadCount(String threadCount) {
		this.threadCount = threadCount;
	}

}
