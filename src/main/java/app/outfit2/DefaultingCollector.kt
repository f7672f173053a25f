/*
 * Forwards each emitted value to the downstream collector, swapping in a default when the value is
 * an empty list or null, depending on kind.
 */
package app.outfit2

import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import kotlinx.coroutines.flow.FlowCollector

// kind 0: cooldown rule lists, replaced by the default rules when empty;
// any other kind: user profiles, replaced by a new profile when null.
class DefaultingCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // This is an unchecked cast: under kind 0, a value that is not a List throws
                // ClassCastException instead of being forwarded.
                val rules = value as List<*>
                downstream.emit(if (rules.isEmpty()) CooldownRuleEntity.defaultRules() else rules)
            }
            else -> {
                val profile = (value as UserProfileEntity?) ?: UserProfileEntity()
                downstream.emit(profile)
            }
        }
    }
}
