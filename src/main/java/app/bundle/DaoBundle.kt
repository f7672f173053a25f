/*
 * Holds the DAOs of the AI check screens (mirror check, trip packing, hairstyle) together with the
 * closet and profile DAOs, and stores the results of the matching Gemini calls as rows. The
 * dependency provider fills the five DAO fields one by one after creating the bundle.
 */
package app.bundle

import com.dallavia.app.data.local.db.ClothingItemDao
import com.dallavia.app.data.local.db.HairstyleCheckDao
import com.dallavia.app.data.local.db.HairstyleCheckEntity
import com.dallavia.app.data.local.db.MirrorCheckDao
import com.dallavia.app.data.local.db.MirrorCheckEntity
import com.dallavia.app.data.local.db.PackingPlanDao
import com.dallavia.app.data.local.db.PackingPlanEntity
import com.dallavia.app.data.local.db.UserProfileDao
import com.dallavia.app.data.remote.gemini.GeminiJsonParser
import com.dallavia.app.data.remote.gemini.HairstyleAnalysisResult
import com.dallavia.app.data.remote.gemini.HairstyleSuggestionDto
import com.dallavia.app.data.remote.gemini.MirrorCheckResult
import com.dallavia.app.data.remote.gemini.TripBuySuggestionDto
import com.dallavia.app.data.remote.gemini.TripDayPlanDto
import com.dallavia.app.data.remote.gemini.TripPackingResponse
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer

class DaoBundle {
    lateinit var mirrorCheckDao: MirrorCheckDao
    lateinit var packingPlanDao: PackingPlanDao
    lateinit var hairstyleCheckDao: HairstyleCheckDao
    lateinit var clothingItemDao: ClothingItemDao
    lateinit var userProfileDao: UserProfileDao

    /** Saves a rateMirrorCheck result for the selfie at [imagePath] and returns the stored row. */
    suspend fun saveMirrorCheck(imagePath: String, occasion: String?, result: MirrorCheckResult): MirrorCheckEntity {
        val entity = MirrorCheckEntity(
            id = UUID.randomUUID().toString(),
            imagePath = imagePath,
            occasion = occasion,
            overallScore = result.overallScore,
            colorHarmonyScore = result.colorHarmonyScore,
            proportionVerdict = result.proportionVerdict,
            whatsWorking = result.whatsWorking,
            instantTweaks = result.instantTweaks,
            summaryFeedback = result.summaryFeedback,
        )
        mirrorCheckDao.upsert(entity)
        return entity
    }

    /**
     * Saves a planTripPacking result. Only ids of items still in the closet are kept, in the
     * packing list and in each day, so the plan never points at a missing item.
     */
    suspend fun savePackingPlan(
        destination: String,
        days: Int,
        weatherSummary: String,
        occasions: List<String>,
        result: TripPackingResponse,
    ): PackingPlanEntity {
        val closetIds = clothingItemDao.getAll().map { it.id }.toSet()
        val schedule = result.daySchedule.map { day -> day.copy(itemIds = day.itemIds.filter { it in closetIds }) }
        val entity = PackingPlanEntity(
            id = UUID.randomUUID().toString(),
            destination = destination,
            days = days,
            weatherSummary = weatherSummary,
            occasions = occasions,
            packingItemIds = result.packingItemIds.filter { it in closetIds },
            dayScheduleJson = GeminiJsonParser.json.encodeToString(ListSerializer(TripDayPlanDto.serializer()), schedule),
            packingTips = result.packingTips,
            buySuggestionsJson = GeminiJsonParser.json.encodeToString(
                ListSerializer(TripBuySuggestionDto.serializer()), result.buySuggestions
            ),
        )
        packingPlanDao.upsert(entity)
        return entity
    }

    /** Saves an analyzeHairstyle result; the first photo is the one the history list shows. */
    suspend fun saveHairstyleCheck(
        imagePaths: List<String>,
        age: Int,
        dailyLife: String,
        hairNotes: String?,
        result: HairstyleAnalysisResult,
    ): HairstyleCheckEntity {
        val entity = HairstyleCheckEntity(
            id = UUID.randomUUID().toString(),
            imagePath = imagePaths.first(),
            imagePaths = imagePaths,
            age = age,
            dailyLife = dailyLife,
            hairNotes = hairNotes,
            faceShape = result.faceShape,
            hairTypeAndDensity = result.hairTypeAndDensity,
            currentHaircutScore = result.currentHaircutScore,
            currentHaircutVerdict = result.currentHaircutVerdict,
            whatsWorking = result.whatsWorking,
            quickGroomingTweaks = result.quickGroomingTweaks,
            suggestionsJson = GeminiJsonParser.json.encodeToString(
                ListSerializer(HairstyleSuggestionDto.serializer()), result.suggestions
            ),
        )
        hairstyleCheckDao.upsert(entity)
        return entity
    }
}
