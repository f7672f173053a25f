/*
 * Four shared instances, picked by id, each emit one piece of UI content when invoked with a
 * w0.n_2 and a Number of flags. Ids 0 to 2 draw an icon through app.tryon.ui2.P_2.a with its text
 * and AppColors.iconColor. Any other id draws the text LOG WORN OUTFIT through Y0_2.b. Every
 * branch returns D5.D_2.a.
 */
package app.calendar;

import java.util.ArrayList;

import app.tryon.ui2.Y0_2;
import app.tryon.ui2.d1_2;
import app.tryon.ui2.e1_2;

import app.ui.I2_2;
import app.ui.J2_2;
import app.ui.t3_2;

import theme.AppColors;

public final class NavigationIcons implements S5.e {
    /**
     * Ids 0 to 3 select the branch in invoke; ComposableSingletons wraps each of these instances
     * once.
     */
    public static final NavigationIcons deleteLog = new NavigationIcons(0);
    public static final NavigationIcons prev = new NavigationIcons(1);
    public static final NavigationIcons next = new NavigationIcons(2);
    public static final NavigationIcons wornOutfit = new NavigationIcons(3);
    public final int id;

    public NavigationIcons(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        V0.e imageVector;
        D5.D_2 unit = D5.D_2.a;
        switch (this.id) {
            case 0:
                w0.n_2 changed = (w0.n_2) obj;
                // When the low two bits of the flags equal 2 and changed.z() returns true, only
                // P() is called and nothing is drawn. Flags 6 give bits 2 and take that path when
                // z() agrees; flags 7 give bits 3 and always draw.
                if ((((Number) obj2).intValue() & 3) == 2 && changed.z()) {
                    changed.P();
                } else {
                    // Draws the vector returned by t3_2.a with the text Delete log; the Prev and
                    // Next branches use the same call shape.
                    app.tryon.ui2.P_2.a(t3_2.a(), "Delete log", null, AppColors.iconColor, changed, 3120, 4);
                }
                return unit;
            case 1:
                w0.n_2 changed2 = (w0.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && changed2.z()) {
                    changed2.P();
                } else {
                    imageVector = I2_2.a;
                    // Build the left arrow icon once and cache it
                    if (imageVector == null) {
                        // The name string and true go to the builder; the path commands below are
                        // added in order and closed by V0.h_2.b.
                        V0.d_2 builder = new V0.d_2("AutoMirrored.Filled.KeyboardArrowLeft", true);
                        int fillType = V0.A_2.a;
                        P0.J_2 solidColor = new P0.J_2(P0.p_2.b);
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new V0.l_2(15.41f, 16.59f));
                        arrayList.add(new V0.k_2(10.83f, 12.0f));
                        arrayList.add(new V0.q_2(4.58f, -4.59f));
                        arrayList.add(new V0.k_2(14.0f, 6.0f));
                        arrayList.add(new V0.q_2(-6.0f, 6.0f));
                        arrayList.add(new V0.q_2(6.0f, 6.0f));
                        arrayList.add(new V0.q_2(1.41f, -1.41f));
                        arrayList.add(V0.h_2.b);
                        V0.d_2.a(builder, arrayList, solidColor);
                        // Because I2_2.a is static, the stored vector is shared by every caller of
                        // this branch, not only this instance.
                        imageVector = builder.b();
                        I2_2.a = imageVector;
                    }
                    app.tryon.ui2.P_2.a(imageVector, "Prev", null, AppColors.iconColor, changed2, 3120, 4);
                }
                return unit;
            case 2:
                w0.n_2 changed3 = (w0.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && changed3.z()) {
                    changed3.P();
                } else {
                    // Unlike Prev, the Next vector comes from J2_2.a() rather than being built
                    // here.
                    app.tryon.ui2.P_2.a(J2_2.a(), "Next", null, AppColors.iconColor, changed3, 3120, 4);
                }
                return unit;
            default:
                w0.n_2 composer = (w0.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.P();
                } else {
                    // The style argument is field f of the value composer.k(e1_2.a) returns, cast
                    // to d1_2; the remaining arguments are zeros, nulls and false.
                    Y0_2.b("LOG WORN OUTFIT", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((d1_2) composer.k(e1_2.a)).f, composer, 6, 0, 65534);
                }
                return unit;
        }
    }
}
