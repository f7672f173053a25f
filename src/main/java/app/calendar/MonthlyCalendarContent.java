/*
 * Captures the arguments for OutfitScreens.MonthGrid and forwards them unchanged each time it is
 * invoked with a w0.n_2 as its first argument.
 */
package app.calendar;

import java.time.YearMonth;
import java.util.Set;

import app.outfit.OutfitScreens;

public final class MonthlyCalendarContent implements S5.e {
    public final YearMonth month;
    public final long selectedDate;
    public final Set markedDates;
    public final S5.a_2 firstAction;
    public final S5.a_2 secondAction;
    public final S5.c_2 onDateSelected;

    /**
     * The final int parameter is not stored and has no effect.
     */
    public MonthlyCalendarContent(YearMonth yearMonth, long j, Set set, S5.a_2 clickAction, S5.a_2 clickAction2, S5.c_2 contentSlot, int i) {
        this.month = yearMonth;
        this.selectedDate = j;
        this.markedDates = set;
        this.firstAction = clickAction;
        this.secondAction = clickAction2;
        this.onDateSelected = contentSlot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.n_2 composer = (w0.n_2) obj;
        ((Integer) obj2).getClass();
        // The second argument is only type-checked: null throws NullPointerException and a
        // non-Integer throws ClassCastException. Its value is not forwarded; MonthGrid's last
        // argument is the int from w0.b_2.x(1) instead.
        int x = w0.b_2.x(1);
        YearMonth yearMonth = this.month;
        long j = this.selectedDate;
        Set set = this.markedDates;
        S5.a_2 clickAction = this.firstAction;
        S5.a_2 clickAction2 = this.secondAction;
        S5.c_2 contentSlot = this.onDateSelected;
        OutfitScreens.MonthGrid(yearMonth, j, set, clickAction, clickAction2, contentSlot, composer, x);
        return D5.D_2.a;
    }
}
