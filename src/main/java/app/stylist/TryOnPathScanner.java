/*
 * Coroutine body that records, in a shared map, every outfit in the current FitDataSnapshot that
 * has a try-on image path. invoke builds a fresh instance through create and runs its body
 * directly, and since the body never suspends, the scan is complete before invoke returns unit.
 */
package app.stylist;

import com.dallavia.app.data.local.db.OutfitEntity;

import java.util.Iterator;

import app.ui.outfit.c0_2;

import w0.V_2;

public final class TryOnPathScanner extends J5.i implements S5.e {
    public final V_2 snapshotState;
    public final G0.y_2 scannedIds;

    public TryOnPathScanner(V_2 snapshotState, G0.y_2 scannedIds, H5.d_2
    continuation) {
        super(2, continuation);
        this.snapshotState = snapshotState;
        this.scannedIds = scannedIds;
    }

    @Override
    public final H5.d_2 create(Object value, H5.d_2 continuation) {
        return new TryOnPathScanner(snapshotState, scannedIds, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        TryOnPathScanner scanner = (TryOnPathScanner) create(p1, (H5.d_2) p2);
        D5.D_2 unit = D5.D_2.a;
        scanner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        c0_2.b($result);
        Iterator iterator = ((FitDataSnapshot) snapshotState.getValue()).outfits.iterator();

        // Mark every outfit that already has a try-on image.
        while (iterator.hasNext()) {
            OutfitEntity outfit = (OutfitEntity) iterator.next();
            String tryOnPath = outfit.getTryOnImagePath();
            // An outfit is marked only when its path is non-null, passes the a6.l_2.A check and
            // its id is not yet in the map, so existing entries are never overwritten or removed.
            // For outfit A with a path and outfit B without one, only A is marked.
            if (tryOnPath != null && !a6.l_2.A(tryOnPath) &&
                    !scannedIds.containsKey(outfit.getId())) {
                scannedIds.put(outfit.getId(), Boolean.TRUE);
            }
        }

        return D5.D_2.a;
    }
}
