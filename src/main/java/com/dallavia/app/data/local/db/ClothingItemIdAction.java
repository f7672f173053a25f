/*
 * Carries an item id and a ClothingItemDao_Impl into a c_2 callback whose a method passes both,
 * with the incoming object cast to H2.a_2, to one of two static bodies on the DAO.
 */
package com.dallavia.app.data.local.db;

import H2.a_2;
import S5.c_2;

// Connection callback; kind selects which ClothingItemDao_Impl body runs.
public final class ClothingItemIdAction implements c_2 {
    public final int kind;
    public final ClothingItemDao_Impl dao;
    public final String id;

    public ClothingItemIdAction(String id, ClothingItemDao_Impl dao, int kind) {
        this.kind = kind;
        this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object a(Object obj) {
        // Kind 0 runs the get-by-id body; every other value, not only 1, runs the observe body.
        switch (this.kind) {
            case 0:
                ClothingItemDao_Impl clothingItemDao_Impl = this.dao;
                return ClothingItemDao_Impl.getByIdAction(this.id, clothingItemDao_Impl, (a_2) obj);
            default:
                ClothingItemDao_Impl clothingItemDao_Impl2 = this.dao;
                return ClothingItemDao_Impl.observeByIdAction(this.id, clothingItemDao_Impl2, (a_2) obj);
        }
    }
}
