/*
 * Binds a UserProfileDao_Impl to a c_2 callback that reads the profile through one of two static
 * bodies, given the incoming object cast to H2.a_2.
 */
package com.dallavia.app.data.local.db;

import H2.a_2;
import S5.c_2;

// Connection callback; kind selects which profile query runs.
public final class UserProfileAction implements c_2 {
    public final int kind;
    public final UserProfileDao_Impl dao;

    public UserProfileAction(UserProfileDao_Impl userProfileDao_Impl, int kind) {
        this.kind = kind;
        this.dao = userProfileDao_Impl;
    }

    @Override
    public final Object a(Object obj) {
        // Only kind 0 runs the observed query; all other values run the plain read.
        switch (this.kind) {
            case 0:
                return UserProfileDao_Impl.queryObservedProfile(this.dao, (a_2) obj);
            default:
                return UserProfileDao_Impl.queryProfile(this.dao, (a_2) obj);
        }
    }
}
