/*
 * Follows a tenant user from creation to deletion. Creation hashes the password, stores a data
 * check, and adds a master super-manager relation and a unique record. Duplicate accounts or
 * phones are refused with nothing saved. Self-registration waits for approval with no relation,
 * and an approval decision is made once. Updates and deletes keep the unique record in step. The
 * repository lookups and the conversion to a platform user are checked too.
 */
package com.lc.ibps.saas;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.saas.constants.TenantApproveStatus;
import com.lc.ibps.base.saas.constants.TenantUserRel;
import com.lc.ibps.base.saas.constants.TenantUserType;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.repository.PartyUniqueRepository;
import com.lc.ibps.saas.base.db.tenant.exception.TenantException;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserRelPo;
import com.lc.ibps.saas.repository.SaasTenantUserRelRepository;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

/**
 * 任务 5、6：租户用户的生命周期与查找
 */
class TenantUserTest extends SaasTestSupport {
	@Resource
	private SaasTenantUserRelRepository saasTenantUserRelRepository;
	@Resource
	private PartyUniqueRepository partyUniqueRepository;

	private SaasTenantUserRelPo rel(SaasTenantUserPo po) {
		// Returns the first relation for the account, or null if there is none; each test's
		// account is fresh, so this is the user's own relation.
		List<SaasTenantUserRelPo> rels = saasTenantUserRelRepository.findByAccount(po.getAccount());
		return rels.isEmpty() ? null : rels.get(0);
	}

	@Test
	void createHashesPasswordAndAddsMasterSuperManagerRelationAndUniqueRecord() {
		SaasTenantPo tenant = tenant();
		SaasTenantUserPo po = user(tenant.getId(), uniq("u"), null, TenantApproveStatus.PASSED.getValue());

		SaasTenantUserPo saved = saasTenantUserRepository.get(po.getId());
		assertEquals(EncryptUtil.encryptSha256("pw"), saved.getPassword());
		// The data check is SHA-256 of account + stored hash + "Y", e.g. for account "u5" the
		// input is "u5", then SHA-256("pw"), then "Y".
		assertEquals(EncryptUtil.encryptSha256(po.getAccount() + saved.getPassword() + "Y"), saved.getDataCheck());
		assertEquals(tenant.getName(), saved.getTenantName());
		SaasTenantUserRelPo rel = rel(po);
		assertEquals(tenant.getId(), rel.getTenantId());
		assertEquals(TenantUserRel.MASTER.getValue(), rel.getRelType());
		assertEquals(TenantUserType.SUPER_MANAGER.getValue(), rel.getType());
		// The unique record shares the user's id and carries the account.
		assertEquals(po.getAccount(), partyUniqueRepository.get(po.getId()).getAccount());
	}

	@Test
	void duplicateAccountOrPhoneIsRefusedAndNothingIsSaved() {
		SaasTenantPo tenant = tenant();
		SaasTenantUserPo first = user(tenant.getId(), uniq("u"), phone(), TenantApproveStatus.PASSED.getValue());

		// A repeated account in the same tenant is refused with a message mentioning 账号. A
		// repeated phone is refused even in another tenant, with the exact message below.
		BaseException e = assertThrows(BaseException.class, () -> user(tenant.getId(), first.getAccount(), null, null));
		assertTrue(e.getMessage().contains("账号"), e.getMessage());
		String other = uniq("u"), otherTenant = tenant().getId();
		e = assertThrows(BaseException.class, () -> user(otherTenant, other, first.getPhone(), null));
		assertEquals("手机号码【" + first.getPhone() + "】已存在", e.getMessage());
		// The rejected user left no record, and the first account still has just its single
		// relation.
		assertNull(saasTenantUserRepository.getByAccount(other));
		assertEquals(1, saasTenantUserRelRepository.findByAccount(first.getAccount()).size());
	}

	@Test
	void registerWaitsWithoutRelationThenApprovalIsDecidedOnce() {
		SaasTenantPo tenant = tenant();
		SaasTenantUserPo po = new SaasTenantUserPo();
		po.setTenantId(tenant.getId());
		po.setAccount(uniq("u"));
		po.setPassword("pw");
		po.setIsSuper("N");
		domain(po).register();
		assertEquals(TenantApproveStatus.WAIT.getValue(), saasTenantUserRepository.get(po.getId()).getStatus());
		// Registration stores WAIT even though no status was given, and adds no relation.
		assertNull(rel(po));

		// The decision record holds only the id and the new status, which is all doApprove is
		// given.
		SaasTenantUserPo decision = new SaasTenantUserPo();
		decision.setId(po.getId());
		decision.setStatus(TenantApproveStatus.PASSED.getValue());
		domain(decision).doApprove();
		assertEquals(TenantApproveStatus.PASSED.getValue(), saasTenantUserRepository.get(po.getId()).getStatus());

		decision.setStatus(TenantApproveStatus.REFUSED.getValue());
		// A second decision on an approved record is refused, and the stored status stays PASSED.
		TenantException e = assertThrows(TenantException.class, () -> domain(decision).doApprove());
		assertEquals("该记录已审核通过", e.getMessage());
		assertEquals(TenantApproveStatus.PASSED.getValue(), saasTenantUserRepository.get(po.getId()).getStatus());
	}

	@Test
	void approveBatchDecidesEachAndRefusesAnEmptySelection() {
		SaasTenantPo tenant = tenant();
		SaasTenantUserPo a = user(tenant.getId(), uniq("u"), null, TenantApproveStatus.WAIT.getValue());
		SaasTenantUserPo b = user(tenant.getId(), uniq("u"), null, TenantApproveStatus.WAIT.getValue());
		// The status comes first and the ids follow as varargs; the wrapped record is empty.
		// Calling with no ids throws BaseException.
		domain(new SaasTenantUserPo()).doApproveBatch(TenantApproveStatus.REFUSED.getValue(), a.getId(), b.getId());
		assertEquals(TenantApproveStatus.REFUSED.getValue(), saasTenantUserRepository.get(a.getId()).getStatus());
		assertEquals(TenantApproveStatus.REFUSED.getValue(), saasTenantUserRepository.get(b.getId()).getStatus());
		assertThrows(BaseException.class, () -> domain(new SaasTenantUserPo()).doApproveBatch(TenantApproveStatus.PASSED.getValue()));
	}

	@Test
	void updateSavesChangesAndTheUniqueRecord() {
		SaasTenantUserPo po = user(tenant().getId(), uniq("u"), null, TenantApproveStatus.PASSED.getValue());
		SaasTenantUserPo saved = saasTenantUserRepository.get(po.getId());
		saved.setName("新名字");
		// A fresh email, because the unique record is checked for the new value.
		saved.setEmail(uniq("m") + "@y.com");
		domain(saved).save();
		assertEquals("新名字", saasTenantUserRepository.get(po.getId()).getName());
		assertEquals(saved.getEmail(), partyUniqueRepository.get(po.getId()).getEmail());
	}

	@Test
	void deleteRemovesUserRelationAndUniqueRecordAndDeleteByTenantIdRemovesAll() {
		SaasTenantPo tenant = tenant();
		SaasTenantUserPo a = user(tenant.getId(), uniq("u"), null, TenantApproveStatus.PASSED.getValue());
		SaasTenantUserPo b = user(tenant.getId(), uniq("u"), null, TenantApproveStatus.PASSED.getValue());
		SaasTenantUserPo other = user(tenant().getId(), uniq("u"), null, TenantApproveStatus.PASSED.getValue());

		// Deleting by id removes the user, its relation and its unique record.
		domain(new SaasTenantUserPo()).delete(a.getId());
		assertNull(saasTenantUserRepository.get(a.getId()));
		assertNull(rel(a));
		assertNull(partyUniqueRepository.get(a.getId()));

		SaasTenantUserPo byTenant = new SaasTenantUserPo();
		byTenant.setTenantId(tenant.getId());
		// Only the tenant id is set. b's user and unique record go, while the user in another
		// tenant stays.
		domain(byTenant).deleteByTenantId();
		assertTrue(saasTenantUserRepository.findByKey("findByTenantId", null, tenant.getId()).isEmpty());
		assertNull(partyUniqueRepository.get(b.getId()));
		assertNotNull(saasTenantUserRepository.get(other.getId()));
	}

	@Test
	void lookupsByAccountEmailPhoneSuperAndPartyUser() {
		SaasTenantPo tenant = tenant();
		String phone = phone();
		SaasTenantUserPo po = user(tenant.getId(), uniq("u"), phone, TenantApproveStatus.PASSED.getValue());
		// A second super user left in WAIT, so findSuperByTenant with PASSED returns only po.
		user(tenant.getId(), uniq("u"), null, TenantApproveStatus.WAIT.getValue());

		assertEquals(po.getId(), saasTenantUserRepository.getByAccount(po.getAccount()).getId());
		assertEquals(po.getId(), saasTenantUserRepository.getByEmail(po.getEmail()).getId());
		assertEquals(po.getId(), saasTenantUserRepository.getByPhone(phone).getId());
		assertNull(saasTenantUserRepository.getByAccount("nobody"));
		assertEquals(Arrays.asList(po.getId()), saasTenantUserRepository.findSuperByTenant(tenant.getId(), TenantApproveStatus.PASSED)
				.stream().map(SaasTenantUserPo::getId).collect(Collectors.toList()));

		// Maps name to fullname, phone to mobile, the "Y" string to the char 'Y', and keeps the
		// tenant id; a null input gives null.
		PartyUserPo user = saasTenantUserRepository.toPartyUserPo(saasTenantUserRepository.get(po.getId()));
		assertEquals(po.getAccount(), user.getAccount());
		assertEquals(po.getName(), user.getFullname());
		assertEquals(phone, user.getMobile());
		assertEquals(Character.valueOf('Y'), user.getIsSuper());
		assertEquals(tenant.getId(), user.getTenantId());
		assertNull(saasTenantUserRepository.toPartyUserPo(null));
	}
}
