/*
 * Maps a row of the station_info table: a station's code and display name, an enable flag, a
 * soft-delete flag, and the create and update times.
 */
package com.mivoria.cloud.admin.dao.entity;

import com.mivoria.cloud.admin.dao.BaseEntity;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "station_info")
public class StationInfoEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	private String stationCode;

	private String stationName;

	/**
	 * A station added through the admin route starts true, and the switch route flips the value,
	 * as the admin tests show.
	 */
	private Boolean isEnable;

	/**
	 * Deleting through the admin route sets this flag and keeps the row, which then drops out of
	 * the list. Uniqueness checks still see the code of a deleted row, as the data tests show with
	 * a row inserted as deleted.
	 */
	private Boolean isDelete;

	private Date createTime;

	private Date updateTime;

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

	public Boolean getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	public Boolean getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
