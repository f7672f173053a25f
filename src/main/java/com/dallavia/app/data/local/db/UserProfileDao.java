/*
 * Declares read, observe and upsert of the user profile; none of the three takes an id or key.
 */
package com.dallavia.app.data.local.db;

import D5.D_2;
import H5.d_2;
import g6.g_2;

public interface UserProfileDao {
	Object getProfile(d_2<? super UserProfileEntity> continuation);
	g_2 observeProfile();
	Object upsert(UserProfileEntity userProfileEntity, d_2<? super D_2> continuation);
}
