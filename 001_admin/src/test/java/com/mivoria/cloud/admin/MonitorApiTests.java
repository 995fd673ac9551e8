/*
 * Posts two monitor reports to /api/monitor and captures what gets printed to standard out. The
 * route answers OK, and the printing is checked afterwards, so the test polls the capture for up
 * to about five seconds. It then checks that the full report appears and that the report without a
 * station code does not.
 */
package com.mivoria.cloud.admin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class MonitorApiTests {

	@Autowired
	private MockMvc mvc;

	@Test
	void consumerPrintsEachReportAndOneWithoutStationCodeIsDropped() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer at once, so the polling loop can see it.
		System.setOut(new PrintStream(printed, true));
		try {
			mvc.perform(post("/api/monitor").contentType(MediaType.APPLICATION_JSON)
					.content("{\"appName\":\"nostation\",\"cpuUsed\":\"1\"}")).andExpect(content().string("OK"));
			mvc.perform(post("/api/monitor").contentType(MediaType.APPLICATION_JSON)
					.content("{\"time\":5,\"stationCode\":\"ST01\",\"appName\":\"shop\",\"nodeIp\":\"127.0.0.1\","
							+ "\"cpuUsed\":\"12\",\"threadCount\":\"30\"}")).andExpect(content().string("OK"));
			for (int i = 0; i < 50 && !printed.toString().contains("appName=shop"); i++) {
				Thread.sleep(100);
			}
		} finally {
			// Restored in finally, so a failing request does not leave System.out redirected for
			// later tests.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("-------->AppMonitorInfo [time=5, stationCode=ST01, appName=shop, "
				+ "nodeIp=127.0.0.1, nodeHost=null, memoryUsed=null, memoryTotal=null, cpuUsed=12, threadCount=30]"),
				printed.toString());
		assertFalse(printed.toString().contains("nostation"));
	}
}
