/*
 * Orders CooldownStatus values by getDaysRemaining, delegating the comparison to compareValues; any other
 * argument type throws ClassCastException.
 */
package app.calendar;

import com.dallavia.app.domain.model.CooldownStatus;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CooldownComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((CooldownStatus) obj).getDaysRemaining(), ((CooldownStatus) obj2).getDaysRemaining());
    }
}
