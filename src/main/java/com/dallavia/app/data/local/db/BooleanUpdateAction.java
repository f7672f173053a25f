/*
 * Captures an id and a boolean for a deferred single-row flag update, run when invoke receives the
 * connection object and casts it to SQLiteConnection.
 */
package com.dallavia.app.data.local.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Connection callback; kind selects the outfit pin (0) or shopping purchased update.
public final class BooleanUpdateAction implements Function1 {
    public final int kind;
    public final boolean flag;
    public final String id;

    /**
     * Parameters are kind, id, flag, unlike sibling actions where kind comes last; any non-zero
     * kind reaches the shopping body.
     */
    public BooleanUpdateAction(int kind, String id, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                boolean value = this.flag;
                return OutfitDao_Impl.executeUpdatePinned(connection, this.id, value);
            default:
                boolean value2 = this.flag;
                return ShoppingDao_Impl.createSetPurchasedAction(connection, this.id, value2);
        }
    }
}
