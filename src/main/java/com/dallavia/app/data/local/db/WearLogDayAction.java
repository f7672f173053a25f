/*
 * Holds one long time value and a WearLogDao_Impl so a later invoke call can run a wear log query
 * bounded by that value on the cast connection.
 */
package com.dallavia.app.data.local.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Connection callback; kind selects which time-bounded wear log query runs.
public final class WearLogDayAction implements Function1 {
    public final int kind;
    /**
     * For kind 1 this holds the lower bound passed to querySince, not a day; kinds 0 and 2, and
     * any other value, pass it as the day.
     */
    public final long day;
    public final WearLogDao_Impl dao;

    public WearLogDayAction(long day, WearLogDao_Impl wearLogDao_Impl, int kind) {
        this.kind = kind;
        this.day = day;
        this.dao = wearLogDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                WearLogDao_Impl wearLogDao_Impl = this.dao;
                return WearLogDao_Impl.queryObserveForDay(this.day, wearLogDao_Impl, (SQLiteConnection) obj);
            case 1:
                WearLogDao_Impl wearLogDao_Impl2 = this.dao;
                return WearLogDao_Impl.querySince(this.day, wearLogDao_Impl2, (SQLiteConnection) obj);
            default:
                WearLogDao_Impl wearLogDao_Impl3 = this.dao;
                return WearLogDao_Impl.queryForDay(this.day, wearLogDao_Impl3, (SQLiteConnection) obj);
        }
    }
}
