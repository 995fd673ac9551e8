/*
 * Drives the station admin routes over real HTTP on a random port, passing the config_center_sso
 * cookie from /auth/login on each call. It covers the redirect of a signed-out request, the super
 * admin's full cycle of routes, a duplicate code, an unknown id, and a write refused for another
 * user. Codes carry a nanoTime suffix, and counts are read straight from station_info with
 * JdbcTemplate.
 */
package com.mivoria.cloud.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.baomidou.kisso.SSOConfig;
import com.jayway.jsonpath.JsonPath;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Through the running server, as a browser signs in and calls the routes with its cookie.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class StationInfoAdminTests {

	@LocalServerPort
	private int port;
	@Autowired
	private JdbcTemplate jdbc;

	private final HttpClient client = HttpClient.newHttpClient();
	private final String code = "S" + System.nanoTime();

	/**
	 * Sends a GET, or a POST with a JSON body when json is given. A null cookie means the request
	 * is signed out.
	 */
	private HttpResponse<String> call(String path, String cookie, String json) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
		if (cookie != null) request.header("Cookie", cookie);
		if (json != null) request.header("Content-Type", "application/json").POST(BodyPublishers.ofString(json));
		return client.send(request.build(), BodyHandlers.ofString());
	}

	/** Signs in through the stand-in and returns the kisso cookie it set. */
	private String signIn(String name) throws Exception {
		// The sign-in route must set the config_center_sso cookie. If it is missing,
		// findFirst().get() throws and the test fails.
		List<String> cookies = call("/auth/login?name=" + name, null, null).headers().allValues("Set-Cookie");
		String sso = cookies.stream().filter(c -> c.startsWith("config_center_sso=")).findFirst().get();
		// Keeps only name=value by cutting at the first semicolon, which is the form a Cookie
		// header takes.
		return sso.substring(0, sso.indexOf(';'));
	}

	private int countCode() {
		return jdbc.queryForObject("SELECT COUNT(*) FROM station_info WHERE station_code = ?", Integer.class, code);
	}

	@Test
	void signedOutRequestIsSentToSignIn() throws Exception {
		HttpResponse<String> response = call("/admin/stationinfo/list", null, null);
		// The default HttpClient does not follow redirects, so the 302 to the sign-in route is
		// seen as it is.
		assertEquals(302, response.statusCode());
		assertTrue(response.headers().firstValue("Location").get().contains("/auth/login?"));
	}

	@Test
	void superAdminUsesEveryRoute() throws Exception {
		String admin = signIn("admin");
		// Sign-in also stores the token in the kisso cache under the key of its uid.
		assertEquals("admin", SSOConfig.getInstance().getCache().get(SSOConfig.toCacheKey("admin"), 0).getUid());

		call("/admin/stationinfo/add", admin, "{\"stationCode\":\"" + code + "\",\"stationName\":\"North\"}");
		int id = jdbc.queryForObject("SELECT id FROM station_info WHERE station_code = ?", Integer.class, code);
		String list = call("/admin/stationinfo/list", admin, null).body();
		// A new station starts enabled. The JSON path filter yields a list, hence List.of.
		assertEquals(List.of(true), JsonPath.read(list, "$.data[?(@.stationCode == '" + code + "')].isEnable"));
		String options = call("/admin/stationinfo/options", admin, null).body();
		assertEquals(List.of(code + "(North)"), JsonPath.read(options, "$[?(@.value == '" + code + "')].text"));

		assertEquals(200, call("/admin/stationinfo/update", admin, "{\"id\":" + id + ",\"stationName\":\"South\"}").statusCode());
		// Switch flips isEnable, so the get below reads false.
		assertEquals(200, call("/admin/stationinfo/switch/" + id, admin, null).statusCode());
		String station = call("/admin/stationinfo/" + id, admin, null).body();
		assertEquals(code, JsonPath.read(station, "$.data.stationCode"));
		assertEquals("South", JsonPath.read(station, "$.data.stationName"));
		assertEquals(false, JsonPath.read(station, "$.data.isEnable"));

		assertEquals(200, call("/admin/stationinfo/delete/" + id, admin, null).statusCode());
		// Delete hides the station from the list, but its row stays, so the count is still 1.
		assertFalse(call("/admin/stationinfo/list", admin, null).body().contains(code));
		assertEquals(1, countCode());
	}

	@Test
	void addOfAnExistingCodeAndUpdateOfAnUnknownIdFail() throws Exception {
		String admin = signIn("admin");
		String station = "{\"stationCode\":\"" + code + "\",\"stationName\":\"North\"}";
		assertEquals(200, call("/admin/stationinfo/add", admin, station).statusCode());
		// A second add of the same code answers 500 and leaves a single row.
		assertEquals(500, call("/admin/stationinfo/add", admin, station).statusCode());
		assertEquals(1, countCode());
		// An id that matches no row also answers 500.
		assertEquals(500, call("/admin/stationinfo/update", admin, "{\"id\":-1,\"stationName\":\"x\"}").statusCode());
	}

	@Test
	void writeByAUserWhoIsNotTheSuperAdminIsRefused() throws Exception {
		String guest = signIn("guest");
		// Any signed-in user may read the list, but a write by a uid other than admin answers 500
		// and inserts nothing.
		assertEquals(200, call("/admin/stationinfo/list", guest, null).statusCode());
		assertEquals(500, call("/admin/stationinfo/add", guest, "{\"stationCode\":\"" + code + "\"}").statusCode());
		assertEquals(0, countCode());
	}
}
