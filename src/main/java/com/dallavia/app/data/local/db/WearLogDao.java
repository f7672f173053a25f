/*
 * Declares wear log access keyed by long time values: getForDay and observeForDay take one day,
 * getSince a lower bound, and the rest work by String id or on all records.
 */
package com.dallavia.app.data.local.db;

import D5.D_2;
import H5.d_2;
import g6.g_2;

import java.util.List;

public interface WearLogDao {
	Object deleteById(String id, d_2<? super D_2> continuation);
	Object getForDay(long day, d_2<? super List<WearLogEntity>> continuation);
	Object getSince(long since, d_2<? super List<WearLogEntity>> continuation);
	g_2 observeAll();
	g_2 observeForDay(long day);
	Object upsert(WearLogEntity wearLogEntity, d_2<? super D_2> continuation);
}
