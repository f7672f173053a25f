/*
 * The onboarding screen, in three steps kept in the view model's styleState: 0 picks style gender,
 * age group and aesthetics; 1 adds up to three body photos (gallery or camera) and evaluates the
 * style DNA on the device; 2 shows the result (or the no-evaluation note) and finishes onboarding.
 */
package app.ui.outfit

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.onboarding.BrutalCardContent
import app.onboarding.CompleteOnboardingAction
import app.onboarding.ProfileChipsContent
import app.onboarding.SaveAestheticsCoroutine
import app.onboarding.SelectOptionAction
import app.ui.settings.ProfileViewModel
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import components.ActionButton
import components.BrutalCard
import components.FilterChip
import components.ScreenHeader
import java.io.File
import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AttireScreen(viewModel: ProfileViewModel, onOpenCamera: () -> Unit, onFinished: () -> Unit) {
    val profile = viewModel.profileFlow.collectAsState()
    val style = viewModel.styleState.collectAsState()
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri> ->
        // Up to three photos in all; the repository stops at three as well.
        val room = 3 - profile.value.fullBodyImagePaths.size
        if (uris.isNotEmpty() && room > 0) {
            viewModel.viewModelScope.launch { SaveAestheticsCoroutine(viewModel, uris.take(room).map(Uri::toString)) }
        }
    }
    val finish = remember(viewModel, onFinished) { CompleteOnboardingAction(viewModel, onFinished) }
    val step = style.value.step
    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        ScreenHeader(title = "WELCOME TO ATTIRE", subtitle = "Step ${step + 1} of 3")
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            style.value.error?.let { Text(it, color = AppColors.danger) }
            style.value.statusBanner?.let { Text(it, fontWeight = FontWeight.Bold) }
            when (step) {
                0 -> {
                    BrutalCard(content = BrutalCardContent.privacyNotice)
                    Text("STYLE PREFERENCE", fontWeight = FontWeight.Black)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        listOf("Men", "Women", "Unisex").forEach { gender ->
                            FilterChip(
                                label = gender,
                                selected = profile.value.styleGender == gender,
                                onClick = remember(viewModel, gender) { SelectOptionAction(viewModel, gender, 0) },
                                selectedColor = AppColors.accent,
                            )
                        }
                    }
                    Text("AGE GROUP", fontWeight = FontWeight.Black)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        ProfileChipsContent(viewModel, profile, 0)
                    }
                    Text("TARGET AESTHETICS", fontWeight = FontWeight.Black)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        ProfileChipsContent(viewModel, profile, 1)
                    }
                    ActionButton("Next: Body Photos", { viewModel.setProportion(1) }, fullWidth = true)
                }
                1 -> {
                    Text("ADD 1–3 FULL-BODY PHOTOS", fontWeight = FontWeight.Black)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        profile.value.fullBodyImagePaths.forEach { path ->
                            Box(Modifier.size(96.dp)) {
                                AsyncImage(model = File(path), contentDescription = "Body photo", modifier = Modifier.fillMaxSize())
                                Box(Modifier.align(Alignment.TopEnd)) {
                                    ActionButton("✕", remember(viewModel, path) { SelectOptionAction(viewModel, path, 3) }, color = AppColors.surface)
                                }
                            }
                        }
                    }
                    val full = profile.value.fullBodyImagePaths.size >= 3
                    ActionButton("Add From Gallery", { gallery.launch("image/*") }, enabled = !full, fullWidth = true)
                    ActionButton("Take Photos", onOpenCamera, enabled = !full, fullWidth = true)
                    ActionButton(
                        if (style.value.isScanning) "Evaluating Your Portraits..." else "Evaluate My Style DNA",
                        { viewModel.viewModelScope.launch { viewModel.scanPhotos(null) } },
                        color = AppColors.secondary,
                        // As the compiled button (DispatchFunction0 kind 10): only a running scan blocks it; with
                        // no photo the repository's refusal shows as the error.
                        enabled = !style.value.isScanning,
                        fullWidth = true,
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        ActionButton("Back", { viewModel.setProportion(0) }, color = AppColors.surface)
                        ActionButton("Skip", { viewModel.setProportion(2) }, color = AppColors.surface)
                    }
                }
                else -> {
                    val p = profile.value
                    if (p.skinUndertone.isBlank() && p.aiStyleSummary.isBlank()) {
                        BrutalCard(content = BrutalCardContent.noEvaluation)
                    } else {
                        BrutalCard {
                            Text("YOUR STYLE DNA", fontWeight = FontWeight.Black)
                            Text("Undertone: ${p.skinUndertone} • ${p.seasonalPalette}")
                            Text("Best colours: ${p.bestColors.joinToString(", ")}")
                            Text(p.aiStyleSummary)
                        }
                    }
                    ActionButton("Back", { viewModel.setProportion(1) }, color = AppColors.surface)
                    ActionButton("Enter Attire", finish, color = AppColors.primary, fullWidth = true)
                }
            }
        }
    }
}
