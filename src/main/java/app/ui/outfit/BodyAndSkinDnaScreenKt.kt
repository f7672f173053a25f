/*
 * Shows the reference-photo and palette screen for the style profile. It collects view-model state
 * as Compose state and hands it to clothingSection, together with a photo picker and the current
 * display name, inside a scrolling list under a header card.
 */
@file:JvmName("BodyAndSkinDnaScreenKt")

package app.ui.outfit

import androidx.activity.compose.rememberLauncherForActivityResult as rememberLauncher
import androidx.activity.result.contract.ActivityResultContracts.GetContent as PickContract
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn as ScrollableContent
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import components.ScreenHeader as InfoCard
import app.ui.settings.ProfileViewModel

@Composable
public fun BodyAndSkinDnaScreen(viewModel: ProfileViewModel, onOpenCamera: () -> Unit, onBack: () -> Unit) {
    val readOnly = viewModel.readOnlyUiState.collectAsState()
    val profile by viewModel.profileFlow.collectAsState()
    // A cancelled pick delivers null and is ignored. A chosen URI goes to
    // handleReferencePhotoPick.
    val pickerLauncher = rememberLauncher(PickContract()) { uri -> uri?.let { viewModel.handleReferencePhotoPick(uri = it) } }
    // Keyed on the stored display name, so local edits are discarded and reset whenever the
    // profile's name changes.
    val currentName = remember(profile.displayName) { mutableStateOf(profile.displayName) }
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        InfoCard(title = "BODY & SKIN DNA", subtitle = "Reference Photos & Flattering Palette", navigation = { TextButton(onClick = onBack) { Text("Back") } })
        ScrollableContent(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) { clothingSection(readOnly, viewModel, profile, pickerLauncher, onOpenCamera, currentName) }
    }
}
