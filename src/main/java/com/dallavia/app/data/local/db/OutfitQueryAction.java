/*
 * Binds an OutfitDao_Impl to a Function1 callback whose invoke method casts its argument to SQLiteConnection and runs
 * one of five static outfit queries on it.
 */
package com.dallavia.app.data.local.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Connection callback; kind selects which outfit query runs.
public final class OutfitQueryAction implements Function1 {
    public final int kind;
    public final OutfitDao_Impl dao;

    public OutfitQueryAction(int kind, OutfitDao_Impl outfitDao_Impl) {
        this.kind = kind;
        this.dao = outfitDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 disliked, 1 unpinned, 2 all, 3 liked; 4 and any other value run the sorted query.
        switch (this.kind) {
            case 0:
                return OutfitDao_Impl.queryDisliked(this.dao, (SQLiteConnection) obj);
            case 1:
                return OutfitDao_Impl.queryUnpinned(this.dao, (SQLiteConnection) obj);
            case 2:
                return OutfitDao_Impl.queryAll(this.dao, (SQLiteConnection) obj);
            case 3:
                return OutfitDao_Impl.queryLiked(this.dao, (SQLiteConnection) obj);
            default:
                return OutfitDao_Impl.queryAllSorted(this.dao, (SQLiteConnection) obj);
        }
    }
}
