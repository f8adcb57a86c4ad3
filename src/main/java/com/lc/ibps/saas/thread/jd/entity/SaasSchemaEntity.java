/*
 * A mutable holder that passes a SchemaThreadVo and an optional builder callback from
 * TenantSchemaUtil.start to TenantSchemaWorker, which forwards both unchanged to
 * SaasSchemaBuilder.
 */
package com.lc.ibps.saas.thread.jd.entity;

import com.lc.ibps.saas.persistence.vo.SchemaThreadVo;
import com.lc.ibps.saas.schema.SaasSchemaBuilderCallback;

/**
 * @类功能说明 租户模式参数实体
 */
public class SaasSchemaEntity {
	
	private SchemaThreadVo param;
	/**
	 * This is null for create and drop, which pass none; only direct callers of start set it.
	 */
	private SaasSchemaBuilderCallback callback;
	
	/**
	 * 租户模式参数
	 * @param param
	 * @param callback
	 */
	public SaasSchemaEntity(SchemaThreadVo param, SaasSchemaBuilderCallback callback) {
		super();
		this.param = param;
		this.callback = callback;
	}

	public SchemaThreadVo getParam() {
		return param;
	}

	public void setParam(SchemaThreadVo param) {
		this.param = param;
	}

	public SaasSchemaBuilderCallback getCallback() {
		return callback;
	}

	public void setCallback(SaasSchemaBuilderCallback callback) {
		this.callback = callback;
	}
}
