/*
 * Two-argument composable function whose kind decides what it draws from one untyped data value.
 * Kind 0 shows a "Delete N Items?" title sized from a list. Kind 1 shows a permanent-removal
 * message that names a clothing item. Any other kind shows a pin or unpin bookmark icon for an
 * outfit. Every branch draws only when the second argument and composer.getSkipping() allow it, otherwise it
 * calls composer.skipToGroupEnd(), and every branch returns Unit.
 */
package app.tryon.ui;

import A.y0_2;

import com.dallavia.app.data.local.db.ClothingItemEntity;
import com.dallavia.app.data.local.db.OutfitEntity;

import java.util.ArrayList;

import app.tryon.ui2.Y0_2;

import app.ui.c3_2;
import app.ui.d3_2;

import app.ui.theme.AppColors;

public final class ItemDialogLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The runtime type of data depends on kind: ArrayList for 0, ClothingItemEntity for 1, and
     * OutfitEntity for any other value. If it does not match, the cast in invoke throws a
     * ClassCastException.
     */
    public final Object data;
    public final int kind;

    public ItemDialogLambda(final int kind, final Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        final Object data = this.data;
        switch (this.kind) {
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                // Content is drawn unless p1's low two bits equal 2 and composer.getSkipping() is true. For
                // example, p1 = 6 gives 6 & 3 = 2, so z() decides; p1 = 7 gives 3, which always
                // draws.
                if ((((Number) p1).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    final OutfitEntity outfitEntity = (OutfitEntity) data;
                    androidx.compose.ui.graphics.vector.ImageVector icon;
                    // A pinned outfit gets the filled bookmark and an unpinned one gets the
                    // outlined bookmark. Each vector is built only while its static cache (d3_2.a
                    // or c3_2.a) is null, and the same object is reused on every later call.
                    if (outfitEntity.isPinned()) {
                        if ((icon = d3_2.a) == null) {
                            final androidx.compose.ui.graphics.vector.ImageVector.Builder imageVectorBuilder = new androidx.compose.ui.graphics.vector.ImageVector.Builder("Filled.Bookmark", false);
                            final int defaultTint = V0.A_2.a;
                            final P0.J_2 instance2 = new P0.J_2(P0.p_2.b);
                            final y0_2 pathBuilder = new y0_2(2);
                            pathBuilder.o(17.0f, 3.0f);
                            pathBuilder.k(7.0f);
                            pathBuilder.h(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                            pathBuilder.m(5.0f, 21.0f);
                            pathBuilder.n(7.0f, -3.0f);
                            pathBuilder.n(7.0f, 3.0f);
                            pathBuilder.t(5.0f);
                            pathBuilder.h(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                            pathBuilder.e();
                            androidx.compose.ui.graphics.vector.ImageVector.Builder.a(imageVectorBuilder, pathBuilder.a, instance2);
                            d3_2.a = (icon = imageVectorBuilder.b());
                        }
                    }
                    else if ((icon = c3_2.a) == null) {
                        final androidx.compose.ui.graphics.vector.ImageVector.Builder imageVectorBuilder2 = new androidx.compose.ui.graphics.vector.ImageVector.Builder("Filled.BookmarkBorder", false);
                        final int defaultTint2 = V0.A_2.a;
                        final P0.J_2 instance3 = new P0.J_2(P0.p_2.b);
                        final y0_2 pathBuilder2 = new y0_2(2);
                        pathBuilder2.o(17.0f, 3.0f);
                        pathBuilder2.m(7.0f, 3.0f);
                        pathBuilder2.h(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                        pathBuilder2.m(5.0f, 21.0f);
                        pathBuilder2.n(7.0f, -3.0f);
                        pathBuilder2.n(7.0f, 3.0f);
                        pathBuilder2.m(19.0f, 5.0f);
                        pathBuilder2.h(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder2.e();
                        pathBuilder2.o(17.0f, 18.0f);
                        pathBuilder2.n(-5.0f, -2.18f);
                        pathBuilder2.m(7.0f, 18.0f);
                        pathBuilder2.m(7.0f, 5.0f);
                        pathBuilder2.l(10.0f);
                        pathBuilder2.u(13.0f);
                        pathBuilder2.e();
                        androidx.compose.ui.graphics.vector.ImageVector.Builder.a(imageVectorBuilder2, pathBuilder2.a, instance3);
                        c3_2.a = (icon = imageVectorBuilder2.b());
                    }
                    // The content description switches on the same isPinned value that chose the
                    // icon, so the label and icon always agree.
                    app.tryon.ui2.P_2.a(icon, outfitEntity.isPinned() ? "Unpin outfit" : "Pin outfit", null, AppColors.tint, composer, 0, 4);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return instance;
            }
            case 1: {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 0x3) != 0x2 || !composer2.getSkipping()) {
                    // The item's name sits inside literal double quotes in the message.
                    Y0_2.b("Removes \"" + ((ClothingItemEntity) data).getName() + "\" and its local photos permanently.", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return instance;
            }
            case 0: {
                final androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 0x3) != 0x2 || !composer3.getSkipping()) {
                    // The count is the list size at the moment of the call. An empty list gives
                    // "Delete 0 Items?" and three entries give "Delete 3 Items?".
                    final StringBuilder sb = new StringBuilder("Delete ");
                    sb.append(((ArrayList) data).size());
                    sb.append(" Items?");
                    // The text style is titleLarge of LocalTypography. Case 1 passes null in this
                    // position instead.
                    Y0_2.b(sb.toString(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((androidx.compose.material3.Typography) composer3.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getTitleLarge(), composer3, 0, 0, 65534);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return instance;
            }
        }
    }
}
