/*
 * Continuation state holding a database, a callback slot, two flags, the last result and a label;
 * resuming stores the result, sets the label's top bit while keeping its low bits, and calls B_2.c
 * with this object.
 */
package data.local.transaction;

import androidx.room.J_2;

import app.ui.outfit.B_2;

public final class DaoTransactionContinuation extends J5.c_2 {
    public J_2 database;
    public S5.c_2 contentSlot;
    public boolean readOnly;
    public boolean inTransaction;
    public Object result;
    public int label;

    public DaoTransactionContinuation(H5.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000; // Int.MIN_VALUE
        return B_2.c(this, null, null, false, false);
    }
}
