/*
 * Serves the admin station endpoints under /admin/stationinfo, reading and changing station
 * records through StationInfoService. Read endpoints wrap the entities with the BaseController
 * helpers, while the options endpoint returns a bare list of code/text pairs. Every write first
 * calls SecurityUtil.requireSuperAdmin. Update, switch and delete then load the record by id,
 * throw JeesuiteBaseException with code 1002 if it is null, change it and save it through update.
 * Deletion only sets the delete flag and never removes the row, and switching flips the enable
 * flag.
 */
package com.mivoria.cloud.admin.controller.admin;

import com.mivoria.cloud.admin.dao.entity.StationInfoEntity;
import com.mivoria.cloud.admin.exception.JeesuiteBaseException;
import com.mivoria.cloud.admin.model.SelectOption;
import com.mivoria.cloud.admin.model.WrapperResponseEntity;
import com.mivoria.cloud.admin.model.request.AddOrEditStationInfoRequest;
import com.mivoria.cloud.admin.service.StationInfoService;
import com.mivoria.cloud.admin.util.SecurityUtil;
import com.jeesuite.common.util.BeanCopyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 站点管理的控制器（后端接口）
 *
 */
@Controller
@RequestMapping(value = "/admin/stationinfo")
public class StationInfoAdminController extends BaseController {

	@Autowired
	private StationInfoService stationInfoService;

	/**
	 * 获取站点列表
	 */
	@RequestMapping(value = "list", method = RequestMethod.GET)
	public ResponseEntity<WrapperResponseEntity> findAllStationInfo() {
		List<StationInfoEntity> list = stationInfoService.findAll();

		return createResponseEntity(list);
	}

	/**
	 * 获取站点选项
	 */
	@RequestMapping(value = "options", method = RequestMethod.GET)
	@ResponseBody
	public List<SelectOption> getStationInfoOptions() {
		List<SelectOption> result = new ArrayList<>();

		List<StationInfoEntity> list = stationInfoService.findAll();
		for (StationInfoEntity entity : list) {
			// The label combines code and name, so code BJ and name Beijing give "BJ(Beijing)",
			// and the code alone is the option value.
			String text = entity.getStationCode() + "(" + entity.getStationName() + ")";
			result.add(new SelectOption(entity.getStationCode(), text));
		}
		return result;
	}

	/**
	 * 获取站点信息
	 */
	@RequestMapping(value = "{id}", method = RequestMethod.GET)
	public ResponseEntity<WrapperResponseEntity> getStationInfo(@PathVariable("id") int id) {
		// If findById returns null, that null is wrapped and sent with status 200, and no
		// not-found error is raised here.
		StationInfoEntity entity = stationInfoService.findById(id);
		// 返回数据
		return createResponseEntity(entity);
	}

	/**
	 * 更新站点
	 */
	@RequestMapping(value = "update", method = RequestMethod.POST)
	public ResponseEntity<WrapperResponseEntity> updateStationInfo(@RequestBody AddOrEditStationInfoRequest updateRequest) {
		// 判断权限
		SecurityUtil.requireSuperAdmin();

		StationInfoEntity record = stationInfoService.findById(updateRequest.getId());
		// 判断站点是否存在
		if (record == null) {
            throw new JeesuiteBaseException(1002, "站点不存在");
		}
		record = BeanCopyUtils.copy(updateRequest, record);
		// The update time is set after the copy, so a value carried in the request cannot override
		// it.
		record.setUpdateTime(new Date());
		stationInfoService.update(record);

		return SUCCESS;
	}

	/**
	 * 启用禁用站点
	 */
	@RequestMapping(value = "switch/{id}", method = RequestMethod.GET)
	public ResponseEntity<WrapperResponseEntity> switchStationInfo(@PathVariable("id") int id) {
		// 判断权限
		SecurityUtil.requireSuperAdmin();

		StationInfoEntity record = stationInfoService.findById(id);
		if (record == null) {
			throw new JeesuiteBaseException(1002, "站点不存在");
		}
		// Flips the stored flag, so calling this endpoint twice restores the original state.
		record.setIsEnable(!record.getIsEnable());
		stationInfoService.update(record);
		// 返回数据
		return SUCCESS;
	}

	/**
	 * 删除站点
	 */
	@RequestMapping(value = "delete/{id}", method = RequestMethod.GET)
	public ResponseEntity<WrapperResponseEntity> deleteStationInfo(@PathVariable("id") int id) {
		// 判断权限
		SecurityUtil.requireSuperAdmin();

		StationInfoEntity record = stationInfoService.findById(id);
		if (record == null) {
			throw new JeesuiteBaseException(1002, "站点不存在");
		}
		// This is a soft delete: the row stays and only its delete flag is set before it is saved
		// through update.
		record.setIsDelete(true);
		stationInfoService.update(record);
		// 返回数据
		return SUCCESS;
	}

    /**
     * 新增站点
     */
    @RequestMapping(value = "add", method = RequestMethod.POST)
    public ResponseEntity<WrapperResponseEntity> addStationInfo(@RequestBody AddOrEditStationInfoRequest addRequest) {
        // 判断权限
        SecurityUtil.requireSuperAdmin();

        // Uniqueness is checked by station code before saving, and a duplicate code fails with
        // code 1002, the same code used when a station is not found.
        if (stationInfoService.isExistByCode(addRequest.getStationCode())) {
            throw new JeesuiteBaseException(1002, "站点已经存在");
        }
        StationInfoEntity entity = BeanCopyUtils.copy(addRequest, StationInfoEntity.class);
        // New stations start enabled and not deleted whatever the request says, and they get the
        // current time as their creation time.
        entity.setIsEnable(true);
        entity.setIsDelete(false);
        entity.setCreateTime(new Date());
        stationInfoService.save(entity);

        // 返回数据
        return SUCCESS;
    }
}
