/*
 * Continuation state holding a database, a callback slot, two flags, the last result and a label;
 * resuming stores the result, sets the label's top bit while keeping its low bits, and calls
 * DBUtil.performSuspending with this object.
 */
package data.local.transaction;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class DaoTransactionContinuation extends ContinuationImpl {
    public RoomDatabase database;
    public Function1 contentSlot;
    public boolean readOnly;
    public boolean inTransaction;
    public Object result;
    public int label;

    public DaoTransactionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000; // Int.MIN_VALUE
        return DBUtil.performSuspending(null, false, false, null, this);
    }
}
