/*
 * Stores two strings and a kind so a later invoke call can pass them, with the cast connection, to an
 * update body on the clothing item, hairstyle check or outfit DAO implementation.
 */
package com.dallavia.app.data.local.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Connection callback; kind selects the DAO body that takes two strings.
public final class TwoStringAction implements Function1 {
    public final int kind;
    public final String first;
    public final String second;

    /**
     * Swapping first and second still compiles, so callers must keep the order the target body
     * expects.
     */
    public TwoStringAction(String first, int kind, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                return ClothingItemDao_Impl.updateAvailabilityAction(this.first, this.second, connection);
            case 1:
                return HairstyleCheckDao_Impl.updateSuggestionsJsonAction(this.first, this.second, connection);
            default:
                return OutfitDao_Impl.executeUpdateTryOnPath(this.first, this.second, connection);
        }
    }
}
