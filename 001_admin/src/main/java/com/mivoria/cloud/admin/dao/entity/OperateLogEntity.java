/*
 * Maps the operate_log table through its identity id alone. The tests insert an empty instance
 * selectively and read the row back by the id written onto it.
 */
package com.mivoria.cloud.admin.dao.entity;

import com.mivoria.cloud.admin.dao.BaseEntity;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "operate_log")
public class OperateLogEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
