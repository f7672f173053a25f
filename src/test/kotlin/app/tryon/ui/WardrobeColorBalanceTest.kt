/*
 * Checks two results of WardrobeIntakeComputation. An all-neutral closet produces a tip that
 * states the share of neutrals and lists the profile's best colours in stored order. An item with
 * a blank primary colour counts as neither a best nor an avoided colour.
 */
package app.tryon.ui

import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class WardrobeColorBalanceTest {
    /**
     * Every item gets the same colour hex, so primaryColor is the only colour that varies between
     * items.
     */
    private fun item(id: String, color: String, category: String = "TOP", status: String = "CLEAN", name: String = "$color $category") =
        ClothingItemEntity(
            id = id, originalImagePath = "", cutoutImagePath = "", name = name, category = category, subCategory = "",
            primaryColor = color, secondaryColors = emptyList(), colorHex = "#112233", pattern = "Solid",
            fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
            availabilityStatus = status,
        )

    @Test
    fun mostlyNeutralClosetSuggestsMissingBestColours() {
        val profile = UserProfileEntity(bestColors = listOf("Teal", "Rust"))
        val items = listOf(item("a", "Black"), item("b", "White"), item("c", "Grey"), item("d", "Beige"))

        val summary = WardrobeIntakeComputation(items, profile).invoke()

        assertEquals("100% neutrals — add Teal, Rust to brighten outfits.", summary.insightTip)
    }

    @Test
    fun itemWithoutColourIsNeitherBestNorAvoided() {
        val profile = UserProfileEntity(bestColors = listOf("Teal"), colorsToAvoid = listOf("Orange"))

        val summary = WardrobeIntakeComputation(listOf(item("a", "Teal"), item("b", "")), profile).invoke()

        assertEquals(0, summary.avoidCount)
        // One Teal item out of two matches a best colour, giving 50 percent; the blank item lowers
        // the share without being counted as avoided.
        assertEquals(50, summary.undertoneMatchPercent)
    }
}
