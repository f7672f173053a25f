/*
 * Builds fixed JSON schema trees that describe the exact shape a response must take for each
 * feature: profile analysis, clothing tagging, outfit generation, shopping gaps, mirror checks,
 * trip packing and hairstyle advice. Four private helpers make leaf property nodes. Each public
 * value nests those leaves into an OBJECT node that has a "properties" map and a "required" list.
 * Type names are written in uppercase: OBJECT, ARRAY, STRING and INTEGER. Each tree is built once,
 * when the object is first initialised, and is then an immutable JsonObject that callers read.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The schemas are vals on a singleton, so each tree is built a single time and the same instance
 * is returned on every access.
 */
object GeminiSchemas {

    /**
     * Makes a STRING leaf. When description is null, the "description" key is left out entirely
     * rather than written as JSON null.
     */
    private fun stringProp(description: String? = null) = buildJsonObject {
        put("type", "STRING")
        if (description != null) put("description", description)
    }

    /**
     * Works like stringProp but emits INTEGER, so score and count fields hold whole numbers rather
     * than text.
     */
    private fun intProp(description: String? = null) = buildJsonObject {
        put("type", "INTEGER")
        if (description != null) put("description", description)
    }

    /**
     * Makes an ARRAY node whose "items" is always a bare STRING node with no description. The
     * description here applies to the whole array, which is where count hints like "6-8" live.
     */
    private fun stringArrayProp(description: String? = null) = buildJsonObject {
        put("type", "ARRAY")
        if (description != null) put("description", description)
        put("items", buildJsonObject { put("type", "STRING") })
    }

    /**
     * Limits a STRING to a closed set of values, kept in list order. No description key is ever
     * written, and an empty list gives an empty enum array.
     */
    private fun enumProp(values: List<String>) = buildJsonObject {
        put("type", "STRING")
        put("enum", buildJsonArray { values.forEach { add(it) } })
    }

    // ------------------------------------------------------------------------
    // 1. PROFILE ANALYSIS SCHEMA
    // ------------------------------------------------------------------------
    val profileAnalysisSchema: JsonObject = buildJsonObject {
        put("type", "OBJECT")
        // Each key here must match an entry in the required list below. Renaming a property
        // without renaming its required entry leaves that entry naming a field that does not
        // exist.
        put("properties", buildJsonObject {
            put("skinUndertone", stringProp("Warm, Cool, Neutral, or Olive"))
            put("skinDepthAndContrast", stringProp("e.g., Medium-Deep / High Contrast"))
            put("bodyShapeAndProportions", stringProp("e.g., Athletic Inverted Triangle, Balanced Torso-to-Leg"))
            // Count ranges such as 6-8 appear only as description text. The schema sets no minimum
            // or maximum number of items.
            put("bestColors", stringArrayProp("6-8 flattering color names"))
            put("colorsToAvoid", stringArrayProp("3-5 less flattering color names"))
            put("flatteringSilhouettes", stringArrayProp("4-6 cut & fit recommendations"))
            put("aiStyleSummary", stringProp("Concise, encouraging 2-3 sentence personal styling guide"))
        })
        // All seven properties are listed, so none may be left out of a conforming response.
        put("required", buildJsonArray {
            add("skinUndertone")
            add("skinDepthAndContrast")
            add("bodyShapeAndProportions")
            add("bestColors")
            add("colorsToAvoid")
            add("flatteringSilhouettes")
            add("aiStyleSummary")
        })
    }

    // ------------------------------------------------------------------------
    // 2. CLOTHING ATTRIBUTE TAGGING SCHEMA
    // ------------------------------------------------------------------------
    val clothingTagSchema: JsonObject = buildJsonObject {
        put("type", "OBJECT")
        put("properties", buildJsonObject {
            put("name", stringProp("Short descriptive garment name, e.g., Olive Corduroy Overshirt"))
            // Only these seven uppercase tokens are allowed. The same list is repeated in
            // shoppingGapSchema, so adding a category means editing both.
            put("category", enumProp(listOf("TOP", "BOTTOM", "OUTERWEAR", "FOOTWEAR", "ACCESSORY", "ETHNIC", "FULL_BODY")))
            put("subCategory", stringProp("Specific type, e.g., Polo Shirt, Cargo Pants, White Sneakers, Analog Watch"))
            put("primaryColor", stringProp("Primary color name"))
            put("secondaryColors", stringArrayProp("Secondary accent colors if any"))
            // The leading # and the six hex digits are asked for only in the description. No
            // pattern constraint enforces them.
            put("colorHex", stringProp("Closest 6-digit hex color starting with #"))
            put("pattern", stringProp("Solid, Striped, Checked, Graphic, Textured, Floral, Colorblock"))
            // fabricWeight and formality are closed enums. pattern and fit, by contrast, are free
            // strings whose expected words appear only in their descriptions.
            put("fabricWeight", enumProp(listOf("LIGHT_SUMMER", "ALL_SEASON", "HEAVY_WINTER", "WATER_RESISTANT")))
            put("formality", enumProp(listOf("CASUAL", "COLLEGE_DAILY", "SMART_CASUAL", "FORMAL", "PARTY", "FESTIVE", "ATHLETIC")))
            put("fit", stringProp("Slim, Regular, Relaxed, Oversized, or Cropped"))
            put("styleTags", stringArrayProp("2-5 style keywords"))
        })
        // All eleven fields are required, including secondaryColors. A garment with no accent
        // colors is therefore expected to carry an empty array rather than omit the key.
        put("required", buildJsonArray {
            add("name"); add("category"); add("subCategory"); add("primaryColor"); add("secondaryColors")
            add("colorHex"); add("pattern"); add("fabricWeight"); add("formality"); add("fit"); add("styleTags")
        })
    }

    // ------------------------------------------------------------------------
    // 3. OUTFIT GENERATION & GAP ANALYSIS SCHEMA
    // ------------------------------------------------------------------------
    val outfitGenerationSchema: JsonObject = buildJsonObject {
        put("type", "OBJECT")
        put("properties", buildJsonObject {
            // The root holds one array, so the response is an object with an outfits list rather
            // than a bare array.
            put("outfits", buildJsonObject {
                put("type", "ARRAY")
                put("items", buildJsonObject {
                    put("type", "OBJECT")
                    put("properties", buildJsonObject {
                        put("title", stringProp("Punchy 2-5 word outfit title"))
                        // These are plain strings. Nothing in the schema ties them to real closet
                        // IDs beyond the description text.
                        put("itemIds", stringArrayProp("Exact item IDs from the provided closet JSON"))
                        put("stylingNotes", stringProp("Specific tucking, sleeve-rolling, layering, or pairing tip"))
                        put("bodyAndSkinMatchReason", stringProp("Why colors and silhouette flatter this user's profile"))
                        put("weatherMatchNote", stringProp("How this handles current temperature/rain/humidity"))
                    })
                    // This required list applies to each outfit element. It is separate from the
                    // root-level required list below.
                    put("required", buildJsonArray {
                        add("title"); add("itemIds"); add("stylingNotes"); add("bodyAndSkinMatchReason"); add("weatherMatchNote")
                    })
                })
            })
        })
        put("required", buildJsonArray { add("outfits") })
    }

    /**
     * Has the same wrapper shape as outfitGenerationSchema: a root OBJECT holding one required
     * array of OBJECT items.
     */
    val shoppingGapSchema: JsonObject = buildJsonObject {
        put("type", "OBJECT")
        put("properties", buildJsonObject {
            put("recommendations", buildJsonObject {
                put("type", "ARRAY")
                put("items", buildJsonObject {
                    put("type", "OBJECT")
                    put("properties", buildJsonObject {
                        put("itemTitle", stringProp("Specific garment to buy"))
                        put("category", enumProp(listOf("TOP", "BOTTOM", "OUTERWEAR", "FOOTWEAR", "ACCESSORY", "ETHNIC", "FULL_BODY")))
                        put("colorAndFitAdvice", stringProp("Exact color, fabric, and fit guidance"))
                        put("whyItFitsUser", stringProp("How it matches undertone, proportions, and target aesthetics"))
                        // No bound is set on this INTEGER, so zero or any other count fits the
                        // schema.
                        put("unlocksNewOutfitsCount", intProp("Estimated number of new distinct closet combos unlocked"))
                        put("pairsWithItemIds", stringArrayProp("Exact existing closet item IDs it pairs with"))
                        put("estimatedPriceRange", stringProp("Price range within user budget"))
                        put("searchQuery", stringProp("Clean search keywords for shopping portals"))
                    })
                    put("required", buildJsonArray {
                        add("itemTitle"); add("category"); add("colorAndFitAdvice"); add("whyItFitsUser")
                        add("unlocksNewOutfitsCount"); add("pairsWithItemIds"); add("estimatedPriceRange"); add("searchQuery")
                    })
                })
            })
        })
        put("required", buildJsonArray { add("recommendations") })
    }

    // ------------------------------------------------------------------------
    // 4. MIRROR CHECK SCHEMA
    // ------------------------------------------------------------------------
    val mirrorCheckSchema: JsonObject = buildJsonObject {
        put("type", "OBJECT")
        put("properties", buildJsonObject {
            // The 1-to-10 range for both scores exists only in the descriptions. INTEGER by itself
            // does not bound them.
            put("overallScore", intProp("Score from 1 to 10"))
            put("colorHarmonyScore", intProp("Color & undertone harmony score from 1 to 10"))
            put("proportionVerdict", stringProp("Silhouette & proportions critique"))
            put("whatsWorking", stringArrayProp("2-4 specific strengths"))
            put("instantTweaks", stringArrayProp("2-3 actionable right-now tweaks"))
            put("summaryFeedback", stringProp("Concise overall verdict"))
        })
        put("required", buildJsonArray {
            add("overallScore"); add("colorHarmonyScore"); add("proportionVerdict")
            add("whatsWorking"); add("instantTweaks"); add("summaryFeedback")
        })
    }

    // ------------------------------------------------------------------------
    // 5. TRIP PACKING PLAN SCHEMA
    // ------------------------------------------------------------------------
    val tripPackingSchema: JsonObject = buildJsonObject {
        put("type", "OBJECT")
        put("properties", buildJsonObject {
            // Each day's itemIds is described as a subset of this list. That relation is stated
            // only in text and not enforced.
            put("packingItemIds", stringArrayProp("Minimal capsule list of existing closet item IDs"))
            put("daySchedule", buildJsonObject {
                put("type", "ARRAY")
                put("items", buildJsonObject {
                    put("type", "OBJECT")
                    put("properties", buildJsonObject {
                        // These day fields call the helpers with no argument, so their nodes carry
                        // only a type.
                        put("dayNumber", intProp())
                        put("occasion", stringProp())
                        put("outfitTitle", stringProp())
                        put("itemIds", stringArrayProp("Subset of packingItemIds"))
                        put("stylingTip", stringProp())
                    })
                    put("required", buildJsonArray { add("dayNumber"); add("occasion"); add("outfitTitle"); add("itemIds"); add("stylingTip") })
                })
            })
            // packingTips is a single string, unlike the tip fields in the other schemas, which
            // are arrays.
            put("packingTips", stringProp("Smart capsule & layering tips for the trip"))
            // Built inline rather than with stringArrayProp because its items are OBJECTs. It also
            // puts its own description on the array node.
            put("buySuggestions", buildJsonObject {
                put("type", "ARRAY")
                put("description", "3-5 missing clothes, outerwear, footwear or accessories worth buying specifically for this destination weather & trip occasions")
                put("items", buildJsonObject {
                    put("type", "OBJECT")
                    put("properties", buildJsonObject {
                        put("itemTitle", stringProp("Specific item to buy, e.g., Packable Waterproof Windbreaker"))
                        // Here category is a free string, not the shared enum. Values outside the
                        // clothing categories, such as GEAR, therefore fit it.
                        put("category", stringProp("OUTERWEAR, TOP, BOTTOM, FOOTWEAR, ACCESSORY, or GEAR"))
                        put("whyNeededForWeather", stringProp("Why it helps for the exact destination weather & trip activities"))
                        put("colorAndFitAdvice", stringProp("Color & fit matched to user profile"))
                        put("estimatedPriceRange", stringProp("Estimated price inside user budget"))
                        put("searchQuery", stringProp("Clean shopping search query"))
                    })
                    put("required", buildJsonArray { add("itemTitle"); add("category"); add("whyNeededForWeather"); add("colorAndFitAdvice"); add("estimatedPriceRange"); add("searchQuery") })
                })
            })
        })
        // All four top-level fields are required, so the capsule, the day schedule, the tips and
        // the buy suggestions always arrive together.
        put("required", buildJsonArray { add("packingItemIds"); add("daySchedule"); add("packingTips"); add("buySuggestions") })
    }

    // ------------------------------------------------------------------------
    // 6. HAIRSTYLING & HAIRCUT INSPIRATION SCHEMA
    // ------------------------------------------------------------------------
    val hairstyleAnalysisSchema: JsonObject = buildJsonObject {
        put("type", "OBJECT")
        put("properties", buildJsonObject {
            put("faceShape", stringProp("Oval, Square, Round, Diamond, Heart, or Oblong"))
            put("hairTypeAndDensity", stringProp("e.g., Wavy Medium-Thick, Straight Fine, Curly Dense"))
            // This is another unbounded INTEGER. Its 1-to-10 range is only description text.
            put("currentHaircutScore", intProp("Rating of current haircut from 1 to 10"))
            put("currentHaircutVerdict", stringProp("Honest summary of how current cut frames their face"))
            put("whatsWorking", stringArrayProp("2-3 things working well in current hair"))
            put("quickGroomingTweaks", stringArrayProp("2-3 immediate tweaks before next barber visit"))
            put("suggestions", buildJsonObject {
                put("type", "ARRAY")
                put("items", buildJsonObject {
                    put("type", "OBJECT")
                    put("properties", buildJsonObject {
                        put("name", stringProp("Hairstyle name, e.g., Textured Crop with Mid Taper"))
                        put("whyItFitsFaceAndAge", stringProp("How it balances face shape, age, and vibe"))
                        // The short-tag format is requested only through the description wording.
                        // The schema sets no length limit.
                        put("dailyMaintenanceNote", stringProp("SHORT 2-4 word time tag ONLY, e.g., 2 Min / Low, 5 Min / Blow-Dry"))
                        put("barberInstructions", stringProp("Exact guard numbers, top length, side taper/fade details"))
                        put("stylingProducts", stringProp("e.g., Matte clay / sea salt spray"))
                        put("tryOnPrompt", stringProp("Clear image-edit prompt describing this exact cut on the user"))
                    })
                    put("required", buildJsonArray { add("name"); add("whyItFitsFaceAndAge"); add("dailyMaintenanceNote"); add("barberInstructions"); add("stylingProducts"); add("tryOnPrompt") })
                })
            })
        })
        // All seven top-level fields are required. Each suggestion also has its own six-field
        // required list above.
        put("required", buildJsonArray {
            add("faceShape"); add("hairTypeAndDensity"); add("currentHaircutScore"); add("currentHaircutVerdict"); add("whatsWorking"); add("quickGroomingTweaks"); add("suggestions")
        })
    }
}
