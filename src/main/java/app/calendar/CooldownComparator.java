/*
 * Orders CooldownStatus values by getDaysRemaining, delegating the comparison to r4_2.a; any other
 * argument type throws ClassCastException.
 */
package app.calendar;

import com.dallavia.app.domain.model.CooldownStatus;

import java.util.Comparator;

import app.ui.outfit.r4_2;

public final class CooldownComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return r4_2.a(((CooldownStatus) obj).getDaysRemaining(), ((CooldownStatus) obj2).getDaysRemaining());
    }
}
