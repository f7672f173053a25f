/*
 * Binds an OutfitDao_Impl to a c_2 callback whose a method casts its argument to H2.a_2 and runs
 * one of five static outfit queries on it.
 */
package com.dallavia.app.data.local.db;

import H2.a_2;
import S5.c_2;

// Connection callback; kind selects which outfit query runs.
public final class OutfitQueryAction implements c_2 {
    public final int kind;
    public final OutfitDao_Impl dao;

    public OutfitQueryAction(int kind, OutfitDao_Impl outfitDao_Impl) {
        this.kind = kind;
        this.dao = outfitDao_Impl;
    }

    @Override
    public final Object a(Object obj) {
        // 0 disliked, 1 unpinned, 2 all, 3 liked; 4 and any other value run the sorted query.
        switch (this.kind) {
            case 0:
                return OutfitDao_Impl.queryDisliked(this.dao, (a_2) obj);
            case 1:
                return OutfitDao_Impl.queryUnpinned(this.dao, (a_2) obj);
            case 2:
                return OutfitDao_Impl.queryAll(this.dao, (a_2) obj);
            case 3:
                return OutfitDao_Impl.queryLiked(this.dao, (a_2) obj);
            default:
                return OutfitDao_Impl.queryAllSorted(this.dao, (a_2) obj);
        }
    }
}
