/*
 * Two-argument composable function with two unrelated modes that share four untyped fields. Kind 0
 * draws a Delete ActionButton in the error colour. Its click handler, a DeleteSectionAction, is
 * stored in the composer and rebuilt only when the view model, item or callback changed. Any other
 * kind draws a ChipGroup for a string key, but only when the key is in a Set, and uses a stored
 * NavigationAction as the selection handler. Both modes call composer.P() instead when p1's low
 * two bits are 2 and composer.z() is true.
 */
package app.tryon.ui;

import com.dallavia.app.data.local.db.ClothingItemEntity;

import java.util.List;
import java.util.Set;

import outfit.OutfitComposablesKt;

import app.nav.NavigationAction;

import theme.AppColors;

public final class DeleteSectionLambda implements S5.e {
    /**
     * Field types depend on kind. Kind 0 expects ClosetViewModel, ClothingItemEntity, S5.a_2 and
     * w0.V_2. Other kinds expect a Set, a String key, a List and an o2.y_2 controller.
     */
    public final Object stateHolder;
    public final Object entity;
    public final Object callback;
    public final Object state;
    public final int kind;

    public DeleteSectionLambda(final Object stateHolder, final Object entity, final Object callback, final Object state, final int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
        this.entity = entity;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final D5.D_2 instance = D5.D_2.a;
        switch (this.kind) {
            default: {
                final w0.n_2 composer = (w0.n_2) o;
                if ((((Number) o2).intValue() & 0x3) != 0x2 || !composer.z()) {
                    final Iterable values = (Iterable) (Set) this.stateHolder;
                    final String key = (String) this.entity;
                    // When the key is not in the set, both composer.U and composer.p are skipped,
                    // so the pair stays matched and nothing is drawn.
                    if (E5.m_2.t(values, key)) {
                        composer.U(1840146090);
                        final o2.y_2 controller = (o2.y_2) this.state;
                        final boolean changed = composer.i(controller);
                        Object remembered = composer.J();
                        // The NavigationAction is rebuilt when the controller changed or when the
                        // slot holds the w0.k_2.a sentinel. Otherwise the stored instance is
                        // reused.
                        if (changed || remembered == w0.k_2.a) {
                            remembered = new NavigationAction(controller, 1);
                            composer.e0(remembered);
                        }
                        final S5.c_2 onSelect = (S5.c_2) remembered;
                        // Each U call in this function is followed by p(false) before the content
                        // is drawn, and they must stay paired.
                        composer.p(false);
                        OutfitComposablesKt.ChipGroup((List) this.callback, key, onSelect, composer, 0);
                    }
                }
                else {
                    composer.P();
                }
                return instance;
            }
            case 0: {
                final w0.n_2 composer2 = (w0.n_2) o;
                if ((((Number) o2).intValue() & 0x3) != 0x2 || !composer2.z()) {
                    final long errorColor = AppColors.errorColor;
                    composer2.U(-1996991507);
                    final ClosetViewModel closetViewModel = (ClosetViewModel) this.stateHolder;
                    final boolean changed2 = composer2.i(closetViewModel);
                    final ClothingItemEntity item = (ClothingItemEntity) this.entity;
                    // The checks are combined with the non-short-circuit |, so composer.i and
                    // composer.g run for all three inputs on every call.
                    final boolean changed3 = changed2 | composer2.i(item);
                    final S5.a_2 onDeleted = (S5.a_2) this.callback;
                    final boolean changed4 = changed3 | composer2.g(onDeleted);
                    Object onClick = composer2.J();
                    if (changed4 || onClick == w0.k_2.a) {
                        // The w0.V_2 state is passed into the action but is not part of the change
                        // check above.
                        final DeleteSectionAction deleteSectionAction = new DeleteSectionAction(closetViewModel, item, onDeleted, (w0.V_2) this.state, 0);
                        composer2.e0(deleteSectionAction);
                        onClick = deleteSectionAction;
                    }
                    composer2.p(false);
                    // The handler passed here is the stored one, not a fresh object on each call.
                    OutfitComposablesKt.ActionButton("Delete", (S5.a_2) onClick, null, errorColor, 0L, null, false, true, 0.0f, composer2, 12585990, 372);
                }
                else {
                    composer2.P();
                }
                return instance;
            }
        }
    }
}
