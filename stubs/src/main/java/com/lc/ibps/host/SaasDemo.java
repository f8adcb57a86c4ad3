// 替身：代替装载本模块的 IBPS 平台的一次启动（平台不由任何仓库提供）
package com.lc.ibps.host;

import java.util.ServiceLoader;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.saas.constants.TenantApproveStatus;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.base.saas.constants.TenantStatus;
import com.lc.ibps.org.spi.SpiUserService;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;
import com.lc.ibps.saas.repository.SaasTenantUserRepository;
import com.lc.ibps.saas.thread.TenantSchemaUtil;

/**
 * 建一个已启用、已审核的租户（编码取第一个参数，默认 demo）及其超管（账号取第二个参数，默认 admin），
 * 在后台创建租户空间，等空间建好后经 SPI 查出超管
 */
public class SaasDemo {

	public static void main(String[] args) throws InterruptedException {
		String code = args.length > 0 ? args[0] : "demo";
		String account = args.length > 1 ? args[1] : "admin";
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("ibps-host-context.xml")) {
			SaasTenantRepository tenants = context.getBean(SaasTenantRepository.class);
			SaasTenantPo tenant = new SaasTenantPo();
			tenant.setCode(code);
			tenant.setName(code);
			tenant.setStatus(TenantStatus.ENABLED.getValue());
			tenant.setApproveStatus(TenantApproveStatus.PASSED.getValue());
			tenant.setSchemaStatus(TenantSchemaStatus.WAIT.getValue());
			tenants.newInstance(tenant).create();

			SaasTenantUserRepository users = context.getBean(SaasTenantUserRepository.class);
			SaasTenantUserPo manager = new SaasTenantUserPo();
			manager.setTenantId(tenant.getId());
			manager.setAccount(account);
			manager.setPassword("123456");
			manager.setName(account);
			manager.setIsSuper("Y");
			manager.setStatus(TenantApproveStatus.WAIT.getValue());
			users.newInstance(manager).create();
			SaasTenantUserPo decision = new SaasTenantUserPo();
			decision.setId(manager.getId());
			decision.setStatus(TenantApproveStatus.PASSED.getValue());
			users.newInstance(decision).doApprove();

			TenantSchemaUtil.create(tenant.getId());
			for (int i = 0; i < 300 && !TenantSchemaStatus.CREATED.getValue().equals(tenant.getSchemaStatus())
					&& !TenantSchemaStatus.FAILED.getValue().equals(tenant.getSchemaStatus()); i++) {
				Thread.sleep(100);
				tenant = tenants.get(tenant.getId());
			}
			System.out.println("租户 " + code + "：空间状态 " + tenant.getSchemaStatus() + "，空间 " + tenant.getSchema());
			SpiUserService spi = ServiceLoader.load(SpiUserService.class).iterator().next();
			System.out.println("getByAccount(" + account + ")：" + JacksonUtil.toJsonString(spi.getByAccount(account)));
		}
	}
}
