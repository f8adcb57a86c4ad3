/*
 * Receives the begin and result notifications for a business-sync WorkerWrapper. Both hooks are
 * empty, so the sync's success, failure or timeout is not acted on here.
 */
package com.lc.ibps.saas.thread.jd;

import com.jd.platform.async.callback.ICallback;
import com.jd.platform.async.worker.WorkResult;
import com.lc.ibps.saas.thread.jd.entity.SaasBusinessSyncEntity;

/**
 * @类功能说明 租户业务同步回调类
 */
public class TenantBusinessSyncCallback implements ICallback<SaasBusinessSyncEntity, Void> {

	public void begin() {
	}
	
	@Override
	public void result(boolean success, SaasBusinessSyncEntity param, WorkResult<Void> workResult) {
	}
}
