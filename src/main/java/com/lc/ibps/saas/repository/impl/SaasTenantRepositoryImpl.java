/*
 * Tenant repository that wraps SaasTenantPo data in SaasTenant domain beans, reads through the
 * injected query DAO and reports ibps.tenant as its cache name, the same name the two tenant-user
 * repositories use. getInternal fills in a loaded tenant's parent name. findChildrens walks the
 * parent-child tree recursively to collect every descendant that matches a created filter.
 */
package com.lc.ibps.saas.repository.impl;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.saas.domain.SaasTenant;
import com.lc.ibps.saas.persistence.dao.SaasTenantQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class SaasTenantRepositoryImpl extends AbstractRepository<String, SaasTenantPo, SaasTenant> implements SaasTenantRepository {

    @Resource
    private SaasTenantQueryDao saasTenantQueryDao;

    @Override
    public SaasTenant newInstance() {
        SaasTenantPo po = new SaasTenantPo();
        // The domain object comes from the Spring context rather than a constructor, so it arrives
        // with its injected dependencies, and only its data is set here.
        SaasTenant saasTenant = AppUtil.getBean(SaasTenant.class);
        saasTenant.setData(po);
        return saasTenant;
    }

    @Override
    public SaasTenant newInstance(SaasTenantPo po) {
        SaasTenant saasTenant = AppUtil.getBean(SaasTenant.class);
        saasTenant.setData(po);
        return saasTenant;
    }

    @Override
    public String getInternalCacheName() {
        return "ibps.tenant";
    }

    @Override
    protected IQueryDao<String, SaasTenantPo> getQueryDao() {
        return saasTenantQueryDao;
    }

    @Override
    public void getInternal(SaasTenantPo p) {
        // Only tenants that have a non-blank parent id get a parent name; if the parent id points
        // to no tenant, parentName stays untouched.
        if (BeanUtils.isNotEmpty(p) && StringUtil.isNotBlank(p.getParentId())) {
            SaasTenantPo parent = get(p.getParentId());
            if(BeanUtils.isNotEmpty(parent)) {
                p.setParentName(parent.getName());
            }
        }
    }

    @Override
    public List<SaasTenantPo> findAllPassed() {
        // Passes null parameters, so any filtering comes from the findAllPassed statements
        // themselves.
        return findByKey("findAllPassed", "findAllPassedIds", null);
    }

    @Override
    public List<SaasTenantPo> findChildrens(String id, String created) {
        List<SaasTenantPo> result = new ArrayList<SaasTenantPo>();
        // The same created value is passed at every level of the recursion, so descendants are
        // filtered the same way as direct children.
        List<SaasTenantPo> children = findByKey("findChildrens", "findChildrensIds", b().a("parentId", id).a("created", created).p());
        if (BeanUtils.isNotEmpty(children)) {
            for (SaasTenantPo child : children) {
                result.add(child);
                // Depth-first, pre-order: each child comes right before its own descendants. For
                // example, if A has children B and C and B has child D, findChildrens(A) gives [B,
                // D, C].
                List<SaasTenantPo> descendants = findChildrens(child.getId(), created);
                if (BeanUtils.isNotEmpty(descendants)) {
                    result.addAll(descendants);
                }
            }
        }
        // Returns an empty list, never null, when there are no children.
        return result;
    }
}
