/*
 * Wraps one ClothingItemEntity and its DAO as a Function1 callback that, when invoke receives the connection
 * object, writes the entity through a static body on ClothingItemDao_Impl.
 */
package com.dallavia.app.data.local.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Connection callback; kind selects update (0) or upsert of the entity.
public final class ClothingItemEntityAction implements Function1 {
    public final int kind;
    public final ClothingItemDao_Impl dao;
    public final ClothingItemEntity entity;

    public ClothingItemEntityAction(ClothingItemDao_Impl dao, ClothingItemEntity clothingItemEntity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = clothingItemEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Any kind other than 0 falls to the upsert body.
        switch (this.kind) {
            case 0:
                return ClothingItemDao_Impl.updateAction(this.dao, this.entity, connection);
            default:
                return ClothingItemDao_Impl.upsertAction(this.dao, this.entity, connection);
        }
    }
}
