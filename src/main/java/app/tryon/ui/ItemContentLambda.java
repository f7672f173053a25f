/*
 * Two-argument composable function that renders ClosetScreenKt.ClothingItemCard for one stored
 * item. It passes two flags, two no-argument callbacks and a single-argument change callback in
 * constructor order, and takes the composer from its first argument.
 */
package app.tryon.ui;

import app.ui.closet.ClosetScreenKt;

import com.dallavia.app.data.local.db.ClothingItemEntity;

public final class ItemContentLambda implements S5.e {
    public final boolean flagA;
    public final boolean flagB;
    public final int changed;
    public final ClothingItemEntity item;
    public final S5.a_2 callbackA;
    public final S5.a_2 onReTag;
    public final S5.c_2 onChange;

    public ItemContentLambda(final ClothingItemEntity item, final boolean flagA, final boolean flagB, final S5.a_2 callbackA, final S5.a_2 onReTag, final S5.c_2 onChange, final int changed) {
        this.item = item;
        this.flagA = flagA;
        this.flagB = flagB;
        this.callbackA = callbackA;
        this.onReTag = onReTag;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final w0.n_2 composer = (w0.n_2) o;
        // changed | 0x1 forces the lowest bit on before the value reaches w0.b_2.x. For example, 4
        // becomes 5.
        ClosetScreenKt.ClothingItemCard(this.item, this.flagA, this.flagB, this.callbackA, this.onReTag, this.onChange, composer, w0.b_2.x(this.changed | 0x1));
        return D5.D_2.a;
    }
}
