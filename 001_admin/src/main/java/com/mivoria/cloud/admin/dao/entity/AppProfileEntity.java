/*
 * Maps a row of the app_profile table: a profile name and an enabled flag. findAllEnabledProfiles
 * lists only rows whose flag is set, while isExist finds a name whatever its flag, as the tests
 * show with one enabled row and one disabled row.
 */
package com.mivoria.cloud.admin.dao.entity;

import com.mivoria.cloud.admin.dao.BaseEntity;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "app_profile")
public class AppProfileEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	private String name;

	private Boolean enabled;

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

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
}
