/*
 * Turns one argument into a result by switching on kind, so many small selectors share a single
 * (Any?) -> Any? class. Some cases read fields of clothing or outfit entities. Others ignore the
 * argument and return a constant, a random number or a value from f0.b_2. The rest cast the
 * argument and hand it to static helpers on the DAO, converter, parser and update-checker classes.
 */
package app.calendar

import com.dallavia.app.data.local.db.ClothingItemDao_Impl
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.Converters
import com.dallavia.app.data.local.db.CooldownRuleDao_Impl
import com.dallavia.app.data.local.db.OutfitDao_Impl
import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.ShoppingDao_Impl
import com.dallavia.app.data.local.db.WeatherCacheDao_Impl
import com.dallavia.app.data.remote.gemini.GeminiJsonParser
import com.dallavia.app.data.remote.update.AppUpdateChecker
import kotlin.random.Random
import app.ui.outfit.f7

/** Single-argument lambdas that share one class; [kind] selects the body. */
class SelectorLambda(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Each case casts p1 to the type its body needs. Kinds 0 and 2 run the same body, and so
        // do kinds 1 and 3 through 7. The else branch returns p1 itself cast to d3.h_2, so null or
        // any other type throws there.
        when (kind) {
            0 -> return (p1 as ClothingItemEntity).id
            1 -> return f0.b_2(f7.a(2))
            2 -> return (p1 as ClothingItemEntity).id
            3 -> return f0.b_2(f7.a(2))
            4 -> return f0.b_2(f7.a(2))
            5 -> return f0.b_2(f7.a(2))
            6 -> return f0.b_2(f7.a(2))
            7 -> return f0.b_2(f7.a(2))
            8 -> return (p1 as OutfitEntity).id
            9 -> return (p1 as E3.f_2).a
            10 -> return (p1 as ClothingItemEntity).name
            11 -> {
                val item = p1 as ClothingItemEntity
                // With name Shirt, color Blue, fit Slim and sub-category Oxford, this builds "-
                // Shirt (Blue Slim Oxford)".
                return "- ${item.name} (${item.primaryColor} ${item.fit} ${item.subCategory})"
            }
            12 -> return A4.H_2.f((p1 as I6.f_2).a)
            13 -> return true
            // Random id in the range [65536, Int.MAX_VALUE]
            14 -> return Random.nextInt(2147418112) + 65536
            15 -> return p1 == null
            16 -> return (p1 as H2.c_2).e0()
            17 -> {
                val statement = p1 as H2.c_2
                return buildList<Int> {
                    // Each time e0() returns true, N(0) is added as an Int. If the first e0() call
                    // is false, the list comes back empty.
                    while (statement.e0()) add(statement.N(0).toInt())
                }
            }
            // Kinds 18 to 28 only cast and delegate, so a wrong argument type fails at the cast
            // before the helper runs.
            18 -> return ClothingItemDao_Impl.runStatement(p1 as H2.a_2)
            19 -> return Converters.configureJson(p1 as kotlinx.serialization.json.g_2)
            20 -> return CooldownRuleDao_Impl.`observeAll$lambda$1$lambda$0`(p1 as H2.a_2)
            21 -> return CooldownRuleDao_Impl.`getAllOnce$lambda$3$lambda$2`(p1 as H2.a_2)
            22 -> return OutfitDao_Impl.`deleteUnpinned$lambda$4`(p1 as H2.a_2)
            23 -> return OutfitDao_Impl.`deleteAll$lambda$5`(p1 as H2.a_2)
            24 -> return ShoppingDao_Impl.`clearUnpurchased$lambda$2`(p1 as H2.a_2)
            25 -> return WeatherCacheDao_Impl.`get$lambda$1`(p1 as H2.a_2)
            26 -> return WeatherCacheDao_Impl.`observe$lambda$3`(p1 as H2.a_2)
            27 -> return GeminiJsonParser.`jsonConfig$lambda$0`(p1 as kotlinx.serialization.json.g_2)
            28 -> return AppUpdateChecker.`moshi$lambda$0`(p1 as kotlinx.serialization.json.g_2)
            else -> return p1 as d3.h_2
        }
    }
}
