/*
 * Binds a ClothingItemDao_Impl to a c_2 callback that reads all clothing items through one of two
 * static bodies, given the incoming object cast to H2.a_2.
 */
package com.dallavia.app.data.local.db;

import H2.a_2;
import S5.c_2;

// Connection callback; kind selects getAll (0) or observeAll.
public final class ClothingItemListAction implements c_2 {
    public final int kind;
    public final ClothingItemDao_Impl dao;

    public ClothingItemListAction(ClothingItemDao_Impl dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object a(Object obj) {
        // Every kind other than 0 selects the observe body.
        switch (this.kind) {
            case 0:
                return ClothingItemDao_Impl.getAllAction(this.dao, (a_2) obj);
            default:
                return ClothingItemDao_Impl.observeAllAction(this.dao, (a_2) obj);
        }
    }
}
