/*
 * Common parent for persisted entities, which requires each subclass to expose its primary key as
 * a Serializable id.
 */
package com.mivoria.cloud.admin.dao;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable{

    private static final long serialVersionUID = -607752621362896528L;
	
	/**
	 * @return 主键Id
	 */
	abstract public Serializable getId();

}
