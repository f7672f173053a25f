package com.dallavia.app

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.catalog.ScreenContent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The launcher activity: the themed home screen, the notification's outfit id and the location grant. */
class MainActivity : ComponentActivity() {
    /** The outfit id that a "Today's Fit Ready" notification opened the app with, read by the home screen. */
    @JvmField
    val outfitIdState = mutableStateOf<String?>(null)

    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            // What MultiCallback.onPermissionResult does for a permission map (that file stays out of
            // the build): a grant of fine or coarse location refreshes the weather for the new position.
            if (results[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                results[Manifest.permission.ACCESS_COARSE_LOCATION] == true
            ) {
                val app = application as DallaViaApp
                lifecycleScope.launch(Dispatchers.IO) {
                    runCatching { app.container.weatherRepository.getFreshOrCachedWeather(forceRefresh = true) }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        outfitIdState.value = intent?.getStringExtra(EXTRA_OUTFIT_ID)
        val content = ScreenContent(application as DallaViaApp, this, 1)
        setContent {
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Any?).invoke(currentComposer, 0)
        }
        locationPermissionLauncher.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        outfitIdState.value = intent.getStringExtra(EXTRA_OUTFIT_ID)
    }

    companion object {
        /** Read by the permission callback before it starts the weather refresh. */
        @JvmField
        val n0 = 0

        /** Intent extra naming the outfit to open. */
        const val EXTRA_OUTFIT_ID = "outfit_id"
    }
}
