package com.dallavia.app

import android.app.Application
import androidx.camera.core.CameraXConfig
import app.di2.AppContainer
import app.feedback.SyncTelemetryJob
import app.imagecache.TrimStaleCacheTask
import java.util.HashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import stubs.CameraStandIn

/**
 * The application: holds the dependency container and runs the start-up work, and gives CameraX its
 * set-up (the camera stand-in when the run asks for it, else Camera2).
 */
class DallaViaApp : Application(), CameraXConfig.Provider {
    lateinit var container: AppContainer
        private set

    override fun onCreate() {
        super.onCreate()
        container = AppContainer(this)
        // Default profile and cooldown rules, telemetry sync (install, daily active, queued
        // feedback) and the stale image-cache sweep, off the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            runCatching { container.profileRepository.initializeDefaults() }
            runCatching { SyncTelemetryJob(container.telemetryClient.value).run() }
            runCatching { TrimStaleCacheTask(container.imageStorage, savedImagePaths()).trim() }
        }
    }

    /** Every image path a stored row names: the sweep keeps these files whatever their age. */
    private suspend fun savedImagePaths(): HashSet<String> {
        val db = container.database
        val keep = HashSet<String>()
        db.clothingItemDao().getAll().forEach { keep += it.cutoutImagePath; keep += it.originalImagePath }
        db.userProfileDao().getProfile()?.let { keep += it.fullBodyImagePaths }
        db.outfitDao().getAll().forEach { outfit -> outfit.tryOnImagePath?.let { keep += it } }
        db.mirrorCheckDao().observeAll().first().forEach { keep += it.imagePath }
        db.hairstyleCheckDao().observeAll().first().forEach { keep += it.imagePath; keep += it.imagePaths }
        return keep
    }

    override fun getCameraXConfig(): CameraXConfig = CameraStandIn.cameraXConfig()
}
