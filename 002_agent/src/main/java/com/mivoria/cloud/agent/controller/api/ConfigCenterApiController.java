/*
 * Serves an application's configuration and its checksum to callers through AppConfigService. Both
 * endpoints take the environment from the agent's own deploy.env property rather than from the
 * request, so callers choose only the app and an optional version.
 */
package com.mivoria.cloud.agent.controller.api;

import com.appleframework.config.core.PropertyConfigurer;
import com.mivoria.cloud.agent.service.AppConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/api")
public class ConfigCenterApiController {

	@Autowired
	private AppConfigService appConfigService;
	
	/**
	 * Returns the config text as the raw response body; a failed remote fetch surfaces as an
	 * exception from the service.
	 */
	@RequestMapping(value = "fetch_all_configs", method = RequestMethod.GET)
	@ResponseBody
	public String downConfig(@RequestParam(value = "appName") String appName,
			@RequestParam(value = "version", required = false) String version) {
		String env = PropertyConfigurer.getString("deploy.env");
		return appConfigService.downConfig(appName, env, version);
	}

	/**
	 * No method is set, so every HTTP method maps here; the reply is the checksum string for the
	 * app, env and version.
	 */
	@RequestMapping(value = "check_config_update")
	@ResponseBody
	public String checkConfig(@RequestParam(value = "appName") String appName,
			@RequestParam(value = "version", required = false) String version) {
		String env = PropertyConfigurer.getString("deploy.env");
		return appConfigService.checkConfig(appName, env, version);
	}
	
}
