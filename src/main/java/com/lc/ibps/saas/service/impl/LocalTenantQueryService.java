/*
 * Looks up tenant records with tenant filtering switched off for each query, and turns the
 * entities into generic maps by writing them to JSON and reading that back. Both methods set the
 * ignore flag before the repository call and clear it in finally, so the flag is reset even when
 * the query throws. Any failure is rethrown wrapped in TenantException.
 */
package com.lc.ibps.saas.service.impl;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.db.tenant.service.ITenantQueryService;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.saas.base.db.tenant.exception.TenantException;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 租户查询
 */
@Repository("localTenantQueryService")
public class LocalTenantQueryService implements ITenantQueryService {

	@Autowired
	private SaasTenantRepository saasTenantRepository;

	@Override
	public Map<String, Object> get(String id) {
		try {
			//忽略租户
			TenantContext.ignore();
			//租户信息
			SaasTenantPo po = saasTenantRepository.get(id);
			// No record yields null. Otherwise the map's keys are the entity's JSON property
			// names.
			return BeanUtils.isEmpty(po) ? null : JacksonUtil.toMap(JacksonUtil.toJsonString(po));
		} catch (Exception e) {
			throw new TenantException(e);
		}finally {
			//清除忽略租户
			TenantContext.clearIgnore();
		}
	}

	@Override
	public List<Map> findAllPassed() {
		try {
			//忽略租户
			TenantContext.ignore();
			//租户信息
			List<SaasTenantPo> pos = saasTenantRepository.findAllPassed();
			// An empty or missing list returns null rather than an empty list.
			return BeanUtils.isEmpty(pos) ? null : JacksonUtil.getDTOList(JacksonUtil.toJsonString(pos), Map.class);
		} catch (Exception e) {
			throw new TenantException(e);
		}finally {
			//清除忽略租户
			TenantContext.clearIgnore();
		}
	}

}
