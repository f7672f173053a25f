/*
 * Carries an item id and a ClothingItemDao_Impl into a Function1 callback whose invoke method passes both,
 * with the incoming object cast to SQLiteConnection, to one of two static bodies on the DAO.
 */
package com.dallavia.app.data.local.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Connection callback; kind selects which ClothingItemDao_Impl body runs.
public final class ClothingItemIdAction implements Function1 {
    public final int kind;
    public final ClothingItemDao_Impl dao;
    public final String id;

    public ClothingItemIdAction(String id, ClothingItemDao_Impl dao, int kind) {
        this.kind = kind;
        this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 runs the get-by-id body; every other value, not only 1, runs the observe body.
        switch (this.kind) {
            case 0:
                ClothingItemDao_Impl clothingItemDao_Impl = this.dao;
                return ClothingItemDao_Impl.getByIdAction(this.id, clothingItemDao_Impl, (SQLiteConnection) obj);
            default:
                ClothingItemDao_Impl clothingItemDao_Impl2 = this.dao;
                return ClothingItemDao_Impl.observeByIdAction(this.id, clothingItemDao_Impl2, (SQLiteConnection) obj);
        }
    }
}
