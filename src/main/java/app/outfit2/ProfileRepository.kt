/*
 * Keeps one user profile row and the cooldown rules in the local database. It creates a default
 * profile whenever none is stored, so callers never handle a missing one. Most writes load the
 * profile through getOrCreateProfile, copy it with changes and upsert the whole entity. Photo
 * methods save or delete image files through the storage and record their paths. The style
 * analysis sends the stored photos and profile fields to the analyzer and merges the result back.
 */
package app.outfit2

import android.net.Uri

import app.analysis.ClothingProcessor
import app.imagecache.ImageStorage

import com.dallavia.app.data.local.db.CooldownRuleDao
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.UserProfileDao
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.remote.gemini.ProfileAnalysisResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ProfileRepository(
    private val userProfileDao: UserProfileDao,
    val cooldownRuleDao: CooldownRuleDao,
    private val imageStorage: ImageStorage,
    private val visionAnalyzer: ClothingProcessor,
) {
    /**
     * Emits a fresh default entity while no row exists, without writing it to the database.
     */
    fun observeProfile(): Flow<UserProfileEntity> =
        userProfileDao.observeProfile().map { it ?: UserProfileEntity() }

    /**
     * Emits the default rules while the table is empty, without writing them.
     */
    fun observeCooldownRules(): Flow<List<CooldownRuleEntity>> =
        cooldownRuleDao.observeAll().map { it.ifEmpty { CooldownRuleEntity.defaultRules() } }

    /**
     * Stores the default only when nothing is found, so later calls read back the same row.
     */
    suspend fun getOrCreateProfile(): UserProfileEntity =
        userProfileDao.getProfile() ?: UserProfileEntity().also { userProfileDao.upsert(it) }

    /**
     * Each step fills only what is empty and leaves an existing profile or rule set untouched, so
     * it can run on every start.
     */
    suspend fun initializeDefaults() {
        if (userProfileDao.getProfile() == null) {
            userProfileDao.upsert(UserProfileEntity())
        }
        if (cooldownRuleDao.getAll().isEmpty()) {
            cooldownRuleDao.upsertAll(CooldownRuleEntity.defaultRules())
        }
    }

    suspend fun completeOnboarding() {
        val profile = getOrCreateProfile()
        userProfileDao.upsert(profile.copy(onboardingCompleted = true))
    }

    /**
     * The transform gets the stored or newly created profile, and its result replaces the row
     * entirely.
     */
    suspend fun updateProfile(transform: UserProfileEntity.() -> UserProfileEntity) {
        val current = getOrCreateProfile()
        userProfileDao.upsert(current.transform())
    }

    /**
     * URIs are taken in order until the list holds three paths. For example, with two stored paths
     * and three URIs, only the first URI is saved. A save that returns null is skipped and does
     * not count toward the limit.
     */
    suspend fun addFullBodyPhotos(uris: List<Uri>): UserProfileEntity {
        val profile = getOrCreateProfile()
        val paths = profile.fullBodyImagePaths.toMutableList()
        for (uri in uris) {
            // At most three body photos are kept
            if (paths.size >= 3) break
            val path = withContext(Dispatchers.IO) {
                imageStorage.saveProfileImage(uri)
            }
            if (path != null) {
                paths.add(path)
            }
        }
        val updated = profile.copy(fullBodyImagePaths = paths)
        userProfileDao.upsert(updated)
        return updated
    }

    /**
     * Deletes the file before dropping its path, and removes every entry equal to that path.
     */
    suspend fun removeFullBodyPhoto(path: String): UserProfileEntity {
        val profile = getOrCreateProfile()
        imageStorage.deleteImage(path)
        val updated = profile.copy(fullBodyImagePaths = profile.fullBodyImagePaths.filterNot { it == path })
        userProfileDao.upsert(updated)
        return updated
    }

    suspend fun analyzeStyleDna(preferredBodyImagePath: String?): UserProfileEntity {
        val profile = getOrCreateProfile()
        if (profile.fullBodyImagePaths.isEmpty()) {
            throw IllegalArgumentException("Please add 1–3 photos before evaluating your Style DNA.")
        }

        // Runs on the Default dispatcher. An exception from the analyzer propagates, so nothing is
        // saved.
        val result: ProfileAnalysisResult = withContext(Dispatchers.Default) {
            visionAnalyzer.analyzeProfile(
                profile.fullBodyImagePaths,
                profile.styleGender,
                profile.targetAesthetics,
                preferredBodyImagePath,
                profile.ageGroup,
                profile.fitPreference,
                profile.dailyEnvironment,
                profile.climateZone,
            )
        }

        // Only the analysis fields and the timestamp change. Settings entered by the user carry
        // over from the copied profile.
        val updated = profile.copy(
            skinUndertone = result.skinUndertone,
            skinDepthAndContrast = result.skinDepthAndContrast,
            bodyShapeAndProportions = result.bodyShapeAndProportions,
            faceShape = result.faceShape,
            seasonalPalette = result.seasonalPalette,
            bestColors = result.bestColors,
            colorsToAvoid = result.colorsToAvoid,
            flatteringSilhouettes = result.flatteringSilhouettes,
            aiStyleSummary = result.aiStyleSummary,
            profileAnalyzedAt = System.currentTimeMillis(),
            onboardingCompleted = profile.onboardingCompleted,
        )
        userProfileDao.upsert(updated)
        return updated
    }
}
