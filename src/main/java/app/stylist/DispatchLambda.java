/*
 * One single-argument callback whose kind picks the behaviour, with first, second and third
 * holding that kind's captured values: kind 0 handles a picked image, kinds 1 to 3 forward to DAO
 * update helpers, and any other kind registers an entry. Every cast relies on the constructor
 * receiving values that match the kind.
 */
package app.stylist;

import android.net.Uri;

import androidx.lifecycle.X_2;

import com.dallavia.app.data.local.db.ClothingItemDao_Impl;
import com.dallavia.app.data.local.db.OutfitDao_Impl;
import com.dallavia.app.data.local.db.PackingPlanDao_Impl;

import java.util.List;

import w0.E_2;
import androidx.compose.runtime.MutableState;

public final class DispatchLambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object first, second, third;

    public DispatchLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return onImagePicked((Uri) p1);
            case 1:
                // Kinds 1 to 3 pass the captured values unchanged and supply the androidx.sqlite.SQLiteConnection argument
                // as the last parameter.
                return ClothingItemDao_Impl.updateAvailabilityForIdsLambda((String) first, (String) second, (List) third, (androidx.sqlite.SQLiteConnection) p1);
            case 2:
                return OutfitDao_Impl.updateItemIdsAndTryOnStatusLambda((OutfitDao_Impl) first, (List) second, (String) third, (androidx.sqlite.SQLiteConnection) p1);
            case 3:
                return PackingPlanDao_Impl.updateCheckedItemsLambda((PackingPlanDao_Impl) first, (List) second, (String) third, (androidx.sqlite.SQLiteConnection) p1);
            default:
                return registerEntry((E_2) p1);
        }
    }

    private Object onImagePicked(Uri it) {
        V_2 data = (V_2) third;
        String outfitId = (String) data.getValue();
        // The pending outfit id is cleared before the null checks, so a cancelled pick with a null
        // Uri also drops it.
        data.setValue(null);
        if (it != null && outfitId != null) {
            StylistViewModel cardContent = (StylistViewModel) first;
            // Saving runs in a coroutine launched through d6.y_2.v, and the outfit is marked TRUE
            // in the second map right after the launch, without waiting for the save to finish.
            kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(cardContent), null, null, new SaveImageCoroutine(cardContent, outfitId, it, null), 3, null);
            ((androidx.compose.runtime.snapshots.SnapshotStateMap) second).put(outfitId, Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }

    private Object registerEntry(E_2 scope) {
        o2.j_2 entry = (o2.j_2) second;
        androidx.compose.runtime.snapshots.SnapshotStateList navManager = (androidx.compose.runtime.snapshots.SnapshotStateList) first;
        navManager.add(entry);
        return new F0.g_2((p2.o_2) third, entry, navManager, 2);
    }
}
