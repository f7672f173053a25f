/*
 * Declares reads, observation and single or batch upserts of cooldown rule records, with no delete
 * or update by id.
 */
package com.dallavia.app.data.local.db;

import D5.D_2;
import H5.d_2;
import g6.g_2;

import java.util.List;

public interface CooldownRuleDao {
	Object getAll(d_2<? super List<CooldownRuleEntity>> continuation);
	g_2 observeAll();
	Object upsert(CooldownRuleEntity cooldownRuleEntity, d_2<? super D_2> continuation);
	Object upsertAll(List<CooldownRuleEntity> rules, d_2<? super D_2> continuation);
}
