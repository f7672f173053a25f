/*
 * Builds the settings screen. It collects profile, cooldown rules and UI state from
 * SettingsViewModel, sets up activity-result launchers, and lays out a fixed sequence of setting
 * cards in a lazy list under a header. Cards never change state themselves: each gets the current
 * SettingsUiState plus lambdas that call view-model update methods, so every change flows back
 * through the view model and returns as new state. An update dialog is composed whenever the state
 * reports an available update. A small bordered icon button helper is defined alongside.
 */
@file:JvmName("SettingsScreenKt")

package app.ui.outfit

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn as ScrollableContent
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import components.ScreenHeader as InfoCard
import app.ui.settings.SettingsUiState
import app.ui.settings.SettingsViewModel
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import app.ui.settings.NotificationSettingsContent
import app.ui.settings.aboutAndStorageItem
import com.dallavia.app.data.local.db.UserProfileEntity

@Composable
public fun SettingsScreen(viewModel: SettingsViewModel, onAction: (() -> Unit)?, onBack: () -> Unit) {
    val context = LocalContext.current
    val profile = viewModel.profile.collectAsState()
    val cooldownRules = viewModel.cooldownRules.collectAsState()
    val uiState = viewModel.uiStateFlow.collectAsState()
    // One launcher serves both the wardrobe file import and the reference-photo pick.
    // handlePickerResult therefore receives results from either request, together with the profile
    // value at the moment the result arrives; each launch tells the view model which request it is.
    val pickerLauncher = rememberLauncher(ResultContract(2)) { result -> viewModel.handlePickerResult(result, profile.value) }
    val permissionLauncher = rememberLauncher(ResultContract(1)) { result -> viewModel.handlePermissionResult(result) }
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) { 
        InfoCard(title = "SETTINGS & RULES", subtitle = "Cooldowns, Weather Location & Morning Alerts", navigation = { TextButton(onClick = onBack) { Text("Back") } })
        ScrollableContent(
            modifier = Modifier.fillMaxSize(), 
            contentPadding = PaddingValues(16.dp), 
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) { profileScreenContent(uiState, viewModel, cooldownRules, context, pickerLauncher, profile, permissionLauncher, onAction) }
    }

    // Checked on each recomposition of the screen. While availableUpdate is non-null the dialog is
    // composed, with dismissUpdateDialog passed as its dismiss callback.
    uiState.value.availableUpdate?.let { update ->
        UpdateDialog(update, context, viewModel::dismissUpdateDialog)
    }
}

/**
 * Each card is its own lazy item that reads uiState.value inside the item, so a state change
 * recomposes the visible cards. The item order here is the on-screen order.
 */
private fun LazyListScope.profileScreenContent(uiState: State<SettingsUiState>, viewModel: SettingsViewModel, cooldownRules: State<*>, context: Context, pickerLauncher: ActivityResultLauncher<Array<String>>, profile: State<*>, permissionLauncher: ActivityResultLauncher<*>, onAction: (() -> Unit)?) {
    item {
        SettingsHeader(state = uiState.value)
    }

    // The morning notification card (switch, time, test notification, weekday occasion), the
    // weather location card and the about-and-storage card, with their own permission launcher.
    item {
        val launcher = rememberLauncher(PermissionsContract()) { result -> viewModel.handlePermissionResult(result) }
        @Suppress("UNCHECKED_CAST")
        val userProfile = profile as State<UserProfileEntity>
        NotificationSettingsContent(context, launcher, viewModel, userProfile, 1)(this)
        Spacer(Modifier.height(14.dp))
        SettingsWeatherCard(uiState.value, userProfile.value, viewModel, NotificationSettingsContent(viewModel, context, launcher, userProfile))
    }

    aboutAndStorageItem(uiState, viewModel) { onAction?.invoke() }

    item {
        SettingsModeCard(uiState.value, { viewModel.updateTryOnMode(it) }, { viewModel.updateLowResRestore(it) })
    }

    item {
        // Cooldown rules come from a separate flow rather than SettingsUiState and are passed
        // alongside it.
        SettingsCooldownCard(uiState.value, cooldownRules.value, { viewModel.updateCooldownEnabled(it) }, { viewModel.updateCooldownRules(it) }, { viewModel.updateCooldownDays(it) })
    }

    item {
        SettingsAppearanceCard(uiState.value, { viewModel.updateThemeMode(it) }, { viewModel.updateThemePalette(it) }, { viewModel.updateBackgroundLightness(it) }, { viewModel.updateCardLightness(it) })
    }

    item {
        SettingsWardrobeCard(
            state = uiState.value,
            onCountChange = { viewModel.updateCategoryOverrideCount(it) },
            onRequestCategories = { viewModel.prepareCategoryOverrideAssets(context = context) },
            onPickFiles = { viewModel.pickingReferencePhotos = false; pickerLauncher.launch(arrayOf("*/*")) },
            onSelectCategory = { id, category -> viewModel.setCategoryOverride(clothingId = id, category = category) }
        )
    }

    item {
        SettingsProfileStyleCard(
            state = uiState.value,
            profile = profile.value,
            viewModel = viewModel,
            onPickReferences = { viewModel.pickingReferencePhotos = true; pickerLauncher.launch(arrayOf("image/*")) },
            onExtractPalette = { viewModel.extractPaletteFromReferencePhotos(context) }
        )
    }

    item {
        SettingsLocationAlarmCard(
            state = uiState.value,
            onLatChange = { viewModel.updateHomeLatInput(it) },
            onLonChange = { viewModel.updateHomeLonInput(it) },
            onNameChange = { viewModel.updateHomeLocationNameInput(it) },
            onInterval = { viewModel.updateWeatherRefreshIntervalMinutesInput(it) },
            onSave = { viewModel.saveHomeWeatherLocation() },
            onDetect = { viewModel.detectCurrentWeatherLocation(context) },
            onToggleAlarms = { viewModel.updateNotificationAlarmsEnabled(it) },
            onPickTime = { index, h, m -> viewModel.updateAlarmTime(index, h, m) },
            profile = profile.value
        )
    }

    item {
        SettingsBackupCard(
            state = uiState.value,
            onExport = { viewModel.exportBackup(context) },
            onImport = { viewModel.importBackupFromZip(context) }
        )
    }

    item {
        SettingsMaintenanceCard(state = uiState.value, onClearCache = { viewModel.clearAppCache(context) }, onReset = { viewModel.resetAllSettings() })
    }

    item {
        SettingsHelpCard(lowExposureGuide = CameraGuide.LOW_EXPOSURE_MESSAGE)
    }

    item {
        SettingsAppVersionCard(onCheck = { viewModel.checkForAppUpdate(context) })
    }
}

/**
 * Draws a fixed 30 dp tappable square with a 16 dp accent-tinted icon. The icon has no content
 * description, so this button carries no spoken label of its own.
 */
@JvmName("SettingsActionButton")
@Composable
public fun SettingsActionButton(icon: ImageVector, color: Color, onClick: () -> Unit) {
    Box(modifier = Modifier.size(30.dp).background(color, RoundedCornerShape(4.dp)).border(1.5.dp, AppColors.accent, RoundedCornerShape(4.dp)).clickable(onClick = onClick), contentAlignment = Alignment.Center) { Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.accent) }
}
