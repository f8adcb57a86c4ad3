/*
 * Receives the begin and result notifications for a schema create or drop wrapper. Both hooks are
 * empty, so the outcome is not acted on here.
 */
package com.lc.ibps.saas.thread.jd;

import com.jd.platform.async.callback.ICallback;
import com.jd.platform.async.worker.WorkResult;
import com.lc.ibps.saas.thread.jd.entity.SaasSchemaEntity;

/**
 * @类功能说明 租户模式创建删除回调类
 */
public class TenantSchemaCallback implements ICallback<SaasSchemaEntity, Void> {

	public void begin() {
	}
	
	@Override
	public void result(boolean success, SaasSchemaEntity param, WorkResult<Void> workResult) {
	}

}
