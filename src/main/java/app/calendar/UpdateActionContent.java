/*
 * Renders one of two row buttons, picked by index: 0 gives a "Save Log" button, and any other
 * value gives a "Download Update" button with a download icon. The three Object fields hold the
 * inputs for whichever body runs and are cast when used. Each body keeps its click handler in the
 * composer's remembered slot and rebuilds it only when its keyed inputs change. The icon vector is
 * built once and cached in DownloadIcon.image.
 */
package app.calendar;

import paths.PathBuilder;

import android.content.Context;

import snapshots.SelectedIds;

import icons.DownloadIcon;

import com.dallavia.app.data.remote.update.AvailableAppUpdate;

import core.Unit;

import theme.AppColors;

import graphics.ColorCompanion;

import graphics.SolidColorBrush;

import functions.ClickAction;

import functions.Function2;

import components.OutfitComposablesKt;

import vector.ImageVector;

import vector.ImageVectorBuilder;

import vector.ImageVectorDefaults;

import runtime.Composer;

import runtime.ComposerCompanion;

import runtime.ComposeRuntime;

import runtime.MutableState;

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

    @Override // functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Unit unitInstance = Unit.INSTANCE;
        ComposerCompanion changed = ComposeRuntime.empty;
        switch (this.index) {
            case 0:
                Composer $this$Row = (Composer) p0;
                // Composes unless the low two bits of p1 are 2 and the composer may skip. For
                // example, p1 = 6 gives 6 & 3 = 2, so a skipping composer jumps to the group end,
                // while p1 = 4 gives 0 and always composes.
                if ((((Number) p1).intValue() & 3) != 2 || !$this$Row.isSkipping()) {
                    SelectedIds selected = (SelectedIds) this.first;
                    // True only when at least one id is selected; it is passed where the download
                    // button passes a fixed false.
                    boolean z = !selected.isEmpty();
                    long j = AppColors.actionColor;
                    $this$Row.startReplaceableGroup(1631244728);
                    Function2 clickAction = (Function2) this.second;
                    boolean changed2 = $this$Row.changed(clickAction);
                    Object rememberedValue = $this$Row.rememberedValue();
                    // A remembered value equal to ComposeRuntime.empty means the slot is unfilled.
                    // The handler is rebuilt then or when the click action has changed, and the
                    // same instance is reused otherwise.
                    if (changed2 || rememberedValue == changed) {
                        rememberedValue = new ActionHandler(clickAction, selected, (MutableState) this.third, 0);
                        $this$Row.updateRememberedValue(rememberedValue);
                    }
                    $this$Row.endReplaceableGroup(false);
                    OutfitComposablesKt.ActionButton("Save Log", (ClickAction) rememberedValue, null, j, 0L, null, z, true, 0.0f, $this$Row, 12585990, 308);
                    break;
                } else {
                    $this$Row.skipToGroupEnd();
                    break;
                }
            default:
                Composer $this$Row2 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !$this$Row2.isSkipping()) {
                    // Builds the download icon once and caches it
                    ImageVector fetchIcon = DownloadIcon.image;
                    // Null only until the first build stores the vector.
                    if (fetchIcon == null) {
                        ImageVectorBuilder iconBuilder = new ImageVectorBuilder("Filled.Download", false);
                        int i = ImageVectorDefaults.defaultTint;
                        SolidColorBrush builder = new SolidColorBrush(ColorCompanion.black);
                        PathBuilder pathBuilder = new PathBuilder(2);
                        // The first subpath is a 14 by 2 bar, from (5,20) to (19,20) to (19,18) to
                        // (5,18), then closed.
                        pathBuilder.moveTo(5.0f, 20.0f);
                        pathBuilder.horizontalLineToRelative(14.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.horizontalLineTo(5.0f);
                        pathBuilder.verticalLineTo(20.0f);
                        pathBuilder.close();
                        // The second subpath is an arrow: (19,9) to (15,9), up to (15,3), over to
                        // (9,3), down to (9,9), out to (5,9), then by (7,7) to the tip at (12,16)
                        // and back to (19,9).
                        pathBuilder.moveTo(19.0f, 9.0f);
                        pathBuilder.horizontalLineToRelative(-4.0f);
                        pathBuilder.verticalLineTo(3.0f);
                        pathBuilder.horizontalLineTo(9.0f);
                        pathBuilder.verticalLineToRelative(6.0f);
                        pathBuilder.horizontalLineTo(5.0f);
                        pathBuilder.lineToRelative(7.0f, 7.0f);
                        pathBuilder.lineTo(19.0f, 9.0f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(iconBuilder, pathBuilder.nodes, builder);
                        fetchIcon = iconBuilder.build();
                        DownloadIcon.image = fetchIcon;
                    }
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
                        rememberedValue2 = new ActionHandler((ClickAction) downloadAction, (Context) context, (AvailableAppUpdate) download, 6);
                        $this$Row2.updateRememberedValue(rememberedValue2);
                    }
                    $this$Row2.endReplaceableGroup(false);
                    OutfitComposablesKt.ActionButton("Download Update", (ClickAction) rememberedValue2, null, j2, 0L, primaryButtonIcon, false, true, 0.0f, $this$Row2, 12585990, 340);
                    break;
                } else {
                    $this$Row2.skipToGroupEnd();
                    break;
                }
        }
        return unitInstance;
    }
}
