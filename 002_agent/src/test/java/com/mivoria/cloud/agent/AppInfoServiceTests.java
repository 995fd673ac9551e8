/*
 * Tests AppInfoService against its own database file and reads back through AppInfoDao what the
 * service wrote. The two tests use different node and app pairs, so their rows stay apart in the
 * shared store.
 */
package com.mivoria.cloud.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mivoria.cloud.agent.dao.AppInfoDao;
import com.mivoria.cloud.agent.entity.AppInfoEntity;
import com.mivoria.cloud.agent.service.AppInfoService;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Points the local store at a file under target so these tests do not share the agent's store.
 */
@SpringBootTest(properties = "config.local.path=target/app-info-tests.db")
class AppInfoServiceTests {

	@Autowired
	private AppInfoService appInfoService;
	@Autowired
	private AppInfoDao appInfoDao;

	private AppInfoEntity app(String nodeIp, String appName) {
		AppInfoEntity app = new AppInfoEntity();
		app.setNodeIp(nodeIp);
		app.setAppName(appName);
		return app;
	}

	@Test
	void saveOrUpdateInsertsANewPairAndUpdatesAKnownOneKeepingItsOwnFields() {
		appInfoService.saveOrUpdate(app("127.0.0.1", "shop"));
		AppInfoEntity saved = appInfoDao.findByNodeIpAndAppName("127.0.0.1", "shop");
		assertNotNull(saved.getCreateTime());
		assertNull(saved.getUpdateTime());
		// These fields are set through the DAO, not the service, so the next saveOrUpdate can be
		// checked for leaving them untouched.
		saved.setRemark("kept");
		saved.setState(2);
		saved.setDisorder(3);
		appInfoDao.save(saved);

		// Same node and app pair, but with a different id, an epoch createTime and another remark;
		// the assertions below show that the service matches on the pair, keeps the stored id,
		// createTime, remark, state and disorder, and sets only updateTime.
		AppInfoEntity again = app("127.0.0.1", "shop");
		again.setId(999);
		again.setCreateTime(new Date(0));
		again.setRemark("lost");
		appInfoService.saveOrUpdate(again);

		AppInfoEntity updated = appInfoDao.findByNodeIpAndAppName("127.0.0.1", "shop");
		assertEquals(saved.getId(), updated.getId());
		assertEquals(saved.getCreateTime(), updated.getCreateTime());
		assertEquals("kept", updated.getRemark());
		assertEquals(2, updated.getState());
		assertEquals(3, updated.getDisorder());
		assertNotNull(updated.getUpdateTime());
		assertEquals(1, appInfoDao.count());
	}

	@Test
	void findAllAndDelete() {
		appInfoService.saveOrUpdate(app("127.0.0.2", "mall"));
		AppInfoEntity saved = appInfoDao.findByNodeIpAndAppName("127.0.0.2", "mall");
		// findAll gives an Iterable, so it is streamed through its spliterator and filtered by
		// name, because rows from the other test may exist.
		assertEquals(1, java.util.stream.StreamSupport.stream(appInfoService.findAll().spliterator(), false)
				.filter(a -> "mall".equals(a.getAppName())).count());
		appInfoService.delete(saved.getId());
		assertNull(appInfoDao.findByNodeIpAndAppName("127.0.0.2", "mall"));
	}
}
