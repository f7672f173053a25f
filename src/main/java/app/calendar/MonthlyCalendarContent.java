/*
 * Captures the arguments for OutfitScreens.MonthGrid and forwards them unchanged each time it is
 * invoked with a Composer as its first argument.
 */
package app.calendar;

import java.time.YearMonth;
import java.util.Set;

import app.outfit.OutfitScreens;

public final class MonthlyCalendarContent implements kotlin.jvm.functions.Function2 {
    public final YearMonth month;
    public final long selectedDate;
    public final Set markedDates;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function1 onDateSelected;

    /**
     * The final int parameter is not stored and has no effect.
     */
    public MonthlyCalendarContent(YearMonth yearMonth, long j, Set set, kotlin.jvm.functions.Function0 clickAction, kotlin.jvm.functions.Function0 clickAction2, kotlin.jvm.functions.Function1 contentSlot, int i) {
        this.month = yearMonth;
        this.selectedDate = j;
        this.markedDates = set;
        this.firstAction = clickAction;
        this.secondAction = clickAction2;
        this.onDateSelected = contentSlot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only type-checked: null throws NullPointerException and a
        // non-Integer throws ClassCastException. Its value is not forwarded; MonthGrid's last
        // argument is the int from updateChangedFlags(1) instead.
        int x = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        YearMonth yearMonth = this.month;
        long j = this.selectedDate;
        Set set = this.markedDates;
        kotlin.jvm.functions.Function0 clickAction = this.firstAction;
        kotlin.jvm.functions.Function0 clickAction2 = this.secondAction;
        kotlin.jvm.functions.Function1 contentSlot = this.onDateSelected;
        OutfitScreens.MonthGrid(yearMonth, j, set, clickAction, clickAction2, contentSlot, composer, x);
        return kotlin.Unit.INSTANCE;
    }
}
