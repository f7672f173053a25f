package app.tryon.ui

import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class WardrobeColorBalanceTest {
    private fun item(id: String, color: String, category: String = "TOP", status: String = "CLEAN", name: String = "$color $category") =
        ClothingItemEntity(
            id = id, originalImagePath = "", cutoutImagePath = "", name = name, category = category, subCategory = "",
            primaryColor = color, secondaryColors = emptyList(), colorHex = "#112233", pattern = "Solid",
            fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
            availabilityStatus = status,
        )

    @Test
    fun closetColourBalanceAgainstTheProfileColours() {
        val profile = UserProfileEntity(bestColors = listOf("Green"), colorsToAvoid = listOf("Red"))
        val items = listOf(item("a", "Navy"), item("b", "red"), item("c", "Green"), item("d", "Navy"))

        val summary = WardrobeIntakeComputation(items, profile).invoke()

        assertEquals(listOf("Navy", "Red", "Green"), summary.buckets.map { it.colorName })
        assertEquals(listOf(50, 25, 25), summary.buckets.map { it.percent })
        assertEquals(50, summary.neutralPercent)
        // Green plus the two neutral navies match the profile: 3 of 4.
        assertEquals(75, summary.undertoneMatchPercent)
        assertEquals(1, summary.avoidCount)
        assertEquals("1 item(s) fall outside your best undertone colors — balance them with Green.", summary.insightTip)
    }

    @Test
    fun mostlyNeutralClosetSuggestsMissingBestColours() {
        val profile = UserProfileEntity(bestColors = listOf("Teal", "Rust"))
        val items = listOf(item("a", "Black"), item("b", "White"), item("c", "Grey"), item("d", "Beige"))

        val summary = WardrobeIntakeComputation(items, profile).invoke()

        assertEquals("100% neutrals — add Teal, Rust to brighten outfits.", summary.insightTip)
    }

    @Test
    fun filterMatchesCategoryStatusAndTextInOrder() {
        val items = listOf(
            item("a", "Navy", name = "Oxford Shirt"),
            item("b", "Navy", status = "IN_LAUNDRY", name = "Navy Polo"),
            item("c", "Black", category = "BOTTOM", name = "Black Chinos"),
            item("d", "White", name = "White Tee"),
        )
        val computation = WardrobeIntakeComputation(items, UserProfileEntity())

        val clean = ClosetFilterState("", "TOP", "CLEAN", "ALL", "AUTO", null)
        assertEquals(listOf("a", "d"), computation.filterItems(clean).map { it.id })
        val byText = ClosetFilterState(" NAVY ", "ALL", "ALL", "ALL", "AUTO", null)
        assertEquals(listOf("a", "b"), computation.filterItems(byText).map { it.id })
    }
}
