/*
 * One invoke target that renders one of several screens, or launches work, chosen by variant, with
 * three stored arguments cast to the types each branch needs. Variants 0 to 5 and any value above
 * 6 expect a Composer and an Integer, and call a screen function with a updateChangedFlags result as the final
 * argument. Variant 6 instead receives two Floats and starts a p2.w job on a stored scope. A
 * mismatch between the variant and the stored objects surfaces only at invoke, as a
 * ClassCastException.
 */
package app.calendar;

import androidx.compose.animation.core.SeekableTransitionState;

import app.tryon.ui.ClosetViewModel;

import app.ui.closet.ClosetScreenKt;

import components.OutfitComposablesKt;

import java.util.List;

import app.ui.settings.ProfileViewModel;

import app.outfit.OutfitScreens;

import app.ui.outfit.AttireScreenKt;
import app.ui.outfit.BodyAndSkinDnaScreenKtKt;
import app.ui.outfit.SettingsScreenKtKt;

import app.ui.settings.SettingsViewModel;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Sets variant 1; the int is ignored. Case 1 passes third before second, so contentSlot
     * reaches ClosetScreen ahead of clickAction.
     */
    public ScreenContent(ClosetViewModel closetViewModel, kotlin.jvm.functions.Function1 contentSlot, kotlin.jvm.functions.Function0 clickAction, int i) {
        this.variant = 1;
        this.first = closetViewModel;
        this.third = contentSlot;
        this.second = clickAction;
    }

    /**
     * The variant comes from i2 and i is ignored. The caller must pair the three objects with the
     * types that variant casts to, for example a List, an Function0 and an Function2 for variant 0.
     */
    public ScreenContent(Object obj, Object obj2, kotlin.Function function, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = function;
    }

    /**
     * Always variant 6, the only branch that takes Float arguments.
     */
    public ScreenContent(CoroutineScope coroutineScope, SeekableTransitionState state, NavBackStackEntry entry) {
        this.variant = 6;
        this.first = coroutineScope;
        this.second = state;
        this.third = entry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Each composer branch uses its own constant in updateChangedFlags; the incoming Integer is
                // only type-checked and never forwarded.
                int x = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                OutfitScreens.ClothingFilterList((List) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function2) this.third, composer, x);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int x2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9);
                ClosetScreenKt.ClosetScreen((ClosetViewModel) this.first, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function0) this.second, composer2, x2);
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int x3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9);
                AttireScreenKt.AttireScreen((ProfileViewModel) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer3, x3);
                return kotlin.Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int x4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                BodyAndSkinDnaScreenKtKt.BodyAndSkinDnaScreen((ProfileViewModel) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer4, x4);
                return kotlin.Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int x5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsScreenKtKt.SettingsScreen((SettingsViewModel) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer5, x5);
                return kotlin.Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int x6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                NavBackStackEntryProviderKt.LocalOwnersProvider((NavBackStackEntry) this.first, (SaveableStateHolder) this.second, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.third, composer6, x6);
                return kotlin.Unit.INSTANCE;
            case 6:
                // Only the first Float is used; the second is type-checked and dropped.
                float floatValue = ((Float) obj).floatValue();
                ((Float) obj2).getClass();
                // The p2.w job receives the float, the stored transition state and the entry. The two
                // nulls and 3 are passed to launch as they stand.
                BuildersKt.launch$default((CoroutineScope) this.first, null, null, new p2.w(floatValue, (SeekableTransitionState) this.second, (NavBackStackEntry) this.third, null), 3, null);
                return kotlin.Unit.INSTANCE;
            default:
                // Any variant other than 0 to 6 lands here and casts second to String for
                // ChipGroup.
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int x7 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                OutfitComposablesKt.ChipGroup((List) this.first, (String) this.second, (kotlin.jvm.functions.Function1) this.third, composer7, x7);
                return kotlin.Unit.INSTANCE;
        }
    }
}
