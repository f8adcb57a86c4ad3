/*
 * Implements the SpiUserService contract on top of the tenant, tenant-user and account-to-tenant
 * relation tables. It answers lookups about tenants and accounts, and resolves an account to a
 * PartyUserPo. It also pushes password changes, employee edits and employee removals into every
 * other tenant the account is related to. Every read of those three repositories runs between
 * TenantContext.ignore and clearIgnore. Each per-tenant write runs between
 * forceTenant/setStopPropagation and their clear calls. Each pair is closed in a finally block, so
 * the context is restored even when a call throws.
 */
package com.lc.ibps.saas.spi;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.string.StringValidator;
import com.lc.ibps.base.db.model.OperatorParamter;
import com.lc.ibps.base.saas.constants.TenantApproveStatus;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.base.saas.constants.TenantStatus;
import com.lc.ibps.base.saas.constants.TenantUserRel;
import com.lc.ibps.base.saas.constants.TenantUserType;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.org.party.domain.PartyEmployee;
import com.lc.ibps.org.party.domain.PartyUser;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.repository.DefaultPartyUserRepository;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyUserRepository;
import com.lc.ibps.org.spi.SpiUserService;
import com.lc.ibps.saas.base.db.tenant.exception.TenantException;
import com.lc.ibps.saas.domain.SaasTenantUser;
import com.lc.ibps.saas.domain.SaasTenantUserRel;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantUserRelPo;
import com.lc.ibps.saas.repository.SaasTenantRepository;
import com.lc.ibps.saas.repository.SaasTenantUserRelRepository;
import com.lc.ibps.saas.repository.SaasTenantUserRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Has no fields: each method fetches its repositories through AppUtil.getBean on every call, so
 * nothing is carried between calls.
 */
public class TenantSpiUserService implements SpiUserService {
	
    /**
     * 获取审批通过的租户
     * @return
     */

    @Override
    public List<Map> findAllPassed() {	
    	// Declared outside the try so the result is still in scope after the finally block has
    	// cleared the ignore flag.
    	List<SaasTenantPo> passedList = null;
        try {
            //忽略租户
            TenantContext.ignore();
            //仓库
            SaasTenantRepository saasTenantRepository = AppUtil.getBean(SaasTenantRepository.class);
            //查询
            passedList = saasTenantRepository.findAllPassed();
        } catch (Exception e) {
            throw new TenantException(e);
        } finally {
            //清除忽略租户
            TenantContext.clearIgnore();
        }

        // Round-trips the entities through a JSON string so callers receive plain maps instead of
        // SaasTenantPo objects.
        return JacksonUtil.getDTOList(JacksonUtil.toJsonString(passedList), Map.class);
    }
    
	@Override
	public boolean isTenantAdmin(String account,OperatorParamter... paramters) {
		// The inner try turns any failure into BaseException, while the outer finally clears the
		// ignore flag on every exit, including the three early returns below.
		try {
			try {
				//忽略租户
				TenantContext.ignore();
				//租户用户关系
				SaasTenantUserRelRepository saasTenantUserRelRepository=AppUtil.getBean(SaasTenantUserRelRepository.class);
				// Only the account's master relation is consulted; secondary relations to other
				// tenants never make it an admin.
				SaasTenantUserRelPo rel= saasTenantUserRelRepository.getMasterByAccount(account);
				//账号未绑定租户
				if (BeanUtils.isEmpty(rel)) {
					return false;
				}
				//超级管理员和普通管理员
				if(TenantUserType.SUPER_MANAGER.getValue().equals(rel.getType())||TenantUserType.MANAGER.getValue().equals(rel.getType())){
					return true;
				}
				return false;
				
			} catch (Exception e) {
				throw new BaseException(e);
			}
		} finally {
			//清除忽略租户
			TenantContext.clearIgnore();
		}

		
	
	}
	
	/**
	 * 判断是否是租户(租户用户)
	 * @param mobile
	 * @return
	 */
	@Override
	public boolean isTenantUser(String mobile,OperatorParamter... paramters) {
		try {
            //忽略租户
            TenantContext.ignore();
           //租户用户仓库
            SaasTenantUserRepository saasTenantUserRepository = AppUtil.getBean(SaasTenantUserRepository.class);
            // True whenever a tenant-user row exists for this phone number, whatever its approval
            // status.
            SaasTenantUserPo saasTenantUserPo =saasTenantUserRepository.getByPhone(mobile);
            
            //若有值则为租户用户,则为创建的租户,若无值则为后台用户
            
            return BeanUtils.isNotEmpty(saasTenantUserPo);
        } catch (Exception e) {
            throw new TenantException(e);
        } finally {
            //清除忽略租户
            TenantContext.clearIgnore();
        }
		
	}


	/**
	 * 修改密码
	 * @param mobile
	 * @param password
	 */
	@Override
	public void updateTenantPassword(String mobile, String password,OperatorParamter... paramters) {
		try {
            //忽略租户
            TenantContext.ignore();
           //租户用户仓库
            SaasTenantUserRepository saasTenantUserRepository = AppUtil.getBean(SaasTenantUserRepository.class);
            SaasTenantUserPo saasTenantUserPo = saasTenantUserRepository.getByPhone(mobile);
            // The password is stored as a SHA-256 hash of the value passed in.
            saasTenantUserPo.setPassword(EncryptUtil.encryptSha256(password));
            // Must run after the password line, because the check value covers account + new
            // password hash + isSuper; reversing the order would seal the old hash.
            saasTenantUserPo.setDataCheck(EncryptUtil.encryptSha256(saasTenantUserPo.getAccount() + saasTenantUserPo.getPassword() + saasTenantUserPo.getIsSuper()));
            SaasTenantUser saasTenantUser = saasTenantUserRepository.newInstance(saasTenantUserPo);
            saasTenantUser.save();
        } catch (Exception e) {
            throw new TenantException(e);
        } finally {
            //清除忽略租户
            TenantContext.clearIgnore();
        }
		
	}

	
	/**
	 * 租户账号修改密码
	 * @param tenantId
	 * @param account
	 * @param password
	 */
	@Override
	public void updateTenantPassword(String tenantId,String account,String password,OperatorParamter... paramters) {
		// The relations are read under the ignore flag, and the per-tenant updates then run
		// afterwards in a separate forced context.
		List<SaasTenantUserRelPo> rels=null;
		try {
			//忽略租户
			TenantContext.ignore();
			//租户用户关系
			SaasTenantUserRelRepository saasTenantUserRelRepository=AppUtil.getBean(SaasTenantUserRelRepository.class);
			rels= saasTenantUserRelRepository.findByAccount(account);
		} catch (Exception e) {
			throw new BaseException(e);
		} finally {
			//清除忽略租户
			TenantContext.clearIgnore();
		}
		// A null or empty relation list means the account has no tenant links, and nothing is
		// updated.
		if(BeanUtils.isNotEmpty(rels)){
			//用户
			PartyUserRepository partyUserRepository =AppUtil.getBean(PartyUserRepository.class);
			// One domain instance is reused for every tenant; setData replaces its record on each
			// pass.
			PartyUser partyUser=partyUserRepository.newInstance();
			for(SaasTenantUserRelPo  rel:rels){
				//排除修改密码所属租户的人员
				if(rel.getTenantId().equals(tenantId)){continue;}
				try {
					//动态修改租户
					TenantContext.forceTenant(rel.getTenantId());
					TenantContext.setStopPropagation(true);
					PartyUserPo po= partyUserRepository.getByAccount(account);
					// Unlike the mobile overload, no EncryptUtil call is made here; the value is
					// passed on exactly as received.
					po.setPassword(password);
					partyUser.setData(po);
					partyUser.updatePassword();
				} catch (Exception e) {
					throw new BaseException(e);
				} finally {
					//清除租户
					TenantContext.clearForceTenant();
					//取消租户下的切面
					TenantContext.clearStopPropagation();
				}
			}
		}
	}
	/**
	 * 更新租户人员信息
	 * @param tenantId,id
	 */
	@Override
	public void updateEmployeeForTenant(String tenantId,String id,OperatorParamter... paramters) {				
		List<SaasTenantUserRelPo> rels=null;
		try {
			DefaultPartyUserRepository defaultPartyUserRepository = AppUtil.getBean(DefaultPartyUserRepository.class);
			// Read before ignore is set, so the user is looked up under whatever tenant context is
			// current when this method is called.
			DefaultPartyUserPo user = (DefaultPartyUserPo)defaultPartyUserRepository.get(id);
			//忽略租户
			TenantContext.ignore();
			//租户用户关系
			SaasTenantUserRelRepository saasTenantUserRelRepository=AppUtil.getBean(SaasTenantUserRelRepository.class);
			rels= saasTenantUserRelRepository.findByAccount(user.getAccount());
		} catch (Exception e) {
			throw new BaseException(e);
		} finally {
			//清除忽略租户
			TenantContext.clearIgnore();
		}
		
		// With no relations, the loop below is skipped entirely.
		if(BeanUtils.isNotEmpty(rels)){
			//用户
			PartyEmployeeRepository partyEmployeeRepository =AppUtil.getBean(PartyEmployeeRepository.class);
			PartyEmployee partyEmployee=partyEmployeeRepository.newInstance();
			for(SaasTenantUserRelPo  rel:rels){
				//排除当前更改租户下的人员
				if(rel.getTenantId().equals(tenantId)){continue;}
				try {
					//动态修改租户
					TenantContext.forceTenant(rel.getTenantId());
					TenantContext.setStopPropagation(true);
					// The same id is used to find the employee record inside each other tenant.
					PartyEmployeePo po= partyEmployeeRepository.get(id);
					// Nine fields are copied from named parameters ("address" through "wcAccount")
					// onto the record before it is updated in that tenant.
					po.setAddress(OperatorParamter.Builder.create().get("address",paramters));
					po.setEmail(OperatorParamter.Builder.create().get("email",paramters));
					po.setMobile(OperatorParamter.Builder.create().get("mobile",paramters));
					po.setName(OperatorParamter.Builder.create().get("name",paramters));
					po.setPhoto(OperatorParamter.Builder.create().get("photo",paramters));
					po.setProfile(OperatorParamter.Builder.create().get("profile",paramters));
					po.setQq(OperatorParamter.Builder.create().get("qq",paramters));
					po.setStatus(OperatorParamter.Builder.create().get("status",paramters));
					po.setWcAccount(OperatorParamter.Builder.create().get("wcAccount",paramters));
					partyEmployee.setData(po);
					partyEmployee.update();
				} catch (Exception e) {
					throw new BaseException(e);
				} finally {
					//清除租户
					TenantContext.clearForceTenant();
					//取消租户下的切面
					TenantContext.clearStopPropagation();
				}
			}
		}		
	}
	
	@Override
	public PartyUserPo getByAccount(String account,OperatorParamter... paramters) {	
		// Boolean.valueOf yields true only for the text "true" in any letter case. For example,
		// "TRUE" gives true, while "yes", "1" or a null value give false.
		boolean admin=Boolean.valueOf(OperatorParamter.Builder.create().get("admin",paramters));
		PartyUserPo user = null;
		//后台用户
		if (admin){
			// Admin accounts skip the relation table and are resolved only from the tenant-user
			// table.
			try {
				//忽略租户
				TenantContext.ignore();
				//获取租户 用户
				user=this.getByTenantUser(account);
			} catch (Exception e) {
				throw new BaseException(e);
			} finally {
				//清除忽略租户
				TenantContext.clearIgnore();
			}
			
		}
		//非后台用户
		else{
		// The non-admin path starts from the account's master relation to decide which tenant to
		// search.
		SaasTenantUserRelPo rel = null;
		try {
			//忽略租户
			TenantContext.ignore();
			//租户用户关系
			SaasTenantUserRelRepository saasTenantUserRelRepository=AppUtil.getBean(SaasTenantUserRelRepository.class);
			rel= saasTenantUserRelRepository.getMasterByAccount(account);
		} catch (Exception e) {
			throw new BaseException(e);
		} finally {
			//清除忽略租户
			TenantContext.clearIgnore();
		}
		
		//账号已关联租户
		if (BeanUtils.isNotEmpty(rel)) {
			
			try {
				//强制设置租户(根据账号获取租户的人员)
				TenantContext.forceTenant(rel.getTenantId());
				user=this.getUser(account);
				// Stamps the found user with its master tenant id, so the caller knows which
				// tenant it came from.
				if (BeanUtils.isNotEmpty(user)) {user.setTenantId(rel.getTenantId());}
			} catch (Exception e) {
				throw new BaseException(e);
			} finally {
				//清除强制租户
				TenantContext.clearForceTenant();
			}
			
			//若无值则为租户用户
			if (BeanUtils.isEmpty(user)) {
				try {
					//忽略租户
					TenantContext.ignore();
					user=this.getByTenantUser(account);
				} catch (Exception e) {
					throw new BaseException(e);
				} finally {
					//清除忽略租户
					TenantContext.clearIgnore();
				}
				
			}
		} else {
			// With no master relation at all, only the tenant-user table is searched.
			try{
				//忽略租户
				TenantContext.ignore();
				user=this.getByTenantUser(account);			
			} catch (Exception e) {
				throw new BaseException(e);
			} finally {
				//清除忽略租户
				TenantContext.clearIgnore();
			}
			
		}
		}
	// Null when no lookup path found a user.
	return 	user;
	}
	/**
	 * 根据账号获取主租户
	 * @return
	 */
	public Map<String, Object> getMainTenantByAccount(String account) {
		try {
            //忽略租户
            TenantContext.ignore();
           //租户仓库
            SaasTenantRepository saasTenantRepository = AppUtil.getBean(SaasTenantRepository.class);
            //租户用户关系
			SaasTenantUserRelRepository saasTenantUserRelRepository=AppUtil.getBean(SaasTenantUserRelRepository.class);
			// Only the master relation determines the main tenant; other relations are ignored.
			SaasTenantUserRelPo rel= saasTenantUserRelRepository.getMasterByAccount(account);
			
			if(BeanUtils.isNotEmpty(rel)){
				SaasTenantPo saasTenantPo= saasTenantRepository.get(rel.getTenantId());
				//若无值则为普通用户
	            return BeanUtils.isEmpty(saasTenantPo) ? Maps.newHashMap() : JacksonUtil.toMap(JacksonUtil.toJsonString(saasTenantPo));
			}
        } catch (Exception e) {
            throw new BaseException(e);
        } finally {
            //清除忽略租户
            TenantContext.clearIgnore();
        }		
        // Reached when the account has no master relation; the finally block has already cleared
        // the ignore flag.
        return Maps.newHashMap();
	}
	/**
	 * 获取账号所属的所有租户
	 * @param account
	 * @return
	 */
	public List<Map> findTenantByAccount(String account) {
		try {
            //忽略租户
            TenantContext.ignore();
           //租户仓库
            SaasTenantRepository saasTenantRepository = AppUtil.getBean(SaasTenantRepository.class);
            //租户用户关系
			SaasTenantUserRelRepository saasTenantUserRelRepository=AppUtil.getBean(SaasTenantUserRelRepository.class);
			List<SaasTenantUserRelPo> rels= saasTenantUserRelRepository.findByAccount(account);
			
			if(BeanUtils.isNotEmpty(rels)){
				// Collects the tenant id of every relation the account has, master or not, for a
				// single findByIds query.
				List<String> ids=new ArrayList<String>();
				for(SaasTenantUserRelPo rel:rels){					
					ids.add(rel.getTenantId());
				}
				List<SaasTenantPo> saasTenantPoList= saasTenantRepository.findByIds(ids);
				//若无值则为普通用户
				return BeanUtils.isEmpty(saasTenantPoList) ? Lists.newArrayList() : JacksonUtil.getDTOList(JacksonUtil.toJsonString(saasTenantPoList), Map.class);
			}
        } catch (Exception e) {
            throw new BaseException(e);
        } finally {
            //清除忽略租户
            TenantContext.clearIgnore();
        }		
        return Lists.newArrayList();
	}
	/**
	 * 根据账户获取用户信息
	 * @param account
	 * @return
	 */
    private PartyUserPo getUser(String account){  
    	DefaultPartyUserRepository defaultPartyUserRepository = AppUtil.getBean(DefaultPartyUserRepository.class);
		DefaultPartyUserPo user;
		// The account string is tested as a mobile number first, then as an email; anything else
		// is treated as an account name. A string matching both formats is always looked up by
		// mobile.
		if (StringValidator.isMobile(account)) {
			user = defaultPartyUserRepository.getByMobile(account);
		} else if (StringValidator.isEmail(account)) {
			user = defaultPartyUserRepository.getByEmail(account);
		} else {
			user = defaultPartyUserRepository.getByAccount(account);
		}
		return user;   	
    }

    /**
	 * 根据账户获取租户用户信息
	 * @param account
	 * @return
	 */
    private PartyUserPo  getByTenantUser(String account){
    	PartyUserPo user =null;     	
    	//租户用户仓库
		 SaasTenantUserRepository saasTenantUserRepository = AppUtil.getBean(SaasTenantUserRepository.class);
		 SaasTenantUserPo tenantUser =null;
		 // Uses the same mobile, then email, then account-name order as getUser, but against the
		 // tenant-user table.
		 if(StringValidator.isMobile(account)){
			tenantUser= saasTenantUserRepository.getByPhone(account);
		 }else if(StringValidator.isEmail(account)){
			 tenantUser=  saasTenantUserRepository.getByEmail(account);
		 }else{
			 tenantUser=  saasTenantUserRepository.getByAccount(account);
		 }
         // No matching tenant user returns null without any status checks.
         if(BeanUtils.isNotEmpty(tenantUser)){
        	//租户用户审核状态
        	 String status=tenantUser.getStatus();
        	 // The checks run in a fixed order: user approval, tenant approval, schema creation,
        	 // then tenant enabled. The first one that fails throws with its own message, and the
        	 // user is not returned.
        	 if(!TenantApproveStatus.PASSED.getValue().equals(status)){
        		 throw new BaseException("租户用户未审核！"); 
        	 }
             // The converted user is built before the tenant checks, but it only reaches the
             // caller if all three tenant checks pass.
             user= saasTenantUserRepository.toPartyUserPo(tenantUser);
             //租户
             SaasTenantRepository saasTenantRepository =  AppUtil.getBean(SaasTenantRepository.class);
             SaasTenantPo saasTenantPo= saasTenantRepository.get(tenantUser.getTenantId());
             if(!TenantApproveStatus.PASSED.getValue().equals(saasTenantPo.getApproveStatus())){
                 throw new BaseException("租户未审核！"); 
             }
             if(!TenantSchemaStatus.CREATED.getValue().equals(saasTenantPo.getSchemaStatus())){
            	 throw new BaseException("租户空间未创建！"); 
             }
             if(!TenantStatus.ENABLED.getValue().equals(saasTenantPo.getStatus())){
                 throw new BaseException("租户已禁用！"); 
             }
         }
		return user;
    
    }

	@Override
	public void saveTenantUserRelation(String tenantId,String account,OperatorParamter... paramters) {
		try {
			//忽略租户
            TenantContext.ignore();
            //租户用户关系
            SaasTenantUserRelRepository saasTenantUserRelRepository=AppUtil.getBean(SaasTenantUserRelRepository.class);
            // The relation is keyed by tenant id and account.
            SaasTenantUserRelPo po=new SaasTenantUserRelPo(tenantId,account);
            
	            //默认值为主体关系
	            String relType=OperatorParamter.Builder.create().get("relType",paramters);
	            // Without a "relType" parameter the relation becomes the master relation. A second
	            // master relation for the same account would compete in getMasterByAccount.
	            po.setRelType(Optional.ofNullable(relType).orElse(TenantUserRel.MASTER.getValue()));
	        
	            //若无值则为普通用户
	            String type=OperatorParamter.Builder.create().get("type",paramters);
	            // Without a "type" parameter the account is recorded as an ordinary USER, which
	            // isTenantAdmin treats as non-admin.
	            po.setType(Optional.ofNullable(type).orElse(TenantUserType.USER.getValue()));

            SaasTenantUserRel saasTenantUserRel=saasTenantUserRelRepository.newInstance(po);
            saasTenantUserRel.save();

		} catch (Exception e) {
			throw new BaseException(e);
		} finally {
			//清除忽略租户
            TenantContext.clearIgnore();
		}			
	}
	@Override
	public void removeTenantUserRelation(String tenantId,String id,OperatorParamter... paramters) {
		List<SaasTenantUserRelPo> rels=null;
		String account=null;
		try {
			DefaultPartyUserRepository defaultPartyUserRepository = AppUtil.getBean(DefaultPartyUserRepository.class);
			// The account name is taken from the user record, so the relations found below are
			// matched by account and not by id.
			DefaultPartyUserPo user = (DefaultPartyUserPo)defaultPartyUserRepository.get(id);
			account=user.getAccount();
			//忽略租户
			TenantContext.ignore();
			//租户用户关系
			SaasTenantUserRelRepository saasTenantUserRelRepository=AppUtil.getBean(SaasTenantUserRelRepository.class);
			rels= saasTenantUserRelRepository.findByAccount(account);
		} catch (Exception e) {
			throw new BaseException(e);
		} finally {
			//清除忽略租户
			TenantContext.clearIgnore();
		}
		
		// Employee removal in the other tenants happens before the relation row is deleted. If a
		// removal throws, the method stops and the relation below stays in place.
		if(BeanUtils.isNotEmpty(rels)){
			//用户
			PartyEmployeeRepository partyEmployeeRepository =AppUtil.getBean(PartyEmployeeRepository.class);
			PartyEmployee partyEmployee=partyEmployeeRepository.newInstance();
			for(SaasTenantUserRelPo  rel:rels){
				//排除当前更改租户下的人员
				if(rel.getTenantId().equals(tenantId)){continue;}
				try {
					//动态修改租户
					TenantContext.forceTenant(rel.getTenantId());
					TenantContext.setStopPropagation(true);
					// The employee is removed by the same id in each other tenant.
					partyEmployee.removeByIds(new String[]{id});
				} catch (Exception e) {
					throw new BaseException(e);
				} finally {
					//清除租户
					TenantContext.clearForceTenant();
					//取消租户下的切面
					TenantContext.clearStopPropagation();
				}
			}
		}
		try {
			//忽略租户
            TenantContext.ignore();
            //租户用户关系
            SaasTenantUserRelRepository saasTenantUserRelRepository=AppUtil.getBean(SaasTenantUserRelRepository.class);
            // Deletes only the relation between this account and tenantId, matched by tenant id
            // and account.
            SaasTenantUserRelPo po=new SaasTenantUserRelPo(tenantId,account);
            SaasTenantUserRel saasTenantUserRel=saasTenantUserRelRepository.newInstance(po);
            saasTenantUserRel.deleteByTenantIdAccout();

		} catch (Exception e) {
			throw new BaseException(e);
		} finally {
			//清除忽略租户
            TenantContext.clearIgnore();
		}

	}
	
	
}
