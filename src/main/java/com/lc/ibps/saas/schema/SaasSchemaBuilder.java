/*
 * Both start overloads take a SchemaThreadVo; one also accepts a SaasSchemaBuilderCallback.
 */
package com.lc.ibps.saas.schema;

import com.lc.ibps.saas.persistence.vo.SchemaThreadVo;

public interface SaasSchemaBuilder {
	void start(SchemaThreadVo param);

	void start(SchemaThreadVo param, SaasSchemaBuilderCallback callback);
}
