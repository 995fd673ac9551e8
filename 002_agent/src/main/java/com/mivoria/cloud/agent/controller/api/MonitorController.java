/*
 * Collects JVM and host metrics sent by applications and hands them to an asynchronous DataCarrier
 * queue, whose MonitorConsumer instances forward them upstream. A request only builds an
 * AppMonitorInfo and enqueues it, so the reply does not wait on the remote call. init must run
 * before any request, because application uses the carrier it builds.
 */
package com.mivoria.cloud.agent.controller.api;

import com.a.eye.datacarrier.DataCarrier;
import com.a.eye.datacarrier.buffer.BufferStrategy;
import com.a.eye.datacarrier.partition.ProducerThreadPartitioner;
import com.appleframework.config.core.PropertyConfigurer;
import com.mivoria.cloud.agent.consumer.MonitorConsumer;
import com.mivoria.cloud.agent.model.AppMonitorInfo;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/collect")
public class MonitorController {

	private DataCarrier<AppMonitorInfo> carrier = null;

	@PostConstruct
	public void init() {
		// The carrier is shared by all request threads; IF_POSSIBLE lets produce give up on a full
		// buffer rather than block the request.
		carrier = new DataCarrier<AppMonitorInfo>(1, 50000);
		carrier.setBufferStrategy(BufferStrategy.IF_POSSIBLE);
		carrier.setPartitioner(new ProducerThreadPartitioner());
		carrier.consume(MonitorConsumer.class, 10);
	}

	@RequestMapping(value = "/monitor")
	public String application(HttpServletRequest request) {

		try {
			// Parameters are read as plain strings; a missing one leaves its field null rather
			// than rejecting the sample.
			String appName = request.getParameter("application.name");
			String nodeIp = request.getParameter("node.ip");
			String nodeHost = request.getParameter("node.host");
			String memoryUsed = request.getParameter("jvm.memoryUsed");
			String memoryTotal = request.getParameter("jvm.memoryTotal");
			String cpuUsed = request.getParameter("jvm.cpuUsed");
			String threadCount = request.getParameter("jvm.threadCount");
			
			String stationCode = PropertyConfigurer.getString("deploy.env");

			// Without a deploy.env value the sample is skipped, yet the caller still gets OK.
			if (null != stationCode) {
				AppMonitorInfo monitorInfo = new AppMonitorInfo();
				monitorInfo.setTime(System.currentTimeMillis());
				monitorInfo.setStationCode(stationCode);
				monitorInfo.setAppName(appName);
				monitorInfo.setCpuUsed(cpuUsed);
				monitorInfo.setMemoryTotal(memoryTotal);
				monitorInfo.setMemoryUsed(memoryUsed);
				monitorInfo.setNodeHost(nodeHost);
				monitorInfo.setNodeIp(nodeIp);
				monitorInfo.setThreadCount(threadCount);
				carrier.produce(monitorInfo);
			}
			return "OK";
		} catch (Exception e) {
			return "FAIL";
		}
	}

}
