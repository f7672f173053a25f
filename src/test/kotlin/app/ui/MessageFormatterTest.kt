/*
 * Checks two edge cases of MessageFormatter.formatMessage: placeholders and arguments of uneven
 * count, and an argument whose toString throws.
 */
package app.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageFormatterTest {
    @Test
    fun surplusArgumentsGoInBracketsAndSurplusPlaceholdersStay() {
        // The one placeholder takes 1; the surplus 2 and null follow in brackets, with null
        // printed as text.
        assertEquals("x 1 [2, null]", MessageFormatter.formatMessage("x %s", 1, 2, null))
        assertEquals("a 1 b %s", MessageFormatter.formatMessage("a %s b %s", 1))
    }

    @Test
    fun argumentWhoseToStringThrowsIsReplacedByAMarker() {
        val bad = object : Any() {
            override fun toString(): String = throw IllegalStateException("boom")
        }
        val text = MessageFormatter.formatMessage("value: %s", bad)
        // The marker contains the class name followed by an @ and more text, so only its start and
        // end are matched.
        assertTrue(text, text.startsWith("value: <" + bad.javaClass.name + "@"))
        assertTrue(text, text.endsWith(" threw java.lang.IllegalStateException>"))
    }
}
