/*
 * No-argument handlers for multi-select in the closet, working on two MutableState holders whose content
 * types depend on kind. Kind 0 toggles a boolean flag in the first holder. Kind 1 stores either
 * an empty set or the ids of all items in the first holder. Other kinds set the first holder to
 * an empty set and the second to false.
 */
package app.tryon.ui;

import com.dallavia.app.data.local.db.ClothingItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionActions implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState selected;
    public final androidx.compose.runtime.MutableState items;
    public final int kind;

    public SelectionActions(final androidx.compose.runtime.MutableState selected, final androidx.compose.runtime.MutableState items, final int kind) {
        this.kind = kind;
        this.selected = selected;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final androidx.compose.runtime.MutableState selected = this.selected;
                // The flag is toggled first and then read again, so the second holder is reset to
                // the empty set only when this toggle turned the flag off.
                selected.setValue(!((Boolean) selected.getValue()));
                if (!((Boolean) selected.getValue())) {
                    this.items.setValue(kotlin.collections.SetsKt.emptySet());
                    break;
                }
                break;
            }
            case 1: {
                final androidx.compose.runtime.MutableState selected2 = this.selected;
                Set o;
                // With 3 items and 3 selected ids, the selection becomes empty. With 3 items and 2
                // selected, all 3 ids are collected. With no items, the else branch runs on an
                // empty list.
                if (((Set) selected2.getValue()).size() >= ((List) this.items.getValue()).size() && !((List) this.items.getValue()).isEmpty()) {
                    o = kotlin.collections.SetsKt.emptySet();
                }
                else {
                    final Iterable value = (Iterable) (List) this.items.getValue();
                    final ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(value, 10));
                    for (final ClothingItemEntity entity : (Iterable<ClothingItemEntity>) value) {
                        // Ids are gathered with getId() in list order, and toSet turns the list
                        // into the stored Set.
                        list.add(entity.getId());
                    }
                    o = kotlin.collections.CollectionsKt.toSet(list);
                }
                selected2.setValue(o);
                break;
            }
            default: {
                final androidx.compose.runtime.MutableState selected3 = this.selected;
                // In this branch the first holder takes the set value and the second takes a
                // Boolean, the reverse of kind 0.
                selected3.setValue(kotlin.collections.SetsKt.emptySet());
                this.items.setValue(Boolean.FALSE);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
