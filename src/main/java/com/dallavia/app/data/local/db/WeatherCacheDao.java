/*
 * Declares read, observe and upsert of the cached weather record; none takes an id, key or
 * location.
 */
package com.dallavia.app.data.local.db;

import D5.D_2;
import H5.d_2;
import g6.g_2;

public interface WeatherCacheDao {
	Object getWeather(d_2<? super WeatherCacheEntity> continuation);
	g_2 observeWeather();
	Object upsert(WeatherCacheEntity weatherCacheEntity, d_2<? super D_2> continuation);
}
