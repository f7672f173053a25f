/*
 * Coroutine body that records, in a shared map, every outfit in the current FitDataSnapshot that
 * has a try-on image path. invoke builds a fresh instance through create and runs its body
 * directly, and since the body never suspends, the scan is complete before invoke returns unit.
 */
package app.stylist;

import com.dallavia.app.data.local.db.OutfitEntity;

import java.util.Iterator;

import androidx.compose.runtime.State;

public final class TryOnPathScanner extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final State snapshotState;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap scannedIds;

    public TryOnPathScanner(State snapshotState, androidx.compose.runtime.snapshots.SnapshotStateMap scannedIds, kotlin.coroutines.Continuation
    continuation) {
        super(2, continuation);
        this.snapshotState = snapshotState;
        this.scannedIds = scannedIds;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new TryOnPathScanner(snapshotState, scannedIds, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        TryOnPathScanner scanner = (TryOnPathScanner) create(p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        scanner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        Iterator iterator = ((FitDataSnapshot) snapshotState.getValue()).getOutfits().iterator();

        // Mark every outfit that already has a try-on image.
        while (iterator.hasNext()) {
            OutfitEntity outfit = (OutfitEntity) iterator.next();
            String tryOnPath = outfit.getTryOnImagePath();
            // An outfit is marked only when its path is non-null, is not blank and
            // its id is not yet in the map, so existing entries are never overwritten or removed.
            // For outfit A with a path and outfit B without one, only A is marked.
            if (tryOnPath != null && !kotlin.text.StringsKt.isBlank(tryOnPath) &&
                    !scannedIds.containsKey(outfit.getId())) {
                scannedIds.put(outfit.getId(), Boolean.TRUE);
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
