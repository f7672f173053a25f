/*
 * Declares only upsert, delete by id and observe-all for mirror check records, with no
 * single-record read.
 */
package com.dallavia.app.data.local.db;

import D5.D_2;
import H5.d_2;
import g6.g_2;

public interface MirrorCheckDao {
	Object deleteById(String id, d_2<? super D_2> continuation);
	g_2 observeAll();
	Object upsert(MirrorCheckEntity mirrorCheckEntity, d_2<? super D_2> continuation);
}
