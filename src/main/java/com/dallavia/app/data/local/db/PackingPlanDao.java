/*
 * Declares access to packing plan records by String id; updateCheckedItems writes a list of String
 * entries for one plan, and observeAll returns g_2 with no d_2 argument.
 */
package com.dallavia.app.data.local.db;

import D5.D_2;
import H5.d_2;
import g6.g_2;

import java.util.List;

public interface PackingPlanDao {
	Object deleteById(String id, d_2<? super D_2> continuation);
	Object getById(String id, d_2<? super PackingPlanEntity> continuation);
	g_2 observeAll();
	Object updateCheckedItems(String id, List<String> checkedItems, d_2<? super D_2> continuation);
	Object upsert(PackingPlanEntity packingPlanEntity, d_2<? super D_2> continuation);
}
