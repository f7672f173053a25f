/*
 * Binds a UserProfileDao_Impl to a Function1 callback that reads the profile through one of two static
 * bodies, given the incoming object cast to SQLiteConnection.
 */
package com.dallavia.app.data.local.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Connection callback; kind selects which profile query runs.
public final class UserProfileAction implements Function1 {
    public final int kind;
    public final UserProfileDao_Impl dao;

    public UserProfileAction(UserProfileDao_Impl userProfileDao_Impl, int kind) {
        this.kind = kind;
        this.dao = userProfileDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kind 0 runs the observed query; all other values run the plain read.
        switch (this.kind) {
            case 0:
                return UserProfileDao_Impl.queryObservedProfile(this.dao, (SQLiteConnection) obj);
            default:
                return UserProfileDao_Impl.queryProfile(this.dao, (SQLiteConnection) obj);
        }
    }
}
