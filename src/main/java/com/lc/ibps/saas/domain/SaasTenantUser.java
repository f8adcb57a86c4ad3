package com.lc.ibps.saas.domain;

import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.db.table.model.DefaultColumn;
import com.lc.ibps.base.db.tenant.utils.TenantUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidation;
import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidator;
import com.lc.ibps.base.saas.constants.TenantApproveStatus;
import com.lc.ibps.base.saas.constants.TenantUserRel;
import com.lc.ibps.base.saas.constants.TenantUserType;
import com.lc.ibps.org.party.persistence.entity.PartyUniquePo;
import com.lc.ibps.org.party.repository.PartyUniqueRepository;
import com.lc.ibps.saas.base.db.tenant.exception.TenantException;
import com.lc.ibps.saas.persistence.dao.SaasTenantUserDao;
import com.lc.ibps.saas.persistence.dao.SaasTenantUserQueryDao;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserRelPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;
import com.lc.ibps.saas.repository.SaasTenantUserRelRepository;
import com.lc.ibps.saas.repository.SaasTenantUserRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Scope;
import org.springframework.transaction.annotation.Transactional;

/**
 * 租户用户表
 */
@Transactional
@Scope("prototype")
public class SaasTenantUser extends AbstractDomain<String, SaasTenantUserPo> {
	@Resource
	private SaasTenantUserDao saasTenantUserDao;
	@Resource
	private SaasTenantUserQueryDao saasTenantUserQueryDao;
	@Resource
	private SaasTenantUserRepository saasTenantUserRepository;
	@Resource
	private SaasTenantUserRelRepository saasTenantUserRelRepository;
	@Resource
	private SaasTenantRepository saasTenantRepository;
	@Resource
    @Lazy
    private PartyUniqueRepository partyUniqueRepository;

	@Override
	protected void init() {
		// Account, email and mobile are each checked for uniqueness against the party unique
		// records, which saveUnique keeps in step with this user.
		DefaultColumn accountColumn = new DefaultColumn("account", "ACCOUNT_", "账号");
		DefaultColumn emailColumn = new DefaultColumn("email", "EMAIL_", "邮箱");
		DefaultColumn mobileColumn = new DefaultColumn("mobile", "MOBILE_", "手机号码");
		UniquePropertyValidation validation = new UniquePropertyValidation(this.getClass(), accountColumn, emailColumn, mobileColumn);
		this.getDao().getUniquePropertyValidator().setValidation(validation);
		this.getDao().getUniquePropertyValidator().setRepository((IRepository) partyUniqueRepository);
		// Uniqueness is scoped per tenant only while multi-tenancy is enabled.
		if (TenantUtil.isTenantEnabled()) {
			((UniquePropertyValidator) this.getDao().getUniquePropertyValidator()).setTenantUnique(true);
		}
		((UniquePropertyValidator) this.getDao().getUniquePropertyValidator()).setSingleUniqueValue(true);
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.tenant";
	}

	@Override
	protected IDao<String, SaasTenantUserPo> getInternalDao() {
		return saasTenantUserDao;
	}

	@Override
	protected IQueryDao<String, SaasTenantUserPo> getInternalQueryDao() {
		return saasTenantUserQueryDao;
	}

	/**
	 * 加密密码并计算数据校验值
	 *
	 * @param tenantUserPo 租户用户
	 */
	@Override
	protected void fillData(SaasTenantUserPo tenantUserPo) {
		// The password is hashed first, so the check value below is built from the hash rather
		// than the plain password.
		tenantUserPo.setPassword(EncryptUtil.encryptSha256(tenantUserPo.getPassword()));
		// Check value is SHA-256 of account + hashed password + isSuper, concatenated in that
		// order.
		tenantUserPo.setDataCheck(EncryptUtil.encryptSha256(tenantUserPo.getAccount() + tenantUserPo.getPassword() + tenantUserPo.getIsSuper()));
	}

	@Override
	public void create() {
		// The unique record is written after the user, using the same id; deleteInternal removes
		// it by that id.
		super.create();
		// 建立用户与租户的关系信息
		SaasTenantUserRelPo rel = new SaasTenantUserRelPo();
		rel.setAccount(getData().getAccount());
		rel.setTenantId(getData().getTenantId());
		// The user created here becomes the master, super-manager user of its tenant.
		rel.setRelType(TenantUserRel.MASTER.getValue());
		rel.setType(TenantUserType.SUPER_MANAGER.getValue());

		SaasTenantUserRel saasTenantUserRel = saasTenantUserRelRepository.newInstance(rel);
		saasTenantUserRel.save();

		saveUnique();
	}
	/**
	 * Self-registration starts in WAIT status and gets no tenant relation, unlike create.
	 */
	public void register(){
		SaasTenantUserPo tenantUserPo = getData();
		tenantUserPo.setStatus(TenantApproveStatus.WAIT.getValue());
		super.create();
		saveUnique();
	}
	@Override
	protected void updateInternal() {
		super.updateInternal();
		saveUnique();
	}

	private void saveUnique(){
		PartyUniquePo partyUniquePo = new PartyUniquePo();
		partyUniquePo.setId(getId());
		partyUniquePo.setAccount(getData().getAccount());
		partyUniquePo.setEmail(getData().getEmail());
		// The mobile value checked for uniqueness comes from the user's phone field.
		partyUniquePo.setMobile(getData().getPhone());
		partyUniqueRepository.newInstance(partyUniquePo).save();
	}
	public void doApproveBatch(String approveStatus, String... ids) {
		if (BeanUtils.isEmpty(ids)) {
			throw new BaseException("请选择数据！");
		}
		// Each id replaces this instance's data in turn. A TenantException for one id stops the
		// loop for the rest.
		for (String id : ids) {
			SaasTenantUserPo saasTenantUserPo = new SaasTenantUserPo();
			saasTenantUserPo.setId(id);
			saasTenantUserPo.setStatus(approveStatus);
			super.setData(saasTenantUserPo);
			doApprove();
		}
	}

	public void doApprove(){
		SaasTenantUserPo saasTenantUserPo = this.getData();
		SaasTenantUserPo po = saasTenantUserRepository.get(saasTenantUserPo.getId());
		// Only records not yet passed or refused may change. Only the status is taken from the
		// input; other fields come from the stored row.
		if (TenantApproveStatus.eqs(po.getStatus(),TenantApproveStatus.PASSED,TenantApproveStatus.REFUSED)){
			throw new TenantException("该记录已"+TenantApproveStatus.getLabel(po.getStatus()));
		}
		po.setStatus(saasTenantUserPo.getStatus());
		super.setData(po);
		this.save();
	}

	/**
	 * 按租户ID，删除租户响应的所有用户信息
	 */
	public void deleteByTenantId() {
		String tenantId = getData().getTenantId();
		List<SaasTenantUserPo> list = saasTenantUserRepository.findByKey("findByTenantId", "findIdsByTenantId", tenantId);
		// Each id goes through delete(), the same path as a single deletion.
		for (SaasTenantUserPo po : list) {
			delete(po.getId());
		}
	}

	/**
	 * 删除用户，同时删除其租户关系和唯一性信息
	 *
	 * @param id 用户ID
	 */
	@Override
	protected void deleteInternal(String id) {
		// The stored row is read before anything is removed, because the relation is found by its
		// tenant id and account.
		SaasTenantUserPo po = saasTenantUserRepository.get(id);
		SaasTenantUserRel saasTenantUserRel = saasTenantUserRelRepository.newInstance(new SaasTenantUserRelPo(po.getTenantId(), po.getAccount()));
		saasTenantUserRel.deleteByTenantIdAccout();
		partyUniqueRepository.newInstance().delete(id);
		// The user row goes last, after its relation and unique record.
		super.deleteInternal(id);
	}
	
}
