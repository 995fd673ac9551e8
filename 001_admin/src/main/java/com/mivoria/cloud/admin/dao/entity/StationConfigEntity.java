/*
 * Maps a row of the station_config table: config text for one station code at one version, with a
 * stored MD5 of it. When the fetch or check route gets an env that is not a registered app
 * profile, the tests show these rows answer instead of app_config, with the station code matched
 * against that env.
 */
package com.mivoria.cloud.admin.dao.entity;

import com.mivoria.cloud.admin.dao.BaseEntity;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "station_config")
public class StationConfigEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	private String stationCode;

	private String version;

	private String contents;

	private String contentMd5;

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

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getContentMd5() {
		return contentMd5;
	}

	public void setContentMd5(String contentMd5) {
		this.contentMd5 = contentMd5;
	}
}
