/*
 * Binds a ClothingItemDao_Impl to a Function1 callback that reads all clothing items through one of two
 * static bodies, given the incoming object cast to SQLiteConnection.
 */
package com.dallavia.app.data.local.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Connection callback; kind selects getAll (0) or observeAll.
public final class ClothingItemListAction implements Function1 {
    public final int kind;
    public final ClothingItemDao_Impl dao;

    public ClothingItemListAction(ClothingItemDao_Impl dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind other than 0 selects the observe body.
        switch (this.kind) {
            case 0:
                return ClothingItemDao_Impl.getAllAction(this.dao, (SQLiteConnection) obj);
            default:
                return ClothingItemDao_Impl.observeAllAction(this.dao, (SQLiteConnection) obj);
        }
    }
}
