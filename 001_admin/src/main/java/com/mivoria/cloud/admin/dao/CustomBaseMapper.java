/*
 * Merges three tk.mybatis generic mapper interfaces so that every entity mapper inherits
 * primary-key CRUD, Example queries and the MySQL-specific methods from one parent.
 */
package com.mivoria.cloud.admin.dao;

import tk.mybatis.mapper.common.BaseMapper;
import tk.mybatis.mapper.common.ExampleMapper;
import tk.mybatis.mapper.common.MySqlMapper;

public interface CustomBaseMapper<T> extends BaseMapper<T>, ExampleMapper<T>, MySqlMapper<T> {

}
