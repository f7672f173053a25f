/*
 * Declares shopping recommendation operations: batch upsert, delete by id, a boolean purchased
 * flag per id, a clearUnpurchased call taking no id, and observe-all.
 */
package com.dallavia.app.data.local.db;

import D5.D_2;
import H5.d_2;
import g6.g_2;

import java.util.List;

public interface ShoppingDao {
	Object clearUnpurchased(d_2<? super D_2> continuation);
	Object deleteById(String id, d_2<? super D_2> continuation);
	g_2 observeAll();
	Object setPurchased(String id, boolean purchased, d_2<? super D_2> continuation);
	Object upsertAll(List<ShoppingRecommendationEntity> recommendations, d_2<? super D_2> continuation);
}
