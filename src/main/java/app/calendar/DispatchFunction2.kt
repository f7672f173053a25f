/*
 * Routes a two-argument call to one fixed behaviour chosen by kind and applied to target. Kinds 0,
 * 1 and the fallback render a composable built from target, with p1 as the Composer, and ignore
 * p2. Kinds 2 and 3 search p1 starting at index p2 and return the match start paired with its
 * length, or null. Kind 4 checks one coroutine context element against target and returns an
 * updated count.
 */
package app.calendar

import androidx.compose.runtime.Composer
import app.calendar.ComposeNodes.updateChangedFlags
import app.closet.ClothingFilterList
import app.focus.NodeStatus
import app.outfit.OutfitScreens.Companion.OutfitCalendarScreen
import app.persistent.collections.ClothingFilterListState
import app.ui.Host
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

// Two-argument callback; kind selects which behaviour runs on target.
class DispatchFunction2(@JvmField val kind: Int, @JvmField val target: Any?) : Function2<Any?, Any?, Any?> {

    // The leading argument is not used.
    constructor(ignored: Int, kind: Int, target: Any?) : this(kind, target)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                OutfitCalendarScreen(target as CalendarViewModel, p1 as Composer, updateChangedFlags(9))
                return Unit
            }
            1 -> {
                ClothingFilterList(target as ClothingFilterListState, p1 as Composer, updateChangedFlags(7))
                return Unit
            }
            2 -> {
                val sequence: CharSequence = (p1 as CharSequence)
                var startIndex: Int = (p2 as Int)
                val strings: Collection<String> = (target as List<String>)
                var result: Pair<Int, String>? = null
                // With one candidate, the library indexOf does the scan. For example, target
                // ["ab"], p1 "xxab" and p2 1 give index 2 and the result (2, 2).
                if (strings.size == 1) {
                    val string = strings.single()
                    val index = sequence.indexOf(string, startIndex)
                    if (index >= 0) {
                        result = Pair(index, string)
                    }
                } else {
                    startIndex = startIndex.coerceAtLeast(0)
                    // The range runs up to length inclusive, so an empty candidate can still match
                    // at the end. At each index the first candidate in list order wins: with
                    // "abcab", ["ca", "b"] and start 0, index 1 matches "b" first and the result
                    // is (1, 1), even though "ca" matches later at 2.
                    for (index in startIndex..sequence.length) {
                        // A String receiver uses the String overload of regionMatches
                        val matchingString = if (sequence is String) {
                            strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                        } else {
                            strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                        }
                        if (matchingString != null) {
                            result = Pair(index, matchingString)
                            break
                        }
                    }
                }
                // The matched string is replaced by its length, so callers get (start, length).
                return result?.let { rgs -> Pair(rgs.first, rgs.second.length) }
            }
            3 -> {
                val sequence: CharSequence = (p1 as CharSequence)
                val index: Int = sequence.indexOfAny((target as CharArray), (p2 as Int), false)
                // The search is case-sensitive: a hit at index 4 returns (4, 1), and a miss
                // returns null.
                return if (index < 0) null else Pair(index, 1)
            }
            4 -> {
                val count: Int = (p1 as Int)
                val element: CoroutineContext.Element = (p2 as CoroutineContext.Element)
                val key: CoroutineContext.Key<*> = element.key
                val collectElement: CoroutineContext.Element? = (target as h6.z_2<*>).S[key]
                // For any key other than Job, the element must be the very same instance as the
                // one held by target under that key. A mismatch returns Int.MIN_VALUE instead of a
                // count. A match adds one, so count 2 becomes 3.
                if (key !== Job) {
                    return if (element !== collectElement) Int.MIN_VALUE else count + 1
                }
                val expectedJob: Job? = collectElement as Job?
                var actualJob: Job? = element as Job
                // Climbs through scope coroutines until the collecting job or a non-scope job is reached
                while (true) {
                    if (actualJob == null || actualJob === expectedJob || actualJob !is i6.p_2<*>) break
                    actualJob = (d6.j0_2.S.get(actualJob) as d6.k_2?)?.parent
                }
                // If the climb stops anywhere other than the expected job, including at null when
                // a job was expected, check throws IllegalStateException with this message.
                check(actualJob === expectedJob) { "Flow invariant is violated:\n\t\tEmission from another coroutine is detected." + "\n\t\tChild of ${actualJob}" + ", " + "expected child of ${expectedJob}" + "." + "\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited." + "\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'" }
                // The Job counts as 1 only when the collecting context holds one; when both are
                // null, the count is returned unchanged.
                return count + (if (expectedJob != null) 1 else 0)
            }
            else -> {
                Host(target as NodeStatus, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
        }
    }
}
