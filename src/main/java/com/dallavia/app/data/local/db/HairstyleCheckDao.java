/*
 * Declares access to hairstyle check records by String id, plus a write of only the suggestions
 * JSON text and an observe of all records.
 */
package com.dallavia.app.data.local.db;

import D5.D_2;
import H5.d_2;
import g6.g_2;

public interface HairstyleCheckDao {
	Object deleteById(String id, d_2<? super D_2> continuation);
	Object getById(String id, d_2<? super HairstyleCheckEntity> continuation);
	g_2 observeAll();
	Object updateSuggestionsJson(String id, String suggestionsJson, d_2<? super D_2> continuation);
	Object upsert(HairstyleCheckEntity hairstyleCheckEntity, d_2<? super D_2> continuation);
}
