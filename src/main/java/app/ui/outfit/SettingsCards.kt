/*
 * The settings screen's cards and helpers (SettingsScreenKt.kt lays them out; ProfileScreenContent2
 * uses the profile sections). Each card shows a part of SettingsUiState and reports changes through
 * its callbacks; text and choices being edited live in the card, starting from the stored values in
 * the "dallavia_settings" preferences where the view model keeps them.
 */
package app.ui.outfit

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.lifecycle.viewModelScope
import app.ui.settings.NotificationSettingsContent
import app.ui.settings.SettingsUiState
import kotlinx.coroutines.launch
import app.ui.settings.SettingsViewModel
import app.ui.theme.AppColors
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.remote.update.AvailableAppUpdate
import components.ActionButton
import components.BrutalCard
import components.BrutalTextField
import components.ChipGroup
import components.HexColorSwatch

/** Activity-result contracts by kind: 1 asks for permissions (Map result), 2 picks documents (List<Uri> result). */
class ResultContract(private val kind: Int) : ActivityResultContract<Array<String>, Any>() {
    /**
     * Both delegates are built once for each contract instance, and each call is passed to the one
     * that kind selects.
     */
    private val permissions = ActivityResultContracts.RequestMultiplePermissions()
    private val documents = ActivityResultContracts.OpenMultipleDocuments()

    /**
     * kind 1 builds the permission request; any other value, not only 2, opens the document
     * picker.
     */
    override fun createIntent(context: Context, input: Array<String>): Intent =
        if (kind == 1) permissions.createIntent(context, input) else documents.createIntent(context, input)

    /**
     * The declared result is Any, so callers must cast it: a Map<String, Boolean> for kind 1, a
     * List<Uri> for any other kind.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Any =
        if (kind == 1) permissions.parseResult(resultCode, intent) else documents.parseResult(resultCode, intent)
}

/**
 * Asks for one permission (a name) or several (an array of names); the result is the map of
 * grants. The settings cards launch it with either.
 */
class PermissionsContract : ActivityResultContract<Any, Map<String, Boolean>>() {
    /**
     * Every call is passed on to this multiple-permission contract.
     */
    private val permissions = ActivityResultContracts.RequestMultiplePermissions()

    /**
     * A String becomes a one-element array. Any other input must be an array, or the cast throws
     * ClassCastException; its elements are turned into names with toString.
     */
    private fun names(input: Any): Array<String> =
        (input as? String)?.let { arrayOf(it) } ?: (input as Array<*>).map { it.toString() }.toTypedArray()

    /**
     * The request intent always carries an array of names, even when a single name was given.
     */
    override fun createIntent(context: Context, input: Any): Intent = permissions.createIntent(context, names(input))

    /**
     * The map is keyed by permission name, with true for each permission that was granted.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> = permissions.parseResult(resultCode, intent)
}

/**
 * Passes the call to rememberLauncherForActivityResult, so the returned launcher is remembered
 * across recompositions.
 */
@Composable
fun <I, O> rememberLauncher(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ManagedActivityResultLauncher<I, O> =
    rememberLauncherForActivityResult(contract, onResult)

/**
 * ProfileGuideSection shows LOW_EXPOSURE_MESSAGE directly.
 */
object CameraGuide {
    const val LOW_EXPOSURE_MESSAGE =
        "Photo too dark? Face a window or turn on a light, keep the light in front of you, and hold still for a second."
}

/**
 * The cards only read this preference file, to set their starting values; changes go out through
 * each card's callbacks.
 */
private fun prefs(context: Context) = context.getSharedPreferences("dallavia_settings", Context.MODE_PRIVATE)

@Composable
private fun CardTitle(text: String) {
    // Each card title is followed by an 8 dp gap.
    Text(text, color = AppColors.ink, fontWeight = FontWeight.Black, fontSize = 16.sp)
    Spacer(Modifier.height(8.dp))
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the label take the free width, which pushes the switch to the row's end.
        Text(label, color = AppColors.ink, fontSize = 14.sp, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

/** The status and storage status lines, or nothing when there are none. */
@Composable
fun SettingsHeader(state: SettingsUiState) {
    // statusMessage comes first when both are set; a null message is dropped.
    val messages = listOfNotNull(state.statusMessage, state.storageStatusMessage)
    // With no messages, the card is not drawn at all.
    if (messages.isEmpty()) return
    BrutalCard(color = AppColors.tertiary) { messages.forEach { Text(it, color = AppColors.ink, fontSize = 13.sp) } }
}

@Composable
fun SettingsModeCard(state: SettingsUiState, onTryOnMode: (String) -> Unit, onLowResRestore: (Boolean) -> Unit) {
    // The stored values are read only on the first composition, because remember has no keys. A
    // later change to the preferences shows only once the card leaves the composition and comes
    // back.
    val stored = prefs(LocalContext.current)
    // getString may return null for a stored null, so the default is applied a second time.
    var mode by remember { mutableStateOf(stored.getString("tryOnMode", "Standard") ?: "Standard") }
    var lowRes by remember { mutableStateOf(stored.getBoolean("lowResRestore", false)) }
    BrutalCard {
        CardTitle("TRY-ON MODE")
        // The local state changes first so the chip shows the selection at once; then the callback
        // reports it.
        ChipGroup(listOf("Standard", "High quality", "Fast"), mode) { mode = it; onTryOnMode(it) }
        SwitchRow("Restore low-resolution photos", lowRes) { lowRes = it; onLowResRestore(it) }
    }
}

/** One row per rule with -/+ (0..60 days), an on/off switch for all rules and a reset to defaults. */
@Composable
fun SettingsCooldownCard(
    state: SettingsUiState,
    rules: Any?,
    onEnabled: (Boolean) -> Unit,
    onRules: (List<CooldownRuleEntity>) -> Unit,
    onDays: (CooldownRuleEntity) -> Unit,
) {
    // rules is untyped: anything that is not a list gives an empty list, and elements that are not
    // CooldownRuleEntity are dropped.
    val list = (rules as? List<*>)?.filterIsInstance<CooldownRuleEntity>().orEmpty()
    BrutalCard {
        CardTitle("ANTI-REPEAT COOLDOWNS")
        // The switch is not stored anywhere; it reads as on when any rule has more than 0 days.
        // With every rule at 0, it shows off.
        SwitchRow("Cooldowns on", list.any { it.cooldownDays > 0 }, onEnabled)
        for (rule in list) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(rule.category, color = AppColors.ink, fontSize = 13.sp, modifier = Modifier.weight(1f))
                // The card keeps no count of its own: the number changes only when the caller
                // supplies new rules. For example, 0 minus one is held at 0.
                ActionButton("-", { onDays(rule.copy(cooldownDays = (rule.cooldownDays - 1).coerceAtLeast(0))) }, color = AppColors.surface)
                Text("${rule.cooldownDays} d", color = AppColors.ink, fontWeight = FontWeight.Bold)
                // For example, 60 plus one is held at 60.
                ActionButton("+", { onDays(rule.copy(cooldownDays = (rule.cooldownDays + 1).coerceAtMost(60))) }, color = AppColors.surface)
            }
        }
        Spacer(Modifier.height(8.dp))
        // Sends the full default rule list through onRules, not the rules one at a time.
        ActionButton("Reset to defaults", { onRules(CooldownRuleEntity.defaultRules()) }, fullWidth = true)
    }
}

@Composable
fun SettingsAppearanceCard(
    state: SettingsUiState,
    onMode: (String) -> Unit,
    onPalette: (String) -> Unit,
    onBackgroundLightness: (Float) -> Unit,
    onCardLightness: (Float) -> Unit,
) {
    val stored = prefs(LocalContext.current)
    var mode by remember { mutableStateOf(stored.getString("themeMode", "System") ?: "System") }
    var palette by remember { mutableStateOf(stored.getString("themePalette", "Sunny") ?: "Sunny") }
    // Starts at 0.94 when nothing is stored; the slider's default range is 0 to 1.
    var background by remember { mutableStateOf(stored.getFloat("backgroundLightness", 0.94f)) }
    var card by remember { mutableStateOf(stored.getFloat("cardLightness", 1f)) }
    BrutalCard {
        CardTitle("APPEARANCE")
        ChipGroup(listOf("System", "Light", "Dark"), mode) { mode = it; onMode(it) }
        Spacer(Modifier.height(8.dp))
        ChipGroup(listOf("Sunny", "Pastel", "Mono"), palette) { palette = it; onPalette(it) }
        Text("Background lightness", color = AppColors.ink, fontSize = 13.sp)
        // Dragging updates only the local value; onBackgroundLightness is called once, when the
        // drag ends.
        Slider(value = background, onValueChange = { background = it }, onValueChangeFinished = { onBackgroundLightness(background) })
        Text("Card lightness", color = AppColors.ink, fontSize = 13.sp)
        // Reports the card lightness the same way, once per drag.
        Slider(value = card, onValueChange = { card = it }, onValueChangeFinished = { onCardLightness(card) })
    }
}

/** Lists closet items (count from the field), sets one item's category by id, or picks files. */
@Composable
fun SettingsWardrobeCard(
    state: SettingsUiState,
    onCountChange: (Int) -> Unit,
    onRequestCategories: () -> Unit,
    onPickFiles: () -> Unit,
    onSelectCategory: (String, String) -> Unit,
) {
    val stored = prefs(LocalContext.current)
    // The count is kept as text, so the field can hold a blank or partly typed value.
    var count by remember { mutableStateOf(stored.getInt("categoryOverrideCount", 10).toString()) }
    var itemId by remember { mutableStateOf("") }
    var category by remember { mutableStateOf("TOP") }
    BrutalCard {
        CardTitle("WARDROBE")
        // Only text that parses as an Int is reported. "12" sends 12, while "" or "1a" sends
        // nothing, so the last valid count stays with the caller.
        BrutalTextField(count, { count = it; it.toIntOrNull()?.let(onCountChange) }, placeholder = "10", label = "Items to list")
        Spacer(Modifier.height(8.dp))
        ActionButton("List items", onRequestCategories, fullWidth = true)
        Spacer(Modifier.height(8.dp))
        BrutalTextField(itemId, { itemId = it }, placeholder = "Item id", label = "Change an item's category")
        Spacer(Modifier.height(8.dp))
        // The category choice stays in the card until Apply category sends it.
        ChipGroup(listOf("TOP", "BOTTOM", "OUTERWEAR", "FOOTWEAR", "ACCESSORY", "ETHNIC"), category) { category = it }
        Spacer(Modifier.height(8.dp))
        // The id is trimmed before it is sent, so " abc " becomes "abc"; the button is disabled
        // while the field is blank.
        ActionButton("Apply category", { onSelectCategory(itemId.trim(), category) }, enabled = itemId.isNotBlank(), fullWidth = true)
        Spacer(Modifier.height(8.dp))
        ActionButton("Pick backup file (.zip)", onPickFiles, color = AppColors.surface, fullWidth = true)
    }
}

@Composable
fun SettingsProfileStyleCard(
    state: SettingsUiState,
    profile: Any?,
    viewModel: SettingsViewModel,
    onPickReferences: () -> Unit,
    onExtractPalette: () -> Unit,
) {
    // Any value that is not a UserProfileEntity is replaced by a default-built one.
    val p = profile as? UserProfileEntity ?: UserProfileEntity()
    BrutalCard {
        CardTitle("STYLE PROFILE")
        // A blank name shows as You, for example "You · 2/3 reference photos".
        Text("${p.displayName.ifBlank { "You" }} · ${p.fullBodyImagePaths.size}/3 reference photos", color = AppColors.ink, fontSize = 13.sp)
        if (p.bestColors.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            // Shows at most six swatches, even when more best colours are stored.
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) { p.bestColors.take(6).forEach { HexColorSwatch(it) } }
        }
        Spacer(Modifier.height(8.dp))
        // Disabled once three reference photos are stored.
        ActionButton("Add reference photos", onPickReferences, enabled = p.fullBodyImagePaths.size < 3, fullWidth = true)
        Spacer(Modifier.height(8.dp))
        // Extraction needs at least one reference photo.
        ActionButton("Extract palette", onExtractPalette, enabled = p.fullBodyImagePaths.isNotEmpty(), color = AppColors.secondary, fullWidth = true)
    }
}

@Composable
fun SettingsLocationAlarmCard(
    state: SettingsUiState,
    onLatChange: (String) -> Unit,
    onLonChange: (String) -> Unit,
    onNameChange: (String) -> Unit,
    onInterval: (String) -> Unit,
    onSave: () -> Unit,
    onDetect: () -> Unit,
    onToggleAlarms: (Boolean) -> Unit,
    onPickTime: (Int, Int, Int) -> Unit,
    profile: Any? = null,
) {
    val context = LocalContext.current
    // Fields start from the stored profile and start over whenever the stored values change.
    val p = profile as? UserProfileEntity ?: UserProfileEntity()
    // A null latitude shows an empty field rather than the text null.
    var lat by remember(p.manualLat) { mutableStateOf(p.manualLat?.toString().orEmpty()) }
    var lon by remember(p.manualLon) { mutableStateOf(p.manualLon?.toString().orEmpty()) }
    var name by remember(p.manualCityName) { mutableStateOf(p.manualCityName.orEmpty()) }
    // The refresh interval has no remember key: it is read from the preferences once, on the first
    // composition.
    var interval by remember { mutableStateOf(prefs(context).getInt("weatherRefreshIntervalMinutes", 60).toString()) }
    var alarms by remember(p.morningNotificationEnabled) { mutableStateOf(p.morningNotificationEnabled) }
    var time by remember(p.notificationHour, p.notificationMinute) { mutableStateOf(p.notificationHour to p.notificationMinute) }
    BrutalCard {
        CardTitle("HOME LOCATION & ALARMS")
        // Each keystroke is reported as raw text; any parsing is up to the callback.
        BrutalTextField(lat, { lat = it; onLatChange(it) }, placeholder = "e.g. 12.97", label = "Latitude")
        BrutalTextField(lon, { lon = it; onLonChange(it) }, placeholder = "e.g. 77.59", label = "Longitude")
        BrutalTextField(name, { name = it; onNameChange(it) }, placeholder = "Home", label = "Place name")
        BrutalTextField(interval, { interval = it; onInterval(it) }, placeholder = "60", label = "Weather refresh (minutes)")
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ActionButton("Save home", onSave)
            ActionButton("Use GPS", onDetect, color = AppColors.surface)
        }
        Spacer(Modifier.height(8.dp))
        SwitchRow("Morning alarm", alarms) { alarms = it; onToggleAlarms(it) }
        // The label pads both parts to two digits, so 7 and 5 show as 07:05.
        ActionButton("Alarm time %02d:%02d".format(time.first, time.second), {
            // The picker uses the 24-hour clock and starts at the shown time. The new time is
            // shown at once, and the first argument to onPickTime is always 0.
            TimePickerDialog(context, { _, h, m -> time = h to m; onPickTime(0, h, m) }, time.first, time.second, true).show()
        }, color = AppColors.surface, fullWidth = true)
    }
}

/**
 * Weather location: the live GPS / manual city chips, then a city search (two letters or more)
 * whose results set the manual city when tapped.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SettingsWeatherCard(state: SettingsUiState, profile: UserProfileEntity, viewModel: SettingsViewModel, locationChips: NotificationSettingsContent) {
    BrutalCard {
        CardTitle("WEATHER LOCATION")
        // When GPS is not preferred and no manual city is stored, the line reads "City: not set".
        Text(if (profile.preferGpsForWeather) "Using live GPS" else "City: ${profile.manualCityName ?: "not set"}", color = AppColors.ink, fontSize = 13.sp)
        Spacer(Modifier.height(8.dp))
        // locationChips draws the caller's chips inside the FlowRow scope, where they wrap onto
        // new lines.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) { locationChips(this) }
        Spacer(Modifier.height(8.dp))
        // The query is written straight into the view model's uiState by copying it. The field
        // shows state.cityQuery, so it changes only after that state comes back in.
        BrutalTextField(state.cityQuery, { viewModel.uiState.value = viewModel.uiState.value.copy(cityQuery = it) }, placeholder = "City name", label = "Search city")
        Spacer(Modifier.height(8.dp))
        ActionButton(if (state.isSearchingCities) "Searching..." else "Search City", {
            // The query is trimmed before it is checked, so " a " is dropped without any message;
            // a query of two or more characters starts searchCities in the view model's scope.
            state.cityQuery.trim().takeIf { it.length >= 2 }?.let { query -> viewModel.viewModelScope.launch { viewModel.searchCities(query) } }
        }, enabled = !state.isSearchingCities, fullWidth = true)
        // Each result is one button. An empty result list adds nothing below the search button.
        for (city in state.cityResults) {
            Spacer(Modifier.height(6.dp))
            ActionButton(city.displayName(), { viewModel.selectCity(city) }, color = AppColors.surface, fullWidth = true)
        }
    }
}

@Composable
fun SettingsBackupCard(state: SettingsUiState, onExport: () -> Unit, onImport: () -> Unit) {
    BrutalCard {
        CardTitle("BACKUP")
        Text("Profile, cooldown rules and photos in one zip file.", color = AppColors.mutedText, fontSize = 13.sp)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ActionButton("Export backup", onExport)
            ActionButton("Restore backup", onImport, color = AppColors.surface)
        }
    }
}

@Composable
fun SettingsMaintenanceCard(state: SettingsUiState, onClearCache: () -> Unit, onReset: () -> Unit) {
    BrutalCard {
        CardTitle("STORAGE")
        // Shows the cache and media sizes exactly as they are held in the state.
        Text("Cache ${state.cacheMb} MB · Media ${state.mediaMb} MB", color = AppColors.ink, fontSize = 13.sp)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ActionButton("Clear cache", onClearCache)
            ActionButton("Reset settings", onReset, color = AppColors.danger)
        }
    }
}

@Composable
fun SettingsHelpCard(lowExposureGuide: String) {
    BrutalCard(color = AppColors.quaternary) {
        CardTitle("PHOTO TIPS")
        Text(lowExposureGuide, color = AppColors.ink, fontSize = 13.sp)
    }
}

@Composable
fun SettingsAppVersionCard(onCheck: () -> Unit) {
    val context = LocalContext.current
    // Read once per composition. A failed lookup or a null versionName shows as v?.
    val version = remember { runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() }
    BrutalCard {
        CardTitle("APP VERSION")
        Text("v${version ?: "?"}", color = AppColors.ink, fontSize = 13.sp)
        Spacer(Modifier.height(8.dp))
        ActionButton("Check for updates", onCheck, fullWidth = true)
    }
}

/** Offers the update: Download opens its link, Later dismisses. */
@Composable
fun UpdateDialog(update: AvailableAppUpdate, context: Context, onDismiss: () -> Unit) {
    // The body shows the size line only when sizeMb is non-null, for example 12.34 as "12.3 MB",
    // followed by the release notes, one per line. Download opens the link in a new task and then
    // dismisses the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Update ${update.versionName} available") },
        text = { Text((listOfNotNull(update.sizeMb?.let { "%.1f MB".format(it) }) + update.releaseNotes).joinToString("\n")) },
        confirmButton = {
            TextButton(onClick = {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.downloadUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                onDismiss()
            }) { Text("Download") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Later") } },
    )
}

// Sections of ProfileScreenContent2's list.

@Composable
fun StatusBannerSection(callbacks: SettingsViewModel, state: MutableState<SettingsUiState>) {
    // Nothing is drawn while there is no status message.
    val message = state.value.statusMessage ?: return
    BrutalCard(color = AppColors.tertiary) {
        Text(message, color = AppColors.ink, fontSize = 13.sp)
        // Dismiss clears the message in the view model's own uiState by copying it, not through
        // the state parameter.
        TextButton(onClick = { callbacks.uiState.value = callbacks.uiState.value.copy(statusMessage = null) }) { Text("Dismiss") }
    }
}

/** Picked files waiting for confirmation: Use hands them to the view model, Cancel drops them. */
@Composable
fun PendingStateSection(pendingState: MutableState<Any?>, callbacks: SettingsViewModel) {
    // Nothing is drawn unless the pending value is a list.
    val pending = pendingState.value as? List<*> ?: return
    // An empty list is also shown as nothing.
    if (pending.isEmpty()) return
    BrutalCard(color = AppColors.warning) {
        Text("${pending.size} file(s) picked", color = AppColors.ink, fontWeight = FontWeight.Bold)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Passes the picked list together with the current profile value, then clears the
            // pending value, so the card goes away.
            ActionButton("Use", { callbacks.handlePickerResult(pending, callbacks.profile.value); pendingState.value = null })
            ActionButton("Cancel", { pendingState.value = null }, color = AppColors.surface)
        }
    }
}

@Composable
fun ProfileActionsSection(
    context: Context,
    pickerLauncher: ManagedActivityResultLauncher<*, *>,
    callbacks: SettingsViewModel,
    selectedState: MutableState<Any?>,
) {
    BrutalCard {
        CardTitle("PROFILE DATA")
        // The cast assumes the launcher takes an Array<String> input.
        @Suppress("UNCHECKED_CAST")
        ActionButton("Pick photos or backup", { callbacks.pickingReferencePhotos = true; (pickerLauncher as ManagedActivityResultLauncher<Array<String>, *>).launch(arrayOf("*/*")) }, fullWidth = true)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both export and restore run in the view model with this context.
            ActionButton("Export", { callbacks.exportBackup(context) })
            ActionButton("Restore", { callbacks.importBackupFromZip(context) }, color = AppColors.surface)
        }
    }
}

@Composable
fun ProfileDataSection(
    cameraLauncher: ManagedActivityResultLauncher<*, *>,
    selectedState: MutableState<Any?>,
    context: Context,
    callbacks: SettingsViewModel,
    state: MutableState<SettingsUiState>,
) {
    // Clear cache runs clearAppCache with the given context; Reset settings runs resetAllSettings.
    SettingsMaintenanceCard(state.value, { callbacks.clearAppCache(context) }, { callbacks.resetAllSettings() })
}

@Composable
fun ProfileGuideSection(onDismiss: () -> Unit, state: MutableState<SettingsUiState>, callbacks: SettingsViewModel) {
    // Done only calls onDismiss; the card itself keeps no shown or hidden state.
    BrutalCard(color = AppColors.quaternary) {
        Text(CameraGuide.LOW_EXPOSURE_MESSAGE, color = AppColors.ink, fontSize = 13.sp)
        TextButton(onClick = onDismiss) { Text("Done") }
    }
}
