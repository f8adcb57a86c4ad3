/*
 * Checks the tenant query side. The query service returns one tenant with its parent's name and
 * lists only approved tenants. The repository walks a tenant's descendants, optionally filtered by
 * space status. The DAO matches a tenant only when its schema appears in a given list of names.
 */
package com.lc.ibps.saas;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.base.db.tenant.service.ITenantQueryService;
import com.lc.ibps.base.saas.constants.TenantApproveStatus;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.saas.persistence.dao.SaasTenantQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

/**
 * 任务 4：租户查询
 */
class TenantQueryTest extends SaasTestSupport {
	@Resource
	private ITenantQueryService localTenantQueryService;
	@Resource
	private SaasTenantQueryDao saasTenantQueryDao;

	@Test
	void queryServiceGetsTenantWithParentNameAndFindsOnlyPassed() {
		SaasTenantPo parent = tenant();
		SaasTenantPo child = tenant(parent.getId(), TenantSchemaStatus.WAIT.getValue(), null);
		SaasTenantPo waiting = tenant();
		// The helper always saves an approved tenant, so this one is reset to WAIT and saved
		// again; it must then drop out of findAllPassed.
		waiting.setApproveStatus(TenantApproveStatus.WAIT.getValue());
		saasTenantRepository.newInstance(waiting).save();

		Map<String, Object> map = localTenantQueryService.get(child.getId());
		assertEquals(child.getCode(), map.get("code"));
		assertEquals(parent.getName(), map.get("parentName"));
		// An unknown id yields null, not an empty map.
		assertNull(localTenantQueryService.get("none"));

		java.util.List<Object> ids = localTenantQueryService.findAllPassed().stream().map(m -> m.get("id")).collect(Collectors.toList());
		// containsAll rather than equality, because tenants from other tests share the same
		// database.
		assertTrue(ids.containsAll(Arrays.asList(parent.getId(), child.getId())));
		assertFalse(ids.contains(waiting.getId()));
	}

	@Test
	void findChildrensWalksTheWholeSubtreeAndFiltersBySpaceStatus() {
		SaasTenantPo root = tenant();
		SaasTenantPo child = tenant(root.getId(), TenantSchemaStatus.CREATED.getValue(), null);
		SaasTenantPo grandchild = tenant(child.getId(), TenantSchemaStatus.WAIT.getValue(), null);
		SaasTenantPo great = tenant(grandchild.getId(), TenantSchemaStatus.CREATED.getValue(), null);

		// Expected in depth order: child, grandchild, great-grandchild. With a null status all
		// three levels come back, even though the grandchild is only WAIT.
		assertEquals(Arrays.asList(child.getId(), grandchild.getId(), great.getId()),
				saasTenantRepository.findChildrens(root.getId(), null).stream().map(SaasTenantPo::getId).collect(Collectors.toList()));
		// With the CREATED filter only the child is expected. The great-grandchild is CREATED, but
		// it sits under the WAIT grandchild, so the walk is expected not to reach it.
		assertEquals(Arrays.asList(child.getId()),
				saasTenantRepository.findChildrens(root.getId(), TenantSchemaStatus.CREATED.getValue()).stream().map(SaasTenantPo::getId).collect(Collectors.toList()));
	}

	@Test
	void firstByIdAndSchemaNameListNeedsTheSchemaInTheList() {
		SaasTenantPo po = tenant(null, TenantSchemaStatus.CREATED.getValue(), uniq("S"));
		// "X" is a name no tenant has. A match needs the tenant's own schema somewhere in the
		// list, and its position in the list does not matter.
		assertEquals(po.getCode(), saasTenantQueryDao.getFirstByIdAndSchemaNameList(po.getId(), Arrays.asList("X", po.getSchema())).getCode());
		assertNull(saasTenantQueryDao.getFirstByIdAndSchemaNameList(po.getId(), Arrays.asList("X")));
	}
}
