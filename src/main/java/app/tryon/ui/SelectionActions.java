/*
 * No-argument handlers for multi-select in the closet, working on two MutableState holders whose content
 * types depend on kind. Kind 0 toggles a boolean flag in the first holder. Kind 1 stores either
 * E5.y_2.R or the ids of all items in the first holder. Other kinds set the first holder to
 * E5.y_2.R and the second to false.
 */
package app.tryon.ui;

import app.ui.closet.ClosetScreenKt;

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
                // E5.y_2.R only when this toggle turned the flag off.
                selected.setValue(!ClosetScreenKt.readFlag(selected));
                if (!ClosetScreenKt.readFlag(selected)) {
                    this.items.setValue(E5.y_2.R);
                    break;
                }
                break;
            }
            case 1: {
                final androidx.compose.runtime.MutableState selected2 = this.selected;
                Set o;
                // With 3 items and 3 selected ids, the selection becomes R. With 3 items and 2
                // selected, all 3 ids are collected. With no items, the else branch runs on an
                // empty list.
                if (((Set) selected2.getValue()).size() >= ((List) this.items.getValue()).size() && !((List) this.items.getValue()).isEmpty()) {
                    o = E5.y_2.R;
                }
                else {
                    final Iterable value = (Iterable) (List) this.items.getValue();
                    final ArrayList list = new ArrayList(E5.o_2.m(value, 10));
                    for (final ClothingItemEntity entity : (Iterable<ClothingItemEntity>) value) {
                        // Ids are gathered with getId() in list order, and E5.m_2.U turns the list
                        // into the stored Set.
                        list.add(entity.getId());
                    }
                    o = E5.m_2.U(list);
                }
                selected2.setValue(o);
                break;
            }
            default: {
                final androidx.compose.runtime.MutableState selected3 = this.selected;
                // In this branch the first holder takes the set value and the second takes a
                // Boolean, the reverse of kind 0.
                selected3.setValue(E5.y_2.R);
                this.items.setValue(Boolean.FALSE);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
