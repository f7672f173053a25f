/*
 * Builds prompts for wardrobe, hairstyle, profile, shopping, trip and mirror-check features, sends
 * them to the Gemini generateContent endpoint through apiService, and turns the replies into typed
 * results. Most public methods put together a text prompt plus optional base64 JPEG parts loaded
 * from imageStorage and hand them to requestStructuredJson. That helper attaches a JSON schema,
 * tries a preferred model and then a fallback, and decodes the first text part. The try-on method
 * instead asks for an image modality and returns decoded bytes. Every call gets its key through
 * requireKey and passes the HTTP outcome to parseResponseOrThrow, so failures surface as
 * exceptions that carry a user-readable message.
 */
package com.dallavia.app.data.remote.gemini

import android.util.Base64
import kotlinx.serialization.json.JsonObject
import app.security.ApiKeyStore as KeyStore
import app.imagecache.ImageStorage

/**
 * Holds no mutable state of its own; the key is read from keyStore on every request, so a changed
 * key applies to the next call.
 */
class GeminiClient(
    private val apiService: GeminiApiService,
    private val keyStore: KeyStore,
    private val imageStorage: ImageStorage
) {
    // ── Structured text call (JSON schema) with a fallback model ──────────────
    private suspend inline fun <reified T> requestStructuredJson(
        promptParts: List<GeminiPart>,
        schema: JsonObject,
        temperature: Double
    ): T {
        // A blank key throws MissingApiKeyException here, before any network call is made.
        val key = requireKey()
        // The same request object serves both model attempts, so the fallback receives the
        // identical prompt, schema and temperature.
        val req = GeminiGenerateRequest(
            contents = listOf(GeminiContent(role = "user", parts = promptParts)),
            generationConfig = GeminiGenerationConfig(
                temperature = temperature,
                responseMimeType = "application/json",
                responseSchema = schema
            )
        )
        // Retries once on the fallback model when the preferred one answers 400, 404 or 503.
        val modelPreferred = "gemini-3.5-flash-lite"
        val modelFallback = "gemini-3.1-flash-lite"
        // The first attempt always goes to the preferred model.
        var resp = apiService.generateContent(modelPreferred, key, req)
        // The retry depends only on the raw HTTP status. A 404 from the preferred model leads to
        // one fallback call, while a 429 or 500 goes straight to parseResponseOrThrow and throws.
        // A successful response is never retried.
        if (!resp.raw().isSuccessful && resp.raw().code in listOf(400, 404, 503)) {
            // The first response's error body is never read, so it is closed before the second
            // request to release its resources.
            resp.errorBody()?.close()
            // The first response is replaced, so if the fallback fails too, parseResponseOrThrow
            // reports the fallback's error. There is no further retry.
            resp = apiService.generateContent(modelFallback, key, req)
        }
        val body = parseResponseOrThrow(resp)
        // Takes the first candidate and, within it, the first part whose text is not blank. Parts
        // without text are skipped, and a reply with no such part ends in the empty-response
        // exception.
        val text = body.candidates.firstOrNull()?.content?.parts?.firstOrNull { !it.text.isNullOrBlank() }?.text
            ?: throw IllegalStateException("Gemini returned an empty response.")
        // Any markdown code fences around the JSON are removed first, because decodeFromString
        // needs bare JSON.
        val clean = GeminiJsonParser.stripMarkdownFences(text)
        // The target type comes from the reified T. A reply that does not fit T makes decoding
        // throw, and that exception reaches the caller unchanged.
        return GeminiJsonParser.json.decodeFromString(clean)
    }

    // ── Virtual try-on image generation call (returns image bytes) ────────────
    suspend fun generateVirtualTryOn(
        referencePhotoPath: String,
        garmentPaths: List<String>,
        occasionLabel: String,
        stylingSuggestion: String
    ): ByteArray {
        // Here the key is checked before any image is loaded, so a missing key fails without
        // reading files.
        val apiKey = requireKey()
        // The reference photo is required. A null from loadBase64 aborts the call with a message
        // telling the user where to add it.
        val referenceB64 = imageStorage.loadBase64(referencePhotoPath)
            ?: throw IllegalStateException("Please add a full-body reference photo in Profile before using Virtual Try-On.")
        val parts = mutableListOf<GeminiPart>()
        parts.add(
            GeminiPart(
                text = """
            Virtual Try-On task for outfit "$occasionLabel".
            Image 1 is the user's reference photo. Subsequent images are the exact garments/footwear/accessories from their closet.
            Generate ONE photorealistic full-body try-on photo dressing the person in Image 1 in ALL of the uploaded clothing pieces.
            CRITICAL CONSTRAINTS:
            - Preserve the person's exact face, identity, hair, skin tone, body proportions, and natural posture from Image 1.
            - Faithfully reproduce the exact colors, patterns, textures, and silhouettes of the uploaded garments.
            - Apply these styling details: $stylingSuggestion
            - Clean, realistic indoor/daylight studio or mirror lighting. No distorted limbs or extra logos.
            """.trimIndent()
            )
        )
        // The reference must be the first inline image, because the prompt refers to it as Image 1
        // and to every later image as a garment. The order of these adds is part of the prompt's
        // meaning.
        parts.add(GeminiPart(inlineData = GeminiInlineData("image/jpeg", referenceB64)))
        // At most five garment paths are tried, and ones that fail to load are skipped silently.
        // With paths a to f, only a to e are read, and if c fails, four garment images follow the
        // reference. If none load, the request is still sent with the reference alone.
        garmentPaths.take(5).forEach { path ->
            val b64 = imageStorage.loadBase64(path) ?: return@forEach
            parts.add(GeminiPart(inlineData = GeminiInlineData("image/jpeg", b64)))
        }

        // No schema or temperature is set. Listing IMAGE among the response modalities lets the
        // reply carry inline image data.
        val req = GeminiGenerateRequest(
            contents = listOf(GeminiContent(role = "user", parts = parts)),
            generationConfig = GeminiGenerationConfig(
                responseModalities = listOf("TEXT", "IMAGE")
            )
        )
        // The image call uses a single model without fallback.
        val resp = apiService.generateContent("gemini-3.1-flash-image", apiKey, req)
        // Setting the flag makes a 429 turn into the billing-specific message rather than the
        // generic HTTP error.
        val parsed = parseResponseOrThrow(resp, isImageQuotaCall = true)
        // Text parts in the reply are skipped. The first part with non-blank inline data is used,
        // and without one the call throws a retry hint.
        val imagePart = parsed.candidates.firstOrNull()
            ?.content
            ?.parts
            ?.firstOrNull { it.inlineData != null && it.inlineData!!.data.isNotBlank() }?.inlineData
            ?: throw IllegalStateException("Try-On model did not return an image. Please retry.")
        // The base64 payload is decoded with Android's Base64 DEFAULT flags into the raw image
        // bytes that are returned.
        return Base64.decode(imagePart.data, Base64.DEFAULT)
    }

    // ── Hairstyle analysis (selfie / profile / hair photos) ────────────────────
    suspend fun analyzeHairstyle(
        hairPhotoPaths: List<String>,
        age: Int,
        dailyLife: String,
        hairNotes: String?,
        cachedSkinAndBodyProfileSummary: String
    ): HairstyleAnalysisResult {
        // A null or blank hairNotes becomes "None" in the prompt. Age and dailyLife are each
        // inserted twice, once as user details and once in the task wording.
        val prompt = """
            Analyze these 1–3 photos of the person's face, side profile, and hair texture/density + current haircut.
            User details:
            - Age: $age
            - Daily Life / Routine: "$dailyLife"
            - Extra Hair Notes: "${hairNotes?.takeIf { it.isNotBlank() } ?: "None"}"
            - Cached Body & Skin Style Profile: $cachedSkinAndBodyProfileSummary

            Tasks:
            1) Identify faceShape (Oval, Square, Round, Diamond, Heart, Oblong) and hairTypeAndDensity.
            2) Rate current haircut honestly (currentHaircutScore 1-10) with currentHaircutVerdict, whatsWorking, and quickGroomingTweaks.
            3) Suggest 4 distinct, flattering hairstyles tailored specifically to their faceShape, age ($age), and daily routine ("$dailyLife") with:
               - exact barberInstructions (guard numbers/length/taper)
               - concise 2-4 word dailyMaintenanceNote (e.g., "2 Min / Easy" or "5 Min / Matte Clay")
               - stylingProducts
               - detailed tryOnPrompt.
            """.trimIndent()

        val parts = mutableListOf<GeminiPart>()
        parts.add(GeminiPart(text = prompt))
        // Only the first three paths are tried, and unloadable ones are skipped.
        hairPhotoPaths.take(3).forEach { path ->
            val b64 = imageStorage.loadBase64(path) ?: return@forEach
            parts.add(GeminiPart(inlineData = GeminiInlineData("image/jpeg", b64)))
        }
        // The prompt is always part 0, so a size of 1 means no photo loaded. For example, three
        // paths that all return null leave one part and throw here, before the key is checked or
        // any request is made.
        if (parts.size <= 1) throw IllegalArgumentException("Could not load hairstyle photo(s).")
        return requestStructuredJson<HairstyleAnalysisResult>(
            promptParts = parts,
            schema = GeminiSchemas.hairstyleAnalysisSchema,
            temperature = 0.4
        )
    }

    // ── Profile / skin-tone / body shape analysis ─────────────────────────────
    suspend fun analyzeUserProfile(photoPaths: List<String>): ProfileAnalysisResult {
        val prompt = """
            Analyze these 1-3 personal reference photos (face/upper-body/full-body) as a supportive, sharp fashion & color analyst.
            Determine:
            1) skinUndertone (Warm, Cool, Neutral, or Olive)
            2) skinDepthAndContrast (e.g., Medium-Deep / High Contrast)
            3) bodyShapeAndProportions (friendly, accurate description of frame & torso-to-leg balance)
            4) bestColors (6-8 specific wearable color names that illuminate this skin tone)
            5) colorsToAvoid (3-5 colors that wash out or clash)
            6) flatteringSilhouettes (4-6 specific garment cuts & proportions)
            7) aiStyleSummary (concise 2-3 sentence styling direction)
            Respond ONLY with valid JSON matching the schema.
        """.trimIndent()
        val parts = mutableListOf<GeminiPart>()
        parts.add(GeminiPart(text = prompt))
        // Up to three photos are added and failed loads are skipped. No minimum is enforced here,
        // so the request goes out even when only the prompt part is present.
        photoPaths.take(3).forEach { path ->
            val b64 = imageStorage.loadBase64(path) ?: return@forEach
            parts.add(GeminiPart(inlineData = GeminiInlineData("image/jpeg", b64)))
        }
        return requestStructuredJson<ProfileAnalysisResult>(
            promptParts = parts,
            schema = GeminiSchemas.profileAnalysisSchema,
            temperature = 0.3
        )
    }

    // ── Smart Shopping Gap Agent ──────────────────────────────────────────────
    suspend fun analyzeWardrobeGaps(
        profileSummary: String,
        wardrobeBreakdown: String,
        targetAesthetics: List<String>,
        budgetCeiling: String,
        occasionTarget: String = "Everyday / Versatile",
        catalogCategory: String = "ALL"
    ): ShoppingGapResponse {
        // Only the exact strings "ACCESSORIES" and "CLOTHES" pick a narrow focus. The default
        // "ALL" and any other value fall to the mixed clothing-plus-accessories instruction.
        val categoryFocus = when (catalogCategory) {
            "ACCESSORIES" -> "Focus STRICTLY on ACCESSORIES (watches, sunglasses, belts, rings/bracelets/chains, bags/backpacks, caps, scarves/pocket squares) matching the user's skin undertone (warm gold/tan/tortoise vs cool silver/black steel) and occasion."
            "CLOTHES" -> "Focus on clothing and footwear gaps (TOP, BOTTOM, OUTERWEAR, FOOTWEAR, ETHNIC)."
            else -> "Include a smart mix of BOTH high-impact clothing/footwear AND at least 2–3 matching ACCESSORIES (watches, belts, sunglasses, jewelry, bags) tailored to skin undertone and occasion."
        }
        // profileSummary and wardrobeBreakdown are inserted verbatim under the labels the rules
        // refer to, so the item IDs the model is told to cite are whatever wardrobeBreakdown
        // contains.
        val prompt = """
            Analyze the user's current closet inventory, Body/Skin Profile, target aesthetics (${targetAesthetics.joinToString(", ")}), target occasion ("$occasionTarget"), and budget ($budgetCeiling).
            $categoryFocus
            Recommend 5 to 8 high-impact missing pieces that multiply outfit combinations for "$occasionTarget".
            Rules:
            - Strictly order recommendations from HIGHEST unlocksNewOutfitsCount to LOWEST.
            - pairsWithItemIds must reference ACTUAL item IDs from CLOSET_INVENTORY_JSON.
            - estimatedPriceRange must fit inside $budgetCeiling.
            - searchQuery should be a clean, specific store search query (e.g., "minimalist silver leather strap watch men" or "relaxed off white linen shirt men").
            - explain whyItFitsUser tying directly to skin undertone, proportions, target aesthetic, and "$occasionTarget".

            USER_PROFILE_JSON:
            $profileSummary

            CLOSET_INVENTORY_JSON:
            $wardrobeBreakdown
        """.trimIndent()
        // This call is text only, with no image parts.
        return requestStructuredJson<ShoppingGapResponse>(
            promptParts = listOf(GeminiPart(text = prompt)),
            schema = GeminiSchemas.shoppingGapSchema,
            temperature = 0.45
        )
    }

    // ── Outfit generator ──────────────────────────────────────────────────────
    suspend fun generateOutfits(
        profileSummary: String,
        weatherJson: String,
        occasion: String,
        userRequest: String?,
        closetItemsMetadata: String,
        recentOutfitSetsSummary: String,
        generationMemoryBlock: String,
        count: Int = 3
    ): OutfitGenerationResponse {
        // count goes straight into the prompt. A null or blank userRequest adds nothing after the
        // occasion, so the line then ends with the occasion text followed by a space and a period.
        val prompt = """
            You are DallaVia, an elite personal wardrobe stylist.
            Generate $count distinct, cohesive, wearable complete outfits using ONLY the item IDs present in ELIGIBLE_ITEMS_JSON.
            Rules:
            - Each outfit should include at least a TOP + BOTTOM (or FULL_BODY / ETHNIC set) + FOOTWEAR (if available), plus optional OUTERWEAR and ACCESSORY when appropriate.
            - NEVER invent item IDs not present in ELIGIBLE_ITEMS_JSON.
            - NEVER repeat any exact outfit combination in RECENT_COMBOS_JSON.
            - Honor the user's Body & Skin Profile (undertone, bestColors, flatteringSilhouettes, targetAesthetics).
            - Adapt fabric weights & layering to LIVE_WEATHER_JSON.
            - Learn from FEEDBACK_MEMORY_JSON (favor liked color/silhouette themes, avoid disliked patterns/notes).
            - Tailor for OCCASION: "$occasion" ${if (!userRequest.isNullOrBlank()) "and USER REQUEST: \"$userRequest\"" else ""}.

            USER_PROFILE_JSON:
            $profileSummary

            LIVE_WEATHER_JSON:
            $weatherJson

            ELIGIBLE_ITEMS_JSON:
            $closetItemsMetadata

            RECENT_COMBOS_JSON (do-not-repeat sets):
            $recentOutfitSetsSummary

            FEEDBACK_MEMORY_JSON:
            $generationMemoryBlock
        """.trimIndent()
        // Uses 0.55, the highest temperature among the structured calls in this class.
        return requestStructuredJson<OutfitGenerationResponse>(
            promptParts = listOf(GeminiPart(text = prompt)),
            schema = GeminiSchemas.outfitGenerationSchema,
            temperature = 0.55
        )
    }

    // ── Closet scanning vision ────────────────────────────────────────────────
    suspend fun scanClothingItem(imagePath: String): ClothingScanResult {
        // A missing image throws IllegalArgumentException before the prompt is built or the key is
        // checked.
        val b64 = imageStorage.loadBase64(imagePath)
            ?: throw IllegalArgumentException("Could not load clothing image for scanning.")
        val prompt = """
            Inspect this single garment/footwear/accessory photo and extract structured wardrobe metadata.
            - name: crisp short name like "Olive Corduroy Overshirt" or "White Leather Low-Tops".
            - category: one of TOP, BOTTOM, OUTERWEAR, FOOTWEAR, ACCESSORY, ETHNIC, FULL_BODY.
            - subCategory: specific type (e.g., Polo Shirt, Cargo Pants, Kurta, Analog Watch).
            - primaryColor & secondaryColors & closest colorHex (#RRGGBB).
            - pattern, fabricWeight (LIGHT_SUMMER/ALL_SEASON/HEAVY_WINTER/WATER_RESISTANT), formality (CASUAL/COLLEGE_DAILY/SMART_CASUAL/FORMAL/PARTY/FESTIVE/ATHLETIC), fit (Slim/Regular/Relaxed/Oversized/Cropped), styleTags.
            Respond ONLY with JSON matching the schema.
        """.trimIndent()
        val parts = listOf(
            GeminiPart(text = prompt),
            GeminiPart(inlineData = GeminiInlineData("image/jpeg", b64))
        )
        // Uses 0.2, the lowest temperature passed by any call here.
        return requestStructuredJson<ClothingScanResult>(
            promptParts = parts,
            schema = GeminiSchemas.clothingTagSchema,
            temperature = 0.2
        )
    }

    // ── Trip packing list generator ───────────────────────────────────────────
    suspend fun planTripPacking(
        destination: String,
        tripDays: Int,
        destinationWeatherSummary: String,
        occasions: List<String>,
        budgetCeiling: String,
        profileSummary: String,
        wardrobeSummary: String
    ): TripPackingResponse {
        // tripDays sets both the trip length and the day range of the schedule; for example, 4
        // yields "days 1 through 4".
        val prompt = """
            Build a minimal, high-versatility Capsule Packing List for a $tripDays-day trip to $destination.
            Destination Weather: $destinationWeatherSummary
            Planned Occasions: ${occasions.joinToString(", ")}
            User Budget: $budgetCeiling

            Rules:
            - Select packingItemIds EXCLUSIVELY from CLOSET_INVENTORY_JSON.
            - Maximize mix-and-match reuse across days (avoid overpacking).
            - Build a complete daySchedule for days 1 through $tripDays where every day's itemIds is a subset of packingItemIds.
            - Also generate 3–5 practical buySuggestions (weather-specific layers, footwear, or accessories missing from CLOSET_INVENTORY_JSON that make this $destination trip comfortable and stylish within $budgetCeiling).

            USER_PROFILE_JSON:
            $profileSummary

            CLOSET_INVENTORY_JSON:
            $wardrobeSummary
        """.trimIndent()
        // The same closet text serves both as the pool for packingItemIds and as the baseline for
        // what counts as missing in buySuggestions.
        return requestStructuredJson<TripPackingResponse>(
            promptParts = listOf(GeminiPart(text = prompt)),
            schema = GeminiSchemas.tripPackingSchema,
            temperature = 0.4
        )
    }

    // ── Mirror Check scoring ──────────────────────────────────────────────────
    suspend fun rateMirrorCheck(
        mirrorSelfiePath: String,
        occasionContext: String?,
        profileSummary: String
    ): MirrorCheckResult {
        // The selfie is loaded first, and a failed read throws before any request is sent.
        val b64 = imageStorage.loadBase64(mirrorSelfiePath)
            ?: throw IllegalArgumentException("Could not read mirror check image.")
        // Both null and blank contexts become "General / Daily". For example, a value of "  " is
        // blank, so ifBlank replaces it.
        val context = occasionContext?.ifBlank { "General / Daily" } ?: "General / Daily"
        val prompt = """
                Rate the outfit worn in this mirror selfie for occasion: "$context".
                Cross-reference the user's cached Body & Skin Style Profile below:
                $profileSummary

                Give:
                - overallScore (1-10)
                - colorHarmonyScore (1-10)
                - proportionVerdict (specific feedback on silhouette, fit, length, balance)
                - whatsWorking (2-4 specific things that look sharp)
                - instantTweaks (2-3 concrete right-now improvements like cuffing, tucking, accessory swap)
                - summaryFeedback (concise encouraging wrap-up)
                """.trimIndent()
        val parts = listOf(
            GeminiPart(text = prompt),
            GeminiPart(inlineData = GeminiInlineData("image/jpeg", b64))
        )
        // The reply is decoded into MirrorCheckResult through the shared schema-and-fallback path.
        return requestStructuredJson<MirrorCheckResult>(
            promptParts = parts,
            schema = GeminiSchemas.mirrorCheckSchema,
            temperature = 0.35
        )
    }

    // ── Helpers ───────────────────────────────────────────────────────────────
    private fun requireKey(): String {
        val key = keyStore.apiKey()
        // isBlank treats an empty string and a whitespace-only string alike, and both raise
        // MissingApiKeyException.
        if (key.isBlank()) throw MissingApiKeyException()
        return key
    }

    /**
     * Either returns a body that is known to be usable or throws an IllegalStateException whose
     * message is meant for display. The flag changes only how a 429 is reported.
     */
    private fun parseResponseOrThrow(resp: retrofit2.Response<GeminiGenerateResponse>, isImageQuotaCall: Boolean = false): GeminiGenerateResponse {
        if (resp.isSuccessful) {
            // A 2xx response with no body is still treated as a failure.
            val body = resp.body() ?: throw IllegalStateException("Empty response body from Gemini.")
            // A successful status can still carry an error object in the body. Its message is
            // used, or the error code when the message is null.
            body.error?.let { err ->
                throw IllegalStateException(err.message ?: "Gemini API error (${err.code}).")
            }
            return body
        }
        // Reading the error body can throw, and any such failure becomes an empty string, so the
        // decode below simply fails and yields null.
        val text = try { resp.errorBody()?.string().orEmpty() } catch (_: Throwable) { "" }
        // The error body is parsed with the same response envelope to pull out error.message. Any
        // failure here, including empty text, gives null rather than an exception.
        val message = try {
            GeminiJsonParser.json.decodeFromString(
                GeminiGenerateResponse.serializer(), text
            ).error?.message
        } catch (_: Throwable) { null }
        val code = resp.code()
        // The special message applies only when the caller set the flag. A 429 on a structured
        // call falls through to the generic message.
        if (isImageQuotaCall && code == 429) {
            throw IllegalStateException(
                "Virtual Try-On image generation requires a Gemini API key with billing enabled (Free Tier image quota is 0). " +
                "Flat-lay outfits, closet scanning, gap analysis & mirror check all work free!"
            )
        }
        // Prefers the API's own message. Without one it reports the status, for example "Gemini
        // request failed (HTTP 500)."
        throw IllegalStateException(message ?: "Gemini request failed (HTTP $code).")
    }
}
