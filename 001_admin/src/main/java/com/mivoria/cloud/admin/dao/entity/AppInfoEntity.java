/*
 * Maps a row of the app_info table: an app name and its masterUid. The database identity column
 * assigns id, and the value is on the entity after save, since the tests use it right away.
 */
package com.mivoria.cloud.admin.dao.entity;

import com.mivoria.cloud.admin.dao.BaseEntity;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "app_info")
public class AppInfoEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	private String name;

	private Integer masterUid;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getMasterUid() {
		return masterUid;
	}

	public void setMasterUid(Integer masterUid) {
		this.masterUid = masterUid;
	}
}
