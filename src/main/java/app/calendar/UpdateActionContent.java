/*
 * Renders one of two row buttons, picked by index: 0 gives a "Save Log" button, and any other
 * value gives a "Download Update" button with a download icon. The three Object fields hold the
 * inputs for whichever body runs and are cast when used. Each body keeps its click handler in the
 * composer's remembered slot and rebuilds it only when its keyed inputs change. The download icon is
 * Material's Filled.Download.
 */
package app.calendar;

import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import androidx.compose.material.icons.Icons;

import androidx.compose.material.icons.filled.DownloadKt;

import com.dallavia.app.data.remote.update.AvailableAppUpdate;

import kotlin.Unit;

import app.ui.theme.AppColors;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import components.OutfitComposablesKt;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.MutableState;

public final class UpdateActionContent implements Function2 {

    public final int index;

    /**
     * For index 0, first is the SelectedIds, second a Function2 and third a MutableState.
     * Otherwise first is a ClickAction, second a Context and third an AvailableAppUpdate, and a
     * mismatch makes the casts in invoke throw.
     */
    public final Object second;
    public final Object third;
    public final Object first;

    public UpdateActionContent(Object first, Object second, Object third, int i) {
        this.index = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Unit unitInstance = Unit.INSTANCE;
        Object changed = Composer.Companion.getEmpty();
        switch (this.index) {
            case 0:
                Composer $this$Row = (Composer) p0;
                // Composes unless the low two bits of p1 are 2 and the composer may skip. For
                // example, p1 = 6 gives 6 & 3 = 2, so a skipping composer jumps to the group end,
                // while p1 = 4 gives 0 and always composes.
                if ((((Number) p1).intValue() & 3) != 2 || !$this$Row.getSkipping()) {
                    SnapshotStateList selected = (SnapshotStateList) this.first;
                    // True only when at least one id is selected; it is passed where the download
                    // button passes a fixed false.
                    boolean z = !selected.isEmpty();
                    long j = AppColors.actionColor;
                    $this$Row.startReplaceableGroup(1631244728);
                    Function2 clickAction = (Function2) this.second;
                    boolean changed2 = $this$Row.changed(clickAction);
                    Object rememberedValue = $this$Row.rememberedValue();
                    // A remembered value equal to Composer.Empty means the slot is unfilled.
                    // The handler is rebuilt then or when the click action has changed, and the
                    // same instance is reused otherwise.
                    if (changed2 || rememberedValue == changed) {
                        rememberedValue = new ActionHandler(clickAction, selected, (MutableState) this.third, 0);
                        $this$Row.updateRememberedValue(rememberedValue);
                    }
                    $this$Row.endReplaceableGroup();
                    OutfitComposablesKt.ActionButton("Save Log", (Function0) rememberedValue, null, j, 0L, null, z, true, 0.0f, $this$Row, 12585990, 308);
                    break;
                } else {
                    $this$Row.skipToGroupEnd();
                    break;
                }
            default:
                Composer $this$Row2 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !$this$Row2.getSkipping()) {
                    ImageVector fetchIcon = DownloadKt.getDownload(Icons.Filled.INSTANCE);
                    ImageVector primaryButtonIcon = fetchIcon;
                    long j2 = AppColors.actionColor;
                    $this$Row2.startReplaceableGroup(-67736522);
                    Object downloadAction = this.first;
                    boolean changed3 = $this$Row2.changed(downloadAction);
                    Object context = this.second;
                    boolean changed4 = $this$Row2.changedInstance(context);
                    Object download = this.third;
                    boolean changed5 = $this$Row2.changedInstance(download);
                    Object rememberedValue2 = $this$Row2.rememberedValue();
                    // Keyed on all three inputs: the action is checked with changed, and the
                    // context and update with changedInstance. The handler is built with 6, where
                    // the Save Log case uses 0.
                    if (changed3 || changed4 || changed5 || rememberedValue2 == changed) {
                        rememberedValue2 = new ActionHandler((Function0) downloadAction, (Context) context, (AvailableAppUpdate) download, 6);
                        $this$Row2.updateRememberedValue(rememberedValue2);
                    }
                    $this$Row2.endReplaceableGroup();
                    OutfitComposablesKt.ActionButton("Download Update", (Function0) rememberedValue2, null, j2, 0L, primaryButtonIcon, false, true, 0.0f, $this$Row2, 12585990, 340);
                    break;
                } else {
                    $this$Row2.skipToGroupEnd();
                    break;
                }
        }
        return unitInstance;
    }
}
