/*
 * Forwards queued application monitor samples to the remote API, posting each one separately and
 * logging the reply. DataCarrier creates the instances and calls init before consume, so the base
 * URL comes from the deploy.confHost property there.
 */
package com.mivoria.cloud.agent.consumer;

import com.a.eye.datacarrier.consumer.IConsumer;
import com.appleframework.config.core.PropertyConfigurer;
import com.mivoria.cloud.agent.model.AppMonitorInfo;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.web.client.RestTemplate;

public class MonitorConsumer implements IConsumer<AppMonitorInfo> , EnvironmentAware {

	private static final Logger logger = Logger.getLogger(MonitorConsumer.class);

	private String apiBaseUrl = "http://api.config-center.example";
	
	private RestTemplate restTemplate = new RestTemplate();
	
	@Override
	public void init() {
		// DataCarrier, not Spring, makes this consumer, so setEnvironment is never called.
		setApiBaseUrl(PropertyConfigurer.getString("deploy.confHost"));
	}

	@Override
	public void consume(List<AppMonitorInfo> data) {
		// Each sample gets its own try block, so a failed post is logged and dropped while the
		// rest of the batch still goes out.
		for (AppMonitorInfo monitorInfo : data) {
			String monitorUrl = getMonitorUrl();
			try {
				// The trailing monitorInfo argument fills the {info} template variable, so the
				// same object is both the request body and a query value.
				String result = restTemplate.postForObject(
						monitorUrl,
						monitorInfo,
						String.class, monitorInfo);
				logger.info("post to cloud : " + result);
			} catch (Exception e) {
				logger.error("post to cloud fail : " + e.getMessage());
			}
		}
	}

	@Override
	public void onError(List<AppMonitorInfo> data, Throwable t) {
	}

	@Override
	public void onExit() {
	}
	
	private String getMonitorUrl() {
		return String.format(
				"%s/api/monitor?info={info}",
				apiBaseUrl);
	}

	@Override
	public void setEnvironment(Environment environment) {
		String envApiBaseUrl = environment.getProperty("deploy.confHost");
		if(null != envApiBaseUrl) {
			setApiBaseUrl(envApiBaseUrl);
		}
	}

	public void setApiBaseUrl(String apiBaseUrl) {
		if (apiBaseUrl != null) {
			if (apiBaseUrl.endsWith("/")) {
				apiBaseUrl = apiBaseUrl.substring(0, apiBaseUrl.length() - 1);
			}
			if (!apiBaseUrl.startsWith("http://") && !apiBaseUrl.startsWith("https://")) {
				apiBaseUrl = "http://" + apiBaseUrl;
			}
			this.apiBaseUrl = apiBaseUrl;
		}
	}
	
}
