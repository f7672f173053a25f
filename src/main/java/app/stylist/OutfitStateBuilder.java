/*
 * Coroutine body that combines a profile, the clothing items, outfits, weather and wear history
 * into one FitDataSnapshot. The five inputs must already be on the fields when invokeSuspend runs.
 * It copies them to locals, asks the view model's FilterEngine for each item's cooldown status,
 * counts clean, eligible and clean-but-ineligible items, and indexes the items by id.
 */
package app.stylist;

import app.color.FilterEngine;

import com.dallavia.app.data.local.db.ClothingItemEntity;
import com.dallavia.app.data.local.db.UserProfileEntity;
import com.dallavia.app.data.local.db.WeatherCacheEntity;
import com.dallavia.app.domain.model.CooldownStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.outfit.c0_2;

public final class OutfitStateBuilder extends kotlin.coroutines.jvm.internal.SuspendLambda implements S5.h_2 {
    public UserProfileEntity profile;
    public List allItems;
    public List outfits;
    public WeatherCacheEntity weather;
    public List wearHistory;
    public final StylistViewModel viewModel;

    public OutfitStateBuilder(StylistViewModel viewModel,
            kotlin.coroutines.Continuation continuation) {
        super(6, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        c0_2.b(p1);
        UserProfileEntity profile = this.profile;
        List allItems = this.allItems;
        List outfits = this.outfits;
        WeatherCacheEntity weather = this.weather;
        List wearHistory = this.wearHistory;

        // Cooldown status of every item, then count clean, eligible and clean-but-on-cooldown items.
        ArrayList statuses = FilterEngine.buildCooldownStatuses(viewModel.filterEngine, allItems, wearHistory);
        int cleanCount = 0;
        Iterator iterator;
        Object element;
        int eligibleCount;
        boolean matches;

        // An empty status list skips every loop, so all three counts end at zero.
        if (!statuses.isEmpty()) {
            for (iterator = statuses.iterator(); iterator.hasNext(); ) {
                element = iterator.next();
                matches = ((CooldownStatus) element).isClean();
                if (matches) {
                    ++cleanCount;
                    // Each count is guarded against int overflow: wrapping past Integer.MAX_VALUE
                    // makes it negative, which leads to E5.n_2.k() followed by throw null, and
                    // that raises a NullPointerException if k returns.
                    if (cleanCount < 0) {
                        E5.n_2.k();
                        throw null;
                    }
                }
            }
        } else {
            cleanCount = 0;
        }

        if (!statuses.isEmpty()) {
            eligibleCount = 0;

            for (iterator = statuses.iterator(); iterator.hasNext(); ) {
                element = iterator.next();
                matches = ((CooldownStatus) element).isEligible();
                if (matches) {
                    eligibleCount++;
                    if (eligibleCount < 0) {
                        E5.n_2.k();
                        throw null;
                    }
                }
            }
        } else {
            eligibleCount = 0;
        }

        // Counted directly rather than as clean minus eligible, so an eligible item that is not
        // clean never lowers it. Example: statuses (clean, eligible), (clean, not eligible) and
        // (not clean, eligible) give clean 2, eligible 2 and on cooldown 1.
        int onCooldownCount = 0;
        if (!statuses.isEmpty()) {
            for (iterator = statuses.iterator(); iterator.hasNext(); ) {
                element = iterator.next();
                boolean clean = ((CooldownStatus) element).isClean();
                boolean eligible = ((CooldownStatus) element).isEligible();
                if (clean && !eligible) {
                    onCooldownCount++;
                    if (onCooldownCount < 0) {
                        E5.n_2.k();
                        throw null;
                    }
                }
            }
        } else {
            onCooldownCount = 0;
        }

        Iterable itemsIterable = (Iterable) allItems;
        int capacity = E5.D_2.b(E5.o_2.m(itemsIterable, 10));
        // The map's initial capacity is never below 16, however small the item list.
        if (capacity < 16) {
            capacity = 16;
        }

        LinkedHashMap itemMap = new LinkedHashMap(capacity);
        Iterator itemIterator = itemsIterable.iterator();

        while (itemIterator.hasNext()) {
            Object item = itemIterator.next();
            // Items are keyed by id in list order; a repeated id replaces the earlier item's value
            // but keeps the key's first position, because LinkedHashMap insertion order ignores
            // re-insertion.
            itemMap.put(((ClothingItemEntity) item).getId(), item);
        }

        return new FitDataSnapshot(profile, allItems, itemMap, outfits, weather, cleanCount, eligibleCount, onCooldownCount);
    }
}
