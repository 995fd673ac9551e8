/*
 * Serves configuration to clients at two endpoints under /api: fetch_all_configs returns config
 * contents, and check_config_update returns only a digest string that a client can compare before
 * it refetches. Both endpoints choose a source the same way. If env names an existing app profile,
 * the app config service answers for appName, env and version. Otherwise env is passed to the
 * station config service as the station code, and appName is not used.
 */
package com.mivoria.cloud.admin.controller.api;

import com.mivoria.cloud.admin.service.AppConfigService;
import com.mivoria.cloud.admin.service.AppProfileService;
import com.mivoria.cloud.admin.service.StationConfigService;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api")
public class ConfigCenterApiController {
	
	@Autowired
	private StationConfigService stationConfigService;
	@Autowired
	private AppProfileService appProfileService;
	@Autowired
	private AppConfigService appConfigService;
	
	@RequestMapping(value="fetch_all_configs",method={RequestMethod.GET})
	@ResponseBody
	public Map<String, Object> fetchAllConfigs(@RequestParam(value="appName")String appName,
			@RequestParam(value="env")String env,@RequestParam(value="version",required=false)String version){
		
		// A missing, empty or whitespace-only version becomes "0.0.0", so the service always
		// receives a version.
		if(StringUtils.isBlank(version))version = "0.0.0";
		
		// Each request makes one profile lookup by name to pick the branch. For example, env "dev"
		// with a matching profile row goes to app configs, and any other value is treated as a
		// station code.
		if(appProfileService.isExist(env)){
			return appConfigService.findForApi(appName,env, version);
		}else{
			return stationConfigService.findForApi(env, version);
		}
		
	}
	
    /**
     * This mapping has no method restriction, so any HTTP method reaches it.
     */
    @RequestMapping("check_config_update")
    @ResponseBody
    public String checkConfig(@RequestParam(value="appName")String appName,
			@RequestParam(value="env")String env,@RequestParam(value="version",required=false)String version){
    	
    	if(StringUtils.isBlank(version))version = "0.0.0";
    	
    	if(appProfileService.isExist(env)){
    		return appConfigService.checkForApi(appName,env, version);
    	}else{
    		return stationConfigService.checkForApi(env, version);
    	}

    }


}
