/*
 * Checks that GeminiJsonParser.decode strips a json code fence, ignores the unknown extra key and
 * fills in primaryColor, which the reply leaves out, as Black.
 */
package com.dallavia.app.data.remote.gemini

import org.junit.Assert.assertEquals
import org.junit.Test

class GeminiJsonParserTest {
    @Test
    fun decode_fencedReplyIntoClothingScanResult() {
        val reply = "```json\n{\"name\":\"Olive Overshirt\",\"category\":\"OUTERWEAR\",\"styleTags\":[\"utility\"],\"extra\":1}\n```"
        val result = GeminiJsonParser.decode<ClothingScanResult>(reply)
        assertEquals("Olive Overshirt", result.name)
        assertEquals("OUTERWEAR", result.category)
        assertEquals(listOf("utility"), result.styleTags)
        assertEquals("Black", result.primaryColor)
    }
}
