/*
 * Covers the records that link accounts to tenants, each with a relation type (master or slave)
 * and a user type. It tests deletion by tenant and account or by whole tenant through the domain
 * object, plus the repository and query DAO lookups. Several lookups take a list of schema names
 * and return results only for tenants whose schema is listed. The tests probe this with matching,
 * unrelated and empty lists.
 */
package com.lc.ibps.saas;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.base.saas.constants.TenantApproveStatus;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.base.saas.constants.TenantUserType;
import com.lc.ibps.saas.persistence.dao.SaasTenantUserRelQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserRelPo;
import com.lc.ibps.saas.repository.SaasTenantUserRelRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

/**
 * 任务 7：用户与租户的关系
 */
class TenantUserRelTest extends SaasTestSupport {
	@Resource
	private SaasTenantUserRelRepository saasTenantUserRelRepository;
	@Resource
	private SaasTenantUserRelQueryDao saasTenantUserRelQueryDao;

	private SaasTenantUserRelPo rel(String tenantId, String account, String relType, TenantUserType type) {
		// The constructor takes tenant id and account; relation and user types are set before the
		// domain save.
		SaasTenantUserRelPo po = new SaasTenantUserRelPo(tenantId, account);
		po.setRelType(relType);
		po.setType(type.getValue());
		saasTenantUserRelRepository.newInstance(po).save();
		return po;
	}

	private static List<String> tenantIds(List<SaasTenantUserRelPo> rels) {
		// Sorting makes the comparisons independent of the order the queries return.
		return rels.stream().map(SaasTenantUserRelPo::getTenantId).sorted().collect(Collectors.toList());
	}

	private static List<String> sorted(String... ids) {
		return Arrays.stream(ids).sorted().collect(Collectors.toList());
	}

	@Test
	void domainSavesAndDeletesByTenantAndByTenantAndAccount() {
		SaasTenantPo tenant = tenant();
		String a = uniq("a"), b = uniq("b");
		rel(tenant.getId(), a, "master", TenantUserType.USER);
		rel(tenant.getId(), b, "master", TenantUserType.USER);
		SaasTenantUserRelPo elsewhere = rel(tenant().getId(), a, "slave", TenantUserType.USER);

		// Removes only a's relation to this tenant; a's relation to the other tenant and b's
		// relation here remain.
		saasTenantUserRelRepository.newInstance(new SaasTenantUserRelPo(tenant.getId(), a)).deleteByTenantIdAccout();
		assertEquals(Arrays.asList(elsewhere.getTenantId()), tenantIds(saasTenantUserRelRepository.findByAccount(a)));
		assertEquals(1, saasTenantUserRelRepository.findByAccount(b).size());

		// The account is null because deletion here goes by tenant id alone. It removes b's
		// relation and leaves a's relation in the other tenant.
		saasTenantUserRelRepository.newInstance(new SaasTenantUserRelPo(tenant.getId(), null)).deleteByTenantId();
		assertTrue(saasTenantUserRelRepository.findByAccount(b).isEmpty());
		assertEquals(1, saasTenantUserRelRepository.findByAccount(a).size());
	}

	@Test
	void repositoryFindsAccountsTenantsManagersMasterAndParents() {
		SaasTenantPo parent = tenant(null, TenantSchemaStatus.CREATED.getValue(), uniq("S"));
		SaasTenantPo tenant = tenant(parent.getId(), TenantSchemaStatus.CREATED.getValue(), uniq("S"));
		String boss = uniq("boss"), admin = uniq("adm"), staff = uniq("staff");
		SaasTenantUserRelPo master = rel(tenant.getId(), boss, "master", TenantUserType.SUPER_MANAGER);
		rel(parent.getId(), boss, "slave", TenantUserType.USER);
		rel(tenant.getId(), admin, "master", TenantUserType.MANAGER);
		rel(tenant.getId(), staff, "master", TenantUserType.USER);
		String admin2 = rel(tenant.getId(), uniq("adm"), "master", TenantUserType.MANAGER).getAccount();

		// Returns the matching accounts joined by commas in no fixed order, hence split and sort.
		// The SUPER_MANAGER boss is not counted as MANAGER.
		String managers = saasTenantUserRelRepository.getAccountsByTenantIdAndType(tenant.getId(), TenantUserType.MANAGER);
		assertEquals(sorted(admin, admin2), sorted(managers.split(",")));
		assertEquals(sorted(parent.getId(), tenant.getId()), saasTenantUserRelRepository.findTenantIdByAccount(boss).stream().sorted().collect(Collectors.toList()));
		assertTrue(saasTenantUserRelRepository.findTenantIdByAccount("nobody").isEmpty());

		List<String> names = saasTenantUserRelRepository.findSaasManagerNameByTenantId(tenant.getId(), Arrays.asList(tenant.getSchema()));
		// Three names, boss (super manager), admin and admin2, but not staff. Listing only the
		// parent's schema yields nothing.
		assertEquals(3, names.size());
		assertTrue(names.containsAll(Arrays.asList(boss, admin)) && !names.contains(staff));
		assertTrue(saasTenantUserRelRepository.findSaasManagerNameByTenantId(tenant.getId(), Arrays.asList(parent.getSchema())).isEmpty());

		SaasTenantUserRelPo got = saasTenantUserRelRepository.getMasterByAccount(boss);
		// The master relation, not boss's slave one, comes back with the tenant's name filled in;
		// an unknown account gives null.
		assertEquals(master.getId(), got.getId());
		assertEquals(tenant.getName(), got.getTenantName());
		assertNull(saasTenantUserRelRepository.getMasterByAccount("nobody"));

		assertEquals(parent.getId(), saasTenantUserRelRepository.getParentIdByTenantId(tenant.getId()));
		// The parent id is found when the list holds the tenant's own schema. An empty list or
		// only the parent's schema gives null, and so does a tenant with no parent.
		assertEquals(parent.getId(), saasTenantUserRelRepository.getParentIdByTenantIdAndSchemaList(tenant.getId(), Arrays.asList(tenant.getSchema())));
		assertNull(saasTenantUserRelRepository.getParentIdByTenantIdAndSchemaList(tenant.getId(), Collections.emptyList()));
		assertNull(saasTenantUserRelQueryDao.getParentIdByTenantIdAndSchemaList(tenant.getId(), Arrays.asList(parent.getSchema())));
		assertNull(saasTenantUserRelRepository.getParentIdByTenantId(parent.getId()));
	}

	@Test
	void queryDaoJoinsRelationsToTheTenantUserByAccount() {
		SaasTenantPo root = tenant(null, TenantSchemaStatus.CREATED.getValue(), uniq("S"));
		SaasTenantPo child = tenant(root.getId(), TenantSchemaStatus.CREATED.getValue(), uniq("S"));
		SaasTenantPo other = tenant(null, TenantSchemaStatus.CREATED.getValue(), uniq("S"));
		// user() gives this account a master relation to root; the slave relations below add child
		// and other, and a second account sits in child.
		SaasTenantUserPo user = user(root.getId(), uniq("u"), null, TenantApproveStatus.PASSED.getValue());
		rel(child.getId(), user.getAccount(), "slave", TenantUserType.USER);
		rel(other.getId(), user.getAccount(), "slave", TenantUserType.USER);
		rel(child.getId(), uniq("x"), "master", TenantUserType.USER);
		List<String> schemas = Arrays.asList(root.getSchema(), child.getSchema());

		// Counts by tenant and user id, linking relation to user through the account; an unknown
		// user id gives 0.
		assertEquals(1, saasTenantUserRelQueryDao.countByTenantIdAndUserId(child.getId(), user.getId()));
		assertEquals(0, saasTenantUserRelQueryDao.countByTenantIdAndUserId(child.getId(), "nobody"));
		assertEquals(sorted(root.getId(), child.getId(), other.getId()), tenantIds(saasTenantUserRelQueryDao.findByUserId(user.getId())));
		// findByUserId returns all three tenants. The NoRel variant leaves out root, where the
		// user was created with its master relation.
		assertEquals(sorted(child.getId(), other.getId()), tenantIds(saasTenantUserRelQueryDao.findNoRelUserByUserId(user.getId())));
		assertEquals(sorted(root.getId(), child.getId()), tenantIds(saasTenantUserRelQueryDao.findByUserIdAndSaasNameList(user.getId(), schemas)));
		// The result is 3 with both schemas, root's one relation plus child's two, but only root's
		// 1 when just root's schema is listed.
		assertEquals(3, saasTenantUserRelQueryDao.findByTenantIdAndSaasNameList(root.getId(), schemas).size());
		assertEquals(1, saasTenantUserRelQueryDao.findByTenantIdAndSaasNameList(root.getId(), Arrays.asList(root.getSchema())).size());
		assertEquals(root.getId(), saasTenantUserRelQueryDao.getParentIdByTenantIdAndSchemaList(child.getId(), schemas));
	}
}
