/*
 * Holder for the values a wardrobe screen works with: an Android Context, a File, an enabled flag,
 * a SnapshotStateList collection, a single-argument selection callback, and two MutableState holders for loading
 * and error. All fields are final and are set only by the constructor.
 */
package app.tryon.ui;

import android.content.Context;

import java.io.File;

public final class WardrobeScreenState {
    public final Context context;
    public final File file;
    public final boolean enabled;
    public final androidx.compose.runtime.snapshots.SnapshotStateList map;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final androidx.compose.runtime.MutableState isLoading;
    public final androidx.compose.runtime.MutableState errorMessage;

    public WardrobeScreenState(final Context context, final File file, final boolean enabled, final androidx.compose.runtime.snapshots.SnapshotStateList map, final kotlin.jvm.functions.Function1 onSelect, final androidx.compose.runtime.MutableState isLoading, final androidx.compose.runtime.MutableState errorMessage) {
        this.context = context;
        this.file = file;
        this.enabled = enabled;
        this.map = map;
        this.onSelect = onSelect;
        this.isLoading = isLoading;
        this.errorMessage = errorMessage;
    }
}
