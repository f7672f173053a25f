/*
 * The studio tab's hub: a header, the style-profile and settings entry cards (SettingsItemContent
 * kinds 0 and 1, both reading the stored profile), the how-to-use guide card and the feedback card.
 * Each card only reports its tap; the caller navigates (studio_profile, studio_settings,
 * studio_guide) or opens the feedback flow.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import components.ActionCard
import components.ScreenHeader

@Composable
fun StudioHubScreen(
    viewModel: ProfileViewModel,
    onOpenProfile: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenGuide: () -> Unit,
    onFeedback: () -> Unit,
) {
    val profile = viewModel.profileFlow.collectAsState()
    val profileCard = remember(onOpenProfile, profile) { SettingsItemContent(onOpenProfile, profile, 0) }
    val settingsCard = remember(onOpenSettings, profile) { SettingsItemContent(onOpenSettings, profile, 1) }
    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        ScreenHeader(title = "STUDIO", subtitle = "Your style profile, settings & guide")
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            item { ActionCard("How To Use Attire", "Fit, Closet, Log and Studio in four short steps.", "GUIDE", AppColors.tertiary, Icons.Filled.Info, onOpenGuide) }
            item { profileCard(this) }
            item { settingsCard(this) }
            item {
                ActionCard(
                    "Send App Feedback",
                    "Report closet detection misses, request new features, or rate your daily outfits.",
                    "FEEDBACK", AppColors.accent, Icons.Filled.ChatBubbleOutline, onFeedback,
                )
            }
        }
    }
}
