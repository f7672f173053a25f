/*
 * Holder for the values a wardrobe screen works with: an Android Context, a File, an enabled flag,
 * a G0.v_2 collection, a single-argument selection callback, and two w0.V_2 holders for loading
 * and error. All fields are final and are set only by the constructor.
 */
package app.tryon.ui;

import android.content.Context;

import java.io.File;

public final class WardrobeScreenState {
    public final Context context;
    public final File file;
    public final boolean enabled;
    public final G0.v_2 map;
    public final S5.c_2 onSelect;
    public final w0.V_2 isLoading;
    public final w0.V_2 errorMessage;

    public WardrobeScreenState(final Context context, final File file, final boolean enabled, final G0.v_2 map, final S5.c_2 onSelect, final w0.V_2 isLoading, final w0.V_2 errorMessage) {
        this.context = context;
        this.file = file;
        this.enabled = enabled;
        this.map = map;
        this.onSelect = onSelect;
        this.isLoading = isLoading;
        this.errorMessage = errorMessage;
    }
}
