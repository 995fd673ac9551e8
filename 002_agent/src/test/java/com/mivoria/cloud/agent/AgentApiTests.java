/*
 * Spring Boot tests that stand up a JDK HttpServer as the admin, point the agent at it through
 * dynamic properties and drive the agent's endpoints with MockMvc. The server handler appends each
 * request URI and POST body to static lists and answers GETs from the answers map, so tests steer
 * the admin by editing that map and check the agent by reading the lists. The tests run in a fixed
 * order because they share this static state, one local copy file and the agent's background
 * refresh, whose first run test 1 has to catch.
 */
package com.mivoria.cloud.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.util.NestedServletException;

/**
 * The agent against an admin on this machine that answers what each test puts in its map.
 */
@SpringBootTest
@AutoConfigureMockMvc
@TestMethodOrder(OrderAnnotation.class)
class AgentApiTests {

	/**
	 * Answer keys must equal the URI string exactly, query order included, so the agent's requests
	 * are matched by formatting this template with the app name.
	 */
	private static final String FETCH = "/api/fetch_all_configs?appName=%s&env=ST09&version=0.0.0";
	private static final String CHECK = "/api/check_config_update?appName=%s&env=ST09&version=0.0.0";

	/** Request path and query -> answer body; anything else is answered 503. */
	private static final Map<String, String> answers = new ConcurrentHashMap<>();
	/**
	 * Every URI the admin receives, in arrival order; the server thread writes while test threads
	 * read, hence the copy-on-write list.
	 */
	private static final List<String> requests = new CopyOnWriteArrayList<>();
	/**
	 * Bodies of POST requests only, which is how monitor reports reach the test.
	 */
	private static final List<String> reports = new CopyOnWriteArrayList<>();
	private static HttpServer admin;

	@Autowired
	private MockMvc mvc;

	@DynamicPropertySource
	static void agentSettings(DynamicPropertyRegistry registry) throws Exception {
		// Port 0 lets the system pick a free port; the server starts here, before the context is
		// built, so the real port can go into deploy.confHost.
		admin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		admin.createContext("/", exchange -> {
			String request = exchange.getRequestURI().toString();
			requests.add(request);
			if ("POST".equals(exchange.getRequestMethod())) {
				reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			}
			// POSTs always get "OK"; a GET with no map entry gives null, which becomes a 503 with
			// an empty body.
			String body = "POST".equals(exchange.getRequestMethod()) ? "OK" : answers.get(request);
			byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer there is no response body, as a length of 0 would
			// mean chunked.
			exchange.sendResponseHeaders(body == null ? 503 : 200, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		admin.start();
		registry.add("deploy.confHost", () -> "127.0.0.1:" + admin.getAddress().getPort());
		registry.add("deploy.env", () -> "ST09");
		// A fresh temporary directory gives the agent an empty local copy on each run.
		String file = Files.createTempDirectory("agent").resolve("config.db").toString();
		registry.add("config.local.path", () -> file);
	}

	@AfterAll
	static void stopAdmin() {
		admin.stop(0);
	}

	/**
	 * The check answer is the bare md5, and the fetch answer is a one-entry JSON object, e.g.
	 * ("shop", "md5-shop", "s=1") gives {"md5-shop":"s=1"}.
	 */
	private static void adminServes(String appName, String md5, String contents) {
		answers.put(String.format(CHECK, appName), md5);
		answers.put(String.format(FETCH, appName), "{\"" + md5 + "\":\"" + contents + "\"}");
	}

	private String agent(String path, String appName) throws Exception {
		return mvc.perform(get(path).param("appName", appName)).andReturn().getResponse().getContentAsString();
	}

	@Test
	@Order(1)
	void firstBackgroundRunBringsAConfigWhoseMd5Changed() throws Exception {
		adminServes("refresh", "md5-1", "a=1");
		assertEquals("md5-1", agent("/api/check_config_update", "refresh"));
		assertEquals("{\"md5-1\":\"a=1\"}", agent("/api/fetch_all_configs", "refresh"));

		adminServes("refresh", "md5-2", "a=2");
		// the first run is 10 s after start; the next would be a minute later
		long end = System.currentTimeMillis() + 15000;
		// Polls every 200 ms for up to 15 s while the agent still serves the old md5; if the
		// refresh never comes, the assertion below fails.
		while (System.currentTimeMillis() < end && agent("/api/fetch_all_configs", "refresh").contains("md5-1")) {
			Thread.sleep(200);
		}
		assertEquals("{\"md5-2\":\"a=2\"}", agent("/api/fetch_all_configs", "refresh"));
		assertEquals("md5-2", agent("/api/check_config_update", "refresh"));
	}

	@Test
	@Order(2)
	void fetchAndCheckAnswerFromTheAdminThenFromTheLocalCopy() throws Exception {
		adminServes("shop", "md5-shop", "s=1");
		assertEquals("md5-shop", agent("/api/check_config_update", "shop"));
		assertEquals("{\"md5-shop\":\"s=1\"}", agent("/api/fetch_all_configs", "shop"));

		// With the map empty, every admin GET now gets a 503, so the repeated answers must come
		// from the copy the agent stored from the calls above.
		answers.clear();
		assertEquals("md5-shop", agent("/api/check_config_update", "shop"));
		assertEquals("{\"md5-shop\":\"s=1\"}", agent("/api/fetch_all_configs", "shop"));
	}

	@Test
	@Order(3)
	void anAdminThatFailsTwiceEndsInAnError() {
		// "missing" was never put in the map, so the admin returns a 503 and the agent's failure
		// reaches MockMvc as a NestedServletException; the count of two shows the agent asked the
		// admin twice before giving up.
		assertThrows(NestedServletException.class, () -> agent("/api/fetch_all_configs", "missing"));
		assertEquals(2, requests.stream().filter(String.format(FETCH, "missing")::equals).count());
	}

	@Test
	@Order(4)
	void monitorReportIsPostedToTheAdminWithItsFields() throws Exception {
		mvc.perform(get("/collect/monitor").param("application.name", "shop").param("node.ip", "127.0.0.1")
				.param("node.host", "node1").param("jvm.memoryUsed", "100").param("jvm.memoryTotal", "200")
				.param("jvm.cpuUsed", "5").param("jvm.threadCount", "9"));
		// The report is posted asynchronously, so this waits up to 5 s (50 × 100 ms); if nothing
		// arrived, get(0) throws.
		for (int i = 0; i < 50 && reports.isEmpty(); i++) {
			Thread.sleep(100);
		}
		String report = reports.get(0);
		for (String field : new String[] { "\"stationCode\":\"ST09\"", "\"appName\":\"shop\"", "\"nodeIp\":\"127.0.0.1\"",
				"\"nodeHost\":\"node1\"", "\"memoryUsed\":\"100\"", "\"memoryTotal\":\"200\"", "\"cpuUsed\":\"5\"",
				"\"threadCount\":\"9\"" }) {
			assertTrue(report.contains(field), report);
		}
		// Beyond the POST body, the agent also sends a GET whose query carries the report under
		// info.
		assertTrue(requests.stream().anyMatch(r -> r.startsWith("/api/monitor?info=")));
	}
}
