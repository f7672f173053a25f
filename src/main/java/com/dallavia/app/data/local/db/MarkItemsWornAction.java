/*
 * Holds a list of ids, the statement's SQL text (field id) and a wornAt time until invoke is called, then passes all three with
 * the cast connection to one of two static wear-marking bodies on ClothingItemDao_Impl.
 */
package com.dallavia.app.data.local.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import java.util.List;

// Connection callback; kind selects markItemsWorn (0) or markItemsWornOnDate.
public final class MarkItemsWornAction implements Function1 {
    public final int kind;
    public final List ids;
    public final String id;
    public final long wornAt;

    public MarkItemsWornAction(String id, long wornAt, List ids, int kind) {
        this.kind = kind;
        this.id = id;
        this.wornAt = wornAt;
        // Stores the caller's list reference, not a copy, so changes made to that list before a
        // runs are what the body receives.
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List list = this.ids;
                SQLiteConnection connection = (SQLiteConnection) obj;
                return ClothingItemDao_Impl.markItemsWornAction(this.id, this.wornAt, list, connection);
            default:
                List list2 = this.ids;
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                return ClothingItemDao_Impl.markItemsWornOnDateAction(this.id, this.wornAt, list2, connection2);
        }
    }
}
