/*
 * Mapper for operate-log entities that adds nothing beyond the inherited CRUD, Example and MySQL
 * methods.
 */
package com.mivoria.cloud.admin.dao.mapper;

import com.mivoria.cloud.admin.dao.CustomBaseMapper;
import com.mivoria.cloud.admin.dao.entity.OperateLogEntity;

public interface OperateLogEntityMapper extends CustomBaseMapper<OperateLogEntity>{


}
