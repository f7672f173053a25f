/*
 * One invoke target that renders one of several screens, or launches work, chosen by variant, with
 * three stored arguments cast to the types each branch needs. Variants 0 to 5 and any value above
 * 6 expect a w0.n_2 and an Integer, and call a screen function with a w0.b_2.x result as the final
 * argument. Variant 6 instead receives two Floats and starts a p2.w job on a stored d6.w. A
 * mismatch between the variant and the stored objects surfaces only at invoke, as a
 * ClassCastException.
 */
package app.calendar;

import V.c0_2;

import closet.ClosetViewModel;

import app.ui.closet.ClosetScreenKt;

import components.OutfitComposablesKt;

import java.util.List;

import onboarding.ProfileViewModel;

import app.outfit.OutfitScreens;

import app.ui.outfit.AttireScreenKt;
import app.ui.outfit.BodyAndSkinDnaScreenKt;
import app.ui.outfit.SettingsScreenKt;

import settings.BodyProfileViewModel;
import app.ui.settings.SettingsViewModel;

import app.ui.N2_2;

public final class ScreenContent implements S5.e {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Sets variant 1; the int is ignored. Case 1 passes third before second, so contentSlot
     * reaches ClosetScreen ahead of clickAction.
     */
    public ScreenContent(ClosetViewModel closetViewModel, S5.c_2 contentSlot, S5.a_2 clickAction, int i) {
        this.variant = 1;
        this.first = closetViewModel;
        this.third = contentSlot;
        this.second = clickAction;
    }

    /**
     * The variant comes from i2 and i is ignored. The caller must pair the three objects with the
     * types that variant casts to, for example a List, an S5.a_2 and an S5.e for variant 0.
     */
    public ScreenContent(Object obj, Object obj2, D5.f_2 function, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = function;
    }

    /**
     * Always variant 6, the only branch that takes Float arguments.
     */
    public ScreenContent(d6.w coroutineScope, c0_2 state, o2.j_2 entry) {
        this.variant = 6;
        this.first = coroutineScope;
        this.second = state;
        this.third = entry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                w0.n_2 composer = (w0.n_2) obj;
                ((Integer) obj2).getClass();
                // Each composer branch uses its own constant in w0.b_2.x; the incoming Integer is
                // only type-checked and never forwarded.
                int x = w0.b_2.x(49);
                OutfitScreens.ClothingFilterList((List) this.first, (S5.a_2) this.second, (S5.e) this.third, composer, x);
                return D5.D_2.a;
            case 1:
                w0.n_2 composer2 = (w0.n_2) obj;
                ((Integer) obj2).getClass();
                int x2 = w0.b_2.x(9);
                ClosetScreenKt.ClosetScreen((ClosetViewModel) this.first, (S5.c_2) this.third, (S5.a_2) this.second, composer2, x2);
                return D5.D_2.a;
            case 2:
                w0.n_2 composer3 = (w0.n_2) obj;
                ((Integer) obj2).getClass();
                int x3 = w0.b_2.x(9);
                AttireScreenKt.AttireScreen((ProfileViewModel) this.first, (S5.a_2) this.second, (S5.a_2) this.third, composer3, x3);
                return D5.D_2.a;
            case 3:
                w0.n_2 composer4 = (w0.n_2) obj;
                ((Integer) obj2).getClass();
                int x4 = w0.b_2.x(1);
                BodyAndSkinDnaScreenKt.BodyAndSkinDnaScreen((BodyProfileViewModel) this.first, (S5.a_2) this.second, (S5.a_2) this.third, composer4, x4);
                return D5.D_2.a;
            case 4:
                w0.n_2 composer5 = (w0.n_2) obj;
                ((Integer) obj2).getClass();
                int x5 = w0.b_2.x(1);
                SettingsScreenKt.SettingsScreen((SettingsViewModel) this.first, (S5.a_2) this.second, (S5.a_2) this.third, composer5, x5);
                return D5.D_2.a;
            case 5:
                w0.n_2 composer6 = (w0.n_2) obj;
                ((Integer) obj2).getClass();
                int x6 = w0.b_2.x(385);
                N2_2.a((o2.j_2) this.first, (F0.j_2) this.second, (E0.f_2) this.third, composer6, x6);
                return D5.D_2.a;
            case 6:
                // Only the first Float is used; the second is type-checked and dropped.
                float floatValue = ((Float) obj).floatValue();
                ((Float) obj2).getClass();
                // The p2.w job receives the float, the stored c0_2 state and the entry. The two
                // nulls and 3 are passed to d6.y_2.v as they stand.
                d6.y_2.v((d6.w) this.first, null, null, new p2.w(floatValue, (c0_2) this.second, (o2.j_2) this.third, null), 3);
                return D5.D_2.a;
            default:
                // Any variant other than 0 to 6 lands here and casts second to String for
                // ChipGroup.
                w0.n_2 composer7 = (w0.n_2) obj;
                ((Integer) obj2).getClass();
                int x7 = w0.b_2.x(1);
                OutfitComposablesKt.ChipGroup((List) this.first, (String) this.second, (S5.c_2) this.third, composer7, x7);
                return D5.D_2.a;
        }
    }
}
