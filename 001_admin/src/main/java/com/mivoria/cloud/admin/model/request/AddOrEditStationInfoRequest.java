/*
 * Request body for a station. An add sends code and name with no id, while an update sends the id
 * of the row to change plus the fields to set.
 */
package com.mivoria.cloud.admin.model.request;

public class AddOrEditStationInfoRequest {

	private Integer id;

	private String stationCode;

	private String stationName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getStationCode() {
		return stationCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
}
