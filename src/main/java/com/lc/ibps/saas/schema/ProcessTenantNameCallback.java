/*
 * Declares one no-argument done() method that implementations supply and callers invoke.
 */
package com.lc.ibps.saas.schema;

public interface ProcessTenantNameCallback {
	void done();
}
