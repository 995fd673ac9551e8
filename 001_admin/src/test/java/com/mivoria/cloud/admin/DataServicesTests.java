/*
 * Exercises each data service directly against the database, without HTTP, running one insert,
 * read, query, update and delete cycle per service. Names carry a nanoTime suffix, so rows from
 * other tests or runs do not change the counts. The service cycles delete what they create, while
 * the raw SQL and mapper tests leave their rows behind.
 */
package com.mivoria.cloud.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivoria.cloud.admin.dao.entity.AppConfigEntity;
import com.mivoria.cloud.admin.dao.entity.AppInfoEntity;
import com.mivoria.cloud.admin.dao.entity.AppProfileEntity;
import com.mivoria.cloud.admin.dao.entity.OperateLogEntity;
import com.mivoria.cloud.admin.dao.entity.StationConfigEntity;
import com.mivoria.cloud.admin.dao.mapper.OperateLogEntityMapper;
import com.mivoria.cloud.admin.service.AppConfigService;
import com.mivoria.cloud.admin.service.AppInfoService;
import com.mivoria.cloud.admin.service.AppProfileService;
import com.mivoria.cloud.admin.service.StationConfigService;
import com.mivoria.cloud.admin.service.StationInfoService;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import tk.mybatis.mapper.entity.Example;

@SpringBootTest
class DataServicesTests {

	@Autowired
	private AppInfoService appInfoService;
	@Autowired
	private AppConfigService appConfigService;
	@Autowired
	private StationConfigService stationConfigService;
	@Autowired
	private AppProfileService appProfileService;
	@Autowired
	private StationInfoService stationInfoService;
	@Autowired
	private OperateLogEntityMapper operateLogEntityMapper;
	@Autowired
	private JdbcTemplate jdbc;

	private final String unique = "u" + System.nanoTime();

	@Test
	void appInfoService() {
		AppInfoEntity app = new AppInfoEntity();
		app.setName(unique);
		app.setMasterUid(7);
		appInfoService.save(app);
		assertEquals(7, appInfoService.findByName(unique).getMasterUid());
		// coutByName counts rows with exactly this name, so with the unique suffix the only
		// expected count is 1.
		assertEquals(1, appInfoService.coutByName(unique));

		// This fresh entity sets only id and masterUid. The check below that the name is unchanged
		// shows that update writes only the non-null fields.
		AppInfoEntity change = new AppInfoEntity();
		change.setId(app.getId());
		change.setMasterUid(8);
		appInfoService.update(change);
		assertEquals(unique, appInfoService.findById(app.getId()).getName());
		assertTrue(appInfoService.findAll().stream().anyMatch(a -> a.getMasterUid() == 8 && unique.equals(a.getName())));

		// deleteById returns the number of rows removed, 1 here, and findById then gives null
		// rather than throwing.
		assertEquals(1, appInfoService.deleteById(app.getId()));
		assertNull(appInfoService.findById(app.getId()));
	}

	@Test
	void appConfigService() {
		AppConfigEntity config = new AppConfigEntity();
		config.setAppName("shop");
		config.setEnv(unique);
		config.setVersion("1.0.0");
		config.setContents("a=1");
		appConfigService.insert(config);

		AppConfigEntity change = new AppConfigEntity();
		change.setId(config.getId());
		change.setContents("a=2");
		appConfigService.update(change);
		// The version survives an update that set only contents, so null fields are skipped here
		// as well.
		assertEquals("1.0.0", appConfigService.get(config.getId()).getVersion());

		// Query params are matched by field name. Adding appName=other to the env filter drops the
		// count to 0, which shows the keys are combined with AND.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("env", unique);
		assertEquals("a=2", appConfigService.findByQueryParams(params).get(0).getContents());
		assertEquals(1, appConfigService.countByQueryParams(params));
		params.put("appName", "other");
		assertEquals(0, appConfigService.countByQueryParams(params));
		assertEquals(1, appConfigService.findByEnv(unique).size());

		assertEquals(1, appConfigService.delete(config.getId()));
		assertEquals(0, appConfigService.findByEnv(unique).size());
	}

	@Test
	void stationConfigService() {
		StationConfigEntity config = new StationConfigEntity();
		config.setStationCode(unique);
		config.setVersion("1.0.0");
		config.setContents("s=1");
		stationConfigService.insert(config);

		StationConfigEntity change = new StationConfigEntity();
		change.setId(config.getId());
		change.setContents("s=2");
		stationConfigService.update(change);
		assertEquals("1.0.0", stationConfigService.get(config.getId()).getVersion());

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("stationCode", unique);
		assertEquals("s=2", stationConfigService.findByQueryParams(params).get(0).getContents());
		// A version that no row has gives 0, so version works as a filter key alongside
		// stationCode.
		params.put("version", "0.0.0");
		assertEquals(0, stationConfigService.countByQueryParams(params));
		// Example builds a tk.mybatis criteria query on entity property names, stationCode here,
		// not on column names.
		Example example = new Example(StationConfigEntity.class);
		example.createCriteria().andEqualTo("stationCode", unique);
		assertEquals(1, stationConfigService.findByExample(example).size());

		assertEquals(1, stationConfigService.delete(config.getId()));
		assertNull(stationConfigService.get(config.getId()));
	}

	@Test
	void appProfileServiceListsOnlyEnabledProfiles() {
		// Raw SQL sets the enabled flag directly: 1 for the on row and 0 for the off row.
		jdbc.update("INSERT INTO app_profile (name, enabled) VALUES (?, 1), (?, 0)", unique + "on", unique + "off");
		assertTrue(appProfileService.findAllEnabledProfiles().stream().map(AppProfileEntity::getName)
				.anyMatch((unique + "on")::equals));
		assertFalse(appProfileService.findAllEnabledProfiles().stream().map(AppProfileEntity::getName)
				.anyMatch((unique + "off")::equals));
		// isExist ignores the enabled flag, so the disabled profile still counts as existing.
		assertTrue(appProfileService.isExist(unique + "off"));
	}

	@Test
	void stationInfoServiceIsUniqueByCode() {
		// The row is marked deleted, yet the second check fails, so uniqueness looks at deleted
		// rows too. The first check passes when the second argument is the same code in upper
		// case. The third check passes for a code that no row has.
		jdbc.update("INSERT INTO station_info (station_code, is_delete) VALUES (?, 1)", unique);
		assertTrue(stationInfoService.isUniqueByCode(unique, unique.toUpperCase()));
		assertFalse(stationInfoService.isUniqueByCode("other", unique));
		assertTrue(stationInfoService.isUniqueByCode("other", unique + "new"));
	}

	@Test
	void operateLogEntityMapper() {
		// No field is set. insertSelective writes only non-null columns and puts the generated id
		// back on the entity, which the lookup below uses.
		OperateLogEntity log = new OperateLogEntity();
		assertEquals(1, operateLogEntityMapper.insertSelective(log));
		assertNotNull(operateLogEntityMapper.selectByPrimaryKey(log.getId()));
	}
}
