/*
 * Exercises background creation and dropping of tenant spaces, and business-data sync from a
 * parent space. TenantSchemaUtil and TenantBusinessUtil do their work asynchronously, so the tests
 * poll the tenant record or the table until the expected state appears. They also query
 * INFORMATION_SCHEMA directly to check whether the physical schema exists. SaasSchemaBuilder and
 * BusinessSynchronizer reject bad requests at once by throwing TenantException. Failures inside
 * the background job are instead recorded on the tenant as a status plus a cause that names the
 * schema.
 */
package com.lc.ibps.saas;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.base.framework.validation.handler.impl.UniqueHandlerValidator;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.saas.base.db.tenant.exception.TenantException;
import com.lc.ibps.saas.business.BusinessSynchronizer;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.vo.SchemaThreadVo;
import com.lc.ibps.saas.schema.SaasSchemaBuilder;
import com.lc.ibps.saas.thread.TenantBusinessUtil;
import com.lc.ibps.saas.thread.TenantSchemaUtil;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 任务 1、2、3：后台创建、删除租户空间，同步业务
 */
class TenantSpaceTest extends SaasTestSupport {
	@Resource
	private DataSource dataSource;
	@Resource
	private SaasSchemaBuilder saasSchemaBuilder;
	@Resource
	private UniqueHandlerValidator uniqueHandlerValidator;
	@Resource
	private BusinessSynchronizer businessSynchronizer;

	private SaasTenantPo awaitStatus(String tenantId, TenantSchemaStatus status) throws InterruptedException {
		// Up to 100 reads at 50 ms apart, about five seconds in all. The return after fail is
		// never reached because fail throws; it is there only for the compiler.
		for (int i = 0; i < 100; i++) {
			SaasTenantPo po = saasTenantRepository.get(tenantId);
			if (status.getValue().equals(po.getSchemaStatus())) {
				return po;
			}
			Thread.sleep(50);
		}
		fail("空间状态未到 " + status.getValue());
		return null;
	}

	private int schemas(String schema) {
		// Counts schemata by exact name, bound as a parameter: 1 means present, 0 means absent.
		return new JdbcTemplate(dataSource).queryForObject("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = ?", Integer.class, schema);
	}

	private SaasTenantPo space(String parentId) throws InterruptedException {
		// Starts the build for a waiting tenant and waits for CREATED; the returned record carries
		// the schema name the build assigned.
		SaasTenantPo po = tenant(parentId, TenantSchemaStatus.WAIT.getValue(), null);
		TenantSchemaUtil.create(po.getId());
		return awaitStatus(po.getId(), TenantSchemaStatus.CREATED);
	}

	@Test
	void createsThenDropsTheSpaceInTheBackground() throws Exception {
		SaasTenantPo po = space(null);
		assertEquals(1, schemas(po.getSchema()));

		// After the drop, the status returns to WAIT and the schema is cleared; po still holds the
		// old name, which schemas uses to confirm the schema is gone.
		TenantSchemaUtil.drop(po.getId());
		SaasTenantPo dropped = awaitStatus(po.getId(), TenantSchemaStatus.WAIT);
		assertNull(dropped.getSchema());
		assertEquals(0, schemas(po.getSchema()));

		// 空间已不存在：删除失败
		SaasTenantPo ghost = tenant(null, TenantSchemaStatus.CREATED.getValue(), uniq("GHOST"));
		// This tenant is marked CREATED with a schema name that was never built, so the background
		// drop fails, leaving ERROR and a cause that names the schema.
		TenantSchemaUtil.drop(ghost.getId());
		assertTrue(awaitStatus(ghost.getId(), TenantSchemaStatus.ERROR).getCause().contains(ghost.getSchema()));
	}

	@Test
	void refusesMissingInitialisedDisabledOrRunningAndRecordsAFailure() throws Exception {
		// Each of these is refused synchronously: an unknown id, a space already CREATED, and a
		// disabled tenant.
		assertThrows(TenantException.class, () -> saasSchemaBuilder.start(new SchemaThreadVo("none", null, true)));
		SaasTenantPo created = tenant(null, TenantSchemaStatus.CREATED.getValue(), null);
		assertThrows(TenantException.class, () -> saasSchemaBuilder.start(new SchemaThreadVo(created.getId(), null, true)));
		SaasTenantPo disabled = tenant();
		disabled.setStatus("disabled");
		saasTenantRepository.newInstance(disabled).save();
		assertThrows(TenantException.class, () -> saasSchemaBuilder.start(new SchemaThreadVo(disabled.getId(), null, true)));

		SaasTenantPo busy = tenant();
		// Holds the key build_tenant_schema_<id>, which the builder is expected to treat as a job
		// already running, so it refuses with "任务正在执行".
		uniqueHandlerValidator.validate(new String[] { "build_tenant_schema_" + busy.getId() });
		assertTrue(assertThrows(TenantException.class, () -> saasSchemaBuilder.start(new SchemaThreadVo(busy.getId(), null, true))).getMessage().contains("任务正在执行"));
		// Releases what validate registered, so the key does not stay held for later calls.
		uniqueHandlerValidator.processAfterInvoke();

		// 同编码的空间已存在：创建失败
		SaasTenantPo first = space(null);
		SaasTenantPo twin = tenant();
		// The twin reuses first's code, so its space is expected to collide with first's schema. A
		// failed build ends in FAILED, not the ERROR a failed drop leaves.
		twin.setCode(first.getCode());
		saasTenantRepository.newInstance(twin).save();
		TenantSchemaUtil.create(twin.getId());
		assertTrue(awaitStatus(twin.getId(), TenantSchemaStatus.FAILED).getCause().contains(first.getSchema()));
	}

	@Test
	void syncCopiesTheParentsMissingRowsAndRefusesATenantWithoutSpace() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		SaasTenantPo parent = space(null);
		// The table is added to the parent's space before the child's space is built with the
		// parent id. The insert into child.BIZ right after that shows the structure was copied.
		jdbc.execute("CREATE TABLE " + parent.getSchema() + ".BIZ (ID_ VARCHAR(8), NAME_ VARCHAR(8))");
		jdbc.execute("INSERT INTO " + parent.getSchema() + ".BIZ VALUES ('1', 'a'), ('2', 'b')");
		SaasTenantPo child = space(parent.getId());
		// The child already holds row 1, so the exact count of 2 after sync shows only the missing
		// row 2 was added.
		jdbc.execute("INSERT INTO " + child.getSchema() + ".BIZ VALUES ('1', 'a')");

		TenantBusinessUtil.sync(child.getId());
		// Polls for up to about five seconds until the background sync has added the row.
		for (int i = 0; i < 100 && jdbc.queryForObject("SELECT COUNT(*) FROM " + child.getSchema() + ".BIZ", Integer.class) < 2; i++) {
			Thread.sleep(50);
		}
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM " + child.getSchema() + ".BIZ", Integer.class));

		SaasTenantPo noSpace = tenant();
		// This tenant's space is still WAIT. With a null callback the refusal surfaces as an
		// exception the test can catch.
		assertThrows(TenantException.class, () -> businessSynchronizer.start(noSpace, null));
	}
}
