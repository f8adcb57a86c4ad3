/*
 * Drives the user SPI the way the platform obtains it, through ServiceLoader, against real
 * tenants, tenant users and relations. Helpers create platform users and employees inside a chosen
 * tenant by forcing TenantContext around a repository save. That is how the same account or id
 * gets placed in several tenant spaces. The tests check login-side lookups, the order in which
 * getByAccount resolves an account, and its refusals. They also check how password changes,
 * employee edits and relation removal reach the account's other tenants while the tenant that made
 * the change keeps its own record as it was.
 */
package com.lc.ibps.saas;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.db.model.OperatorParamter;
import com.lc.ibps.base.saas.constants.TenantApproveStatus;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.base.saas.constants.TenantUserType;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyUserRepository;
import com.lc.ibps.org.spi.SpiUserService;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserRelPo;
import com.lc.ibps.saas.repository.SaasTenantUserRelRepository;

import java.util.Arrays;
import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

/**
 * 任务 8、9：平台经 ServiceLoader 取得的用户 SPI
 */
class TenantSpiUserServiceTest extends SaasTestSupport {
	/**
	 * Takes the first provider on the class path; next() throws if none is registered, so
	 * construction of the test fails.
	 */
	private final SpiUserService spi = ServiceLoader.load(SpiUserService.class).iterator().next();
	@Resource
	private SaasTenantUserRelRepository saasTenantUserRelRepository;
	@Resource
	private PartyUserRepository partyUserRepository;
	@Resource
	private PartyEmployeeRepository partyEmployeeRepository;

	private static <T> T in(String tenantId, Supplier<T> action) {
		// Forces the tenant only for the action. Clearing it in finally means a throwing action
		// does not leave later calls running inside that tenant.
		TenantContext.forceTenant(tenantId);
		try {
			return action.get();
		} finally {
			TenantContext.clearForceTenant();
		}
	}

	/** 平台的人员：tenantId 为 null 时存于平台自身 */
	private void partyUser(String tenantId, String id, String account) {
		DefaultPartyUserPo po = new DefaultPartyUserPo();
		po.setId(id);
		po.setAccount(account);
		// Saved straight through the repository, so "old" stays unhashed and marks records the SPI
		// has not rewritten.
		po.setPassword("old");
		in(tenantId, () -> { partyUserRepository.newInstance(po).save(); return null; });
	}

	private void employee(String tenantId, String id) {
		PartyEmployeePo po = new PartyEmployeePo();
		po.setId(id);
		po.setName("old");
		in(tenantId, () -> { partyEmployeeRepository.newInstance(po).save(); return null; });
	}

	private SaasTenantPo createdTenant() {
		return tenant(null, TenantSchemaStatus.CREATED.getValue(), uniq("S"));
	}

	private static String message(Throwable e) {
		// Follows getCause down to the innermost exception and returns its message; an exception
		// with no cause gives its own message.
		return e.getCause() == null ? e.getMessage() : message(e.getCause());
	}

	@Test
	void loginSideFindsTenantsAdminsAndUsers() {
		SaasTenantPo tenant = createdTenant();
		SaasTenantPo second = createdTenant();
		String phone = phone();
		SaasTenantUserPo boss = user(tenant.getId(), uniq("boss"), phone, TenantApproveStatus.PASSED.getValue());
		// user() already gave boss a master relation to tenant. Adding a slave relation to second
		// makes findTenantByAccount return both.
		spi.saveTenantUserRelation(second.getId(), boss.getAccount(), OperatorParamter.Builder.create().add("relType", "slave").build());
		String staff = uniq("staff");
		// Called without parameters, this relation is expected to be master with USER type, as the
		// employee test checks, so staff is not an admin.
		spi.saveTenantUserRelation(tenant.getId(), staff);

		assertTrue(spi.findAllPassed().stream().anyMatch(m -> tenant.getId().equals(m.get("id"))));
		assertTrue(spi.isTenantAdmin(boss.getAccount()));
		assertFalse(spi.isTenantAdmin(staff));
		assertFalse(spi.isTenantAdmin("nobody"));
		// isTenantUser matches boss by phone; a freshly generated phone assigned to nobody gives
		// false.
		assertTrue(spi.isTenantUser(phone));
		assertFalse(spi.isTenantUser(phone()));
		// The main tenant is the master relation's tenant, not the slave one.
		assertEquals(tenant.getId(), spi.getMainTenantByAccount(boss.getAccount()).get("id"));
		assertTrue(spi.getMainTenantByAccount("nobody").isEmpty());
		assertEquals(Arrays.asList(tenant.getId(), second.getId()).stream().sorted().collect(Collectors.toList()),
				spi.findTenantByAccount(boss.getAccount()).stream().map(m -> (String) m.get("id")).sorted().collect(Collectors.toList()));
		assertTrue(spi.findTenantByAccount("nobody").isEmpty());
	}

	@Test
	void getByAccountPrefersTheTenantsOwnUserThenFallsBackToTheCheckedSaasUser() {
		SaasTenantPo tenant = createdTenant();
		SaasTenantUserPo boss = user(tenant.getId(), uniq("boss"), phone(), TenantApproveStatus.PASSED.getValue());
		String staff = uniq("staff");
		spi.saveTenantUserRelation(tenant.getId(), staff);
		// Staff now exists as a platform user inside the tenant's space, and getByAccount is
		// expected to return that own record with the tenant id set.
		partyUser(tenant.getId(), "pu-" + staff, staff);

		PartyUserPo own = spi.getByAccount(staff);
		assertEquals("pu-" + staff, own.getId());
		assertEquals(tenant.getId(), own.getTenantId());
		// Boss has no own user in the space yet, so the SaaS user is returned instead, with its
		// name mapped to fullname; a lookup by phone finds the same record.
		PartyUserPo saas = spi.getByAccount(boss.getAccount());
		assertEquals(boss.getId(), saas.getId());
		assertEquals(boss.getName(), saas.getFullname());
		assertEquals(boss.getId(), spi.getByAccount(boss.getPhone()).getId());
		// Once an own user with boss's account exists, it wins. Passing admin=true still returns
		// the SaaS record.
		partyUser(tenant.getId(), "pu-" + boss.getAccount(), boss.getAccount());
		assertEquals("pu-" + boss.getAccount(), spi.getByAccount(boss.getAccount()).getId());
		assertEquals(boss.getId(), spi.getByAccount(boss.getAccount(), OperatorParamter.Builder.create().add("admin", true).build()).getId());
		assertNull(spi.getByAccount("nobody"));

		// The refusals are an unapproved user, a user whose tenant has no space (tenant() leaves
		// it WAIT), and a disabled tenant reached with the admin flag.
		SaasTenantUserPo waiting = user(tenant.getId(), uniq("w"), null, TenantApproveStatus.WAIT.getValue());
		assertEquals("租户用户未审核！", message(assertThrows(BaseException.class, () -> spi.getByAccount(waiting.getAccount()))));
		SaasTenantUserPo noSpace = user(tenant().getId(), uniq("n"), null, TenantApproveStatus.PASSED.getValue());
		assertEquals("租户空间未创建！", message(assertThrows(BaseException.class, () -> spi.getByAccount(noSpace.getAccount()))));
		SaasTenantPo disabled = createdTenant();
		disabled.setStatus("disabled");
		saasTenantRepository.newInstance(disabled).save();
		SaasTenantUserPo off = user(disabled.getId(), uniq("d"), null, TenantApproveStatus.PASSED.getValue());
		assertEquals("租户已禁用！", message(assertThrows(BaseException.class, () -> spi.getByAccount(off.getAccount(), OperatorParamter.Builder.create().add("admin", true).build()))));
	}

	@Test
	void passwordChangesReachTheSaasUserAndTheSameAccountInOtherTenants() {
		SaasTenantPo own = createdTenant();
		SaasTenantPo other = createdTenant();
		String phone = phone();
		SaasTenantUserPo boss = user(own.getId(), uniq("boss"), phone, TenantApproveStatus.PASSED.getValue());
		// A change keyed by phone stores SHA-256("new") on the SaaS user. The data check is
		// recomputed from account + new hash + "Y".
		spi.updateTenantPassword(phone, "new");
		SaasTenantUserPo saved = saasTenantUserRepository.get(boss.getId());
		assertEquals(EncryptUtil.encryptSha256("new"), saved.getPassword());
		assertEquals(EncryptUtil.encryptSha256(boss.getAccount() + saved.getPassword() + "Y"), saved.getDataCheck());

		String account = uniq("acc");
		spi.saveTenantUserRelation(own.getId(), account);
		spi.saveTenantUserRelation(other.getId(), account, OperatorParamter.Builder.create().add("relType", "slave").build());
		partyUser(own.getId(), "p-" + account, account);
		partyUser(other.getId(), "p-" + account, account);
		// The change comes from own, so the copy in other is rewritten with the hash, while own's
		// copy stays "old".
		spi.updateTenantPassword(own.getId(), account, "secret");
		assertEquals(EncryptUtil.encryptSha256("secret"), in(other.getId(), () -> partyUserRepository.getByAccount(account).getPassword()));
		assertEquals("old", in(own.getId(), () -> partyUserRepository.getByAccount(account).getPassword()));
	}

	@Test
	void employeeChangesAndRelationsAcrossTenants() {
		SaasTenantPo own = createdTenant();
		SaasTenantPo other = createdTenant();
		String account = uniq("emp"), id = "e-" + account;
		// A null tenant places this user in the platform itself, before any relation exists.
		partyUser(null, id, account);
		spi.saveTenantUserRelation(own.getId(), account);
		// The second relation is slave with MANAGER type; the first, given no parameters, defaults
		// to master and USER as asserted below.
		spi.saveTenantUserRelation(other.getId(), account, OperatorParamter.Builder.create().add("relType", "slave").add("type", TenantUserType.MANAGER.getValue()).build());
		List<SaasTenantUserRelPo> rels = saasTenantUserRelRepository.findByAccount(account);
		SaasTenantUserRelPo master = rels.stream().filter(r -> r.getTenantId().equals(own.getId())).findFirst().get();
		assertEquals("master", master.getRelType());
		assertEquals(TenantUserType.USER.getValue(), master.getType());
		employee(own.getId(), id);
		employee(other.getId(), id);

		// Only the name is asserted: other's employee takes "新名", while own's employee stays
		// "old".
		spi.updateEmployeeForTenant(own.getId(), id, OperatorParamter.Builder.create().add("name", "新名").add("qq", "1").build());
		assertEquals("新名", in(other.getId(), () -> partyEmployeeRepository.get(id).getName()));
		assertEquals("old", in(own.getId(), () -> partyEmployeeRepository.get(id).getName()));

		// Called with the employee id. The copy in other is expected to go and own's to remain,
		// yet the remaining relation is other's, so the relation to own is the one removed.
		spi.removeTenantUserRelation(own.getId(), id);
		assertNull(in(other.getId(), () -> partyEmployeeRepository.get(id)));
		assertNotNull(in(own.getId(), () -> partyEmployeeRepository.get(id)));
		assertEquals(Arrays.asList(other.getId()), saasTenantUserRelRepository.findTenantIdByAccount(account));
	}
}
