/*
 * Base class for the SaaS integration tests. It loads the host Spring context, injects the tenant
 * and tenant-user repositories, and offers builders that persist an enabled, approved tenant or a
 * super tenant user. One static counter feeds both the code and account suffixes and the phone
 * numbers. Because of that, the builders never repeat a value within one JVM run, and tests can
 * share a database without clearing it.
 */
package com.lc.ibps.saas;

import com.lc.ibps.base.saas.constants.TenantApproveStatus;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.base.saas.constants.TenantStatus;
import com.lc.ibps.saas.domain.SaasTenantUser;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;
import com.lc.ibps.saas.repository.SaasTenantUserRepository;

import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Resource;

import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit.jupiter.SpringExtension;

/**
 * 装载平台替身的 Spring 配置；各测试用不重复的编码与账号
 */
@ExtendWith(SpringExtension.class)
@ContextConfiguration("classpath:ibps-host-context.xml")
public abstract class SaasTestSupport {
	/**
	 * Shared by uniq and phone across every subclass; incrementAndGet keeps values distinct even
	 * when tests run on several threads.
	 */
	private static final AtomicInteger SEQ = new AtomicInteger();
	@Resource
	protected SaasTenantRepository saasTenantRepository;
	@Resource
	protected SaasTenantUserRepository saasTenantUserRepository;

	/**
	 * Appends the next counter value, e.g. uniq("t") returns "t7" when the counter stood at 6.
	 */
	protected static String uniq(String prefix) {
		return prefix + SEQ.incrementAndGet();
	}

	protected static String phone() {
		// Pads the counter to eight digits after 139, so 42 gives the eleven-digit "13900000042".
		return String.format("139%08d", SEQ.incrementAndGet());
	}

	/** 已启用、已审核的租户 */
	protected SaasTenantPo tenant(String parentId, String schemaStatus, String schema) {
		SaasTenantPo po = new SaasTenantPo();
		// The fresh code doubles as the name, so tests compare a tenant name against its code;
		// create() fills the id that callers read.
		po.setCode(uniq("t"));
		po.setName(po.getCode());
		po.setParentId(parentId);
		po.setSchemaStatus(schemaStatus);
		po.setSchema(schema);
		po.setStatus(TenantStatus.ENABLED.getValue());
		po.setApproveStatus(TenantApproveStatus.PASSED.getValue());
		saasTenantRepository.newInstance(po).create();
		return po;
	}

	protected SaasTenantPo tenant() {
		// Root tenant with no parent, a space still waiting and no schema name.
		return tenant(null, TenantSchemaStatus.WAIT.getValue(), null);
	}

	/** 经 SaasTenantUser.create 建超管，审核状态为 status */
	protected SaasTenantUserPo user(String tenantId, String account, String phone, String status) {
		SaasTenantUserPo po = new SaasTenantUserPo();
		po.setTenantId(tenantId);
		po.setAccount(account);
		// Given in plain text; TenantUserTest expects the stored value to be its SHA-256 hash. The
		// email derives from the account, so it is unique whenever the account is.
		po.setPassword("pw");
		po.setName("N" + account);
		po.setEmail(account + "@x.com");
		po.setPhone(phone);
		po.setIsSuper("Y");
		po.setStatus(status);
		saasTenantUserRepository.newInstance(po).create();
		return po;
	}

	protected SaasTenantUser domain(SaasTenantUserPo po) {
		// Wraps a record in the domain object without saving it, so tests can call register,
		// approve or delete on it.
		return saasTenantUserRepository.newInstance(po);
	}
}
