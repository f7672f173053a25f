/*
 * Declares the operations on clothing item records: reads by id or in bulk, single and batch
 * upserts, updates of availability and wear time, deletes by id or id list, and a bulk laundry
 * call. Every method except the two observe calls takes a trailing d_2 argument typed by its
 * result and returns Object.
 */
package com.dallavia.app.data.local.db;

import D5.D_2;
import H5.d_2;
import g6.g_2;

import java.util.List;

public interface ClothingItemDao {
	Object deleteById(String id, d_2<? super D_2> continuation);
	Object deleteByIds(List<String> ids, d_2<? super D_2> continuation);
	Object getAll(d_2<? super List<ClothingItemEntity>> continuation);
	Object getById(String id, d_2<? super ClothingItemEntity> continuation);
	Object markItemsWorn(List<String> ids, long wornAt, d_2<? super D_2> continuation);
	Object markItemsWornOnDate(List<String> ids, long wornAt, d_2<? super D_2> continuation);
	/**
	 * Returns g_2 directly with no d_2 argument.
	 */
	g_2 observeAll();
	g_2 observeById(String id);
	Object update(ClothingItemEntity clothingItemEntity, d_2<? super D_2> continuation);
	Object updateAvailability(String id, String availability, d_2<? super D_2> continuation);
	Object updateAvailabilityForIds(List<String> ids, String availability, d_2<? super D_2> continuation);
	Object upsert(ClothingItemEntity clothingItemEntity, d_2<? super D_2> continuation);
	Object upsertAll(List<ClothingItemEntity> items, d_2<? super D_2> continuation);
	Object washAllLaundry(d_2<? super D_2> continuation);
}
