/*
 * Two-argument composable function with two unrelated modes that share four untyped fields. Kind 0
 * draws a Delete ActionButton in the error colour. Its click handler, a DeleteSectionAction, is
 * stored in the composer and rebuilt only when the view model, item or callback changed. Any other
 * kind draws a ChipGroup for a string key, but only when the key is in a Set, and uses a stored
 * NavigationAction as the selection handler. Both modes call composer.skipToGroupEnd() instead when p1's low
 * two bits are 2 and composer.getSkipping() is true.
 */
package app.tryon.ui;

import com.dallavia.app.data.local.db.ClothingItemEntity;

import java.util.List;
import java.util.Set;

import components.OutfitComposablesKt;

import app.nav.NavigationAction;

import app.ui.theme.AppColors;

public final class DeleteSectionLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Field types depend on kind. Kind 0 expects ClosetViewModel, ClothingItemEntity, Function0 and
     * MutableState. Other kinds expect a Set, a String key, a List and an o2.y_2 controller.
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
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                if ((((Number) o2).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    final Iterable values = (Iterable) (Set) this.stateHolder;
                    final String key = (String) this.entity;
                    // When the key is not in the set, both composer.U and composer.p are skipped,
                    // so the pair stays matched and nothing is drawn.
                    if (E5.m_2.t(values, key)) {
                        composer.startReplaceGroup(1840146090);
                        final o2.y_2 controller = (o2.y_2) this.state;
                        final boolean changed = composer.changedInstance(controller);
                        Object remembered = composer.rememberedValue();
                        // The NavigationAction is rebuilt when the controller changed or when the
                        // slot holds the Composer.Companion.getEmpty() sentinel. Otherwise the stored instance is
                        // reused.
                        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            remembered = new NavigationAction(controller, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        final kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) remembered;
                        // Each U call in this function is followed by p(false) before the content
                        // is drawn, and they must stay paired.
                        composer.endReplaceGroup();
                        OutfitComposablesKt.ChipGroup((List) this.callback, key, onSelect, composer, 0);
                    }
                }
                else {
                    composer.skipToGroupEnd();
                }
                return instance;
            }
            case 0: {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) o;
                if ((((Number) o2).intValue() & 0x3) != 0x2 || !composer2.getSkipping()) {
                    final long errorColor = AppColors.errorColor;
                    composer2.startReplaceGroup(-1996991507);
                    final ClosetViewModel closetViewModel = (ClosetViewModel) this.stateHolder;
                    final boolean changed2 = composer2.changedInstance(closetViewModel);
                    final ClothingItemEntity item = (ClothingItemEntity) this.entity;
                    // The checks are combined with the non-short-circuit |, so composer.i and
                    // composer.g run for all three inputs on every call.
                    final boolean changed3 = changed2 | composer2.changedInstance(item);
                    final kotlin.jvm.functions.Function0 onDeleted = (kotlin.jvm.functions.Function0) this.callback;
                    final boolean changed4 = changed3 | composer2.changed(onDeleted);
                    Object onClick = composer2.rememberedValue();
                    if (changed4 || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // The MutableState state is passed into the action but is not part of the change
                        // check above.
                        final DeleteSectionAction deleteSectionAction = new DeleteSectionAction(closetViewModel, item, onDeleted, (androidx.compose.runtime.MutableState) this.state, 0);
                        composer2.updateRememberedValue(deleteSectionAction);
                        onClick = deleteSectionAction;
                    }
                    composer2.endReplaceGroup();
                    // The handler passed here is the stored one, not a fresh object on each call.
                    OutfitComposablesKt.ActionButton("Delete", (kotlin.jvm.functions.Function0) onClick, null, errorColor, 0L, null, false, true, 0.0f, composer2, 12585990, 372);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return instance;
            }
        }
    }
}
