/*
 * Checks, through MockMvc, the two config routes an app polls, against rows seeded before each
 * test. fetch_all_configs answers with a JSON map from MD5 to contents, and check_config_update
 * answers with the MD5 alone. An env registered as an app profile is served from app_config, and
 * any other env is served from station_config under that station code. Names carry a nanoTime
 * suffix, so rows left by earlier tests or runs do not collide with them.
 */
package com.mivoria.cloud.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.mivoria.cloud.admin.exception.JeesuiteBaseException;
import com.mivoria.cloud.admin.service.impl.AppConfigServiceImpl;
import com.mivoria.cloud.admin.service.impl.StationConfigServiceImpl;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.util.NestedServletException;

@SpringBootTest
@AutoConfigureMockMvc
class ConfigCenterApiTests {

	@Autowired
	private MockMvc mvc;
	@Autowired
	private JdbcTemplate jdbc;
	@Autowired
	private AppConfigServiceImpl appConfigService;
	@Autowired
	private StationConfigServiceImpl stationConfigService;

	/**
	 * JUnit makes a new instance for each test, so each test seeds and queries under fresh names.
	 */
	private final String profile = "profile" + System.nanoTime();
	private final String station = "station" + System.nanoTime();

	@BeforeEach
	void seedAndLoadMd5s() {
		// Registering the name as a profile is what sends requests with this env to app_config.
		// The station name is not added to app_profile here, so its requests fall through to
		// station_config.
		jdbc.update("INSERT INTO app_profile (name) VALUES (?)", profile);
		String insertApp = "INSERT INTO app_config (app_name, env, version, contents, content_md5) VALUES (?, ?, ?, ?, ?)";
		// Two versions of shop let the tests tell the default 0.0.0 row apart from an explicit
		// 1.0.0 request.
		jdbc.update(insertApp, "shop", profile, "0.0.0", "a=1", "md5-app-0");
		jdbc.update(insertApp, "shop", profile, "1.0.0", "a=2", "md5-app-1");
		jdbc.update(insertApp, "other", profile, "0.0.0", "b=1", "md5-other");
		jdbc.update("INSERT INTO station_config (station_code, version, contents, content_md5) VALUES (?, ?, ?, ?)",
				station, "0.0.0", "s=1", "md5-station");
		// the MD5 caches are filled at start; load them again with the rows above
		appConfigService.init();
		stationConfigService.init();
	}

	@Test
	void fetchAllConfigsServesAppConfigsForAProfileAndStationConfigsOtherwise() throws Exception {
		// With no version the route answers with the 0.0.0 row. Strict JSON matching also proves
		// that the other app's row is left out.
		mvc.perform(get("/api/fetch_all_configs").param("appName", "shop").param("env", profile))
				.andExpect(content().json("{\"md5-app-0\":\"a=1\"}", true));
		mvc.perform(get("/api/fetch_all_configs").param("appName", "shop").param("env", profile).param("version", "1.0.0"))
				.andExpect(content().json("{\"md5-app-1\":\"a=2\"}", true));
		// A blank version with a station env still finds the 0.0.0 station row, so a blank value
		// acts like an absent one here.
		mvc.perform(get("/api/fetch_all_configs").param("appName", "shop").param("env", station).param("version", " "))
				.andExpect(content().json("{\"md5-station\":\"s=1\"}", true));
	}

	@Test
	void checkConfigUpdateAnswersTheMd5OfTheProfileOrStation() throws Exception {
		mvc.perform(get("/api/check_config_update").param("appName", "shop").param("env", profile))
				.andExpect(content().string("md5-app-0"));
		mvc.perform(get("/api/check_config_update").param("appName", "shop").param("env", station))
				.andExpect(content().string("md5-station"));
	}

	@Test
	void checkConfigUpdateOfAnUnknownKeyFailsWith1001() {
		// MockMvc rethrows the unhandled business error wrapped in a NestedServletException, so
		// the code is read from its cause.
		NestedServletException e = assertThrows(NestedServletException.class, () -> mvc.perform(
				get("/api/check_config_update").param("appName", "nothing").param("env", profile)));
		assertEquals(1001, ((JeesuiteBaseException) e.getCause()).getCode());
	}
}
