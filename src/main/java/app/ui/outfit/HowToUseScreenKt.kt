/*
 * Renders a four-step usage guide that can be filtered by topic tab, and each step card can jump
 * to a screen through the navigation callback. The step list is built once and kept across
 * recompositions, while the selected tab lives in remembered state. Changing the tab recomputes
 * the filtered list, which feeds a lazy column under a fixed header card. Tab labels and step
 * topics are compared as exact strings, so they must stay in step with each other.
 */
package app.ui.outfit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn as ScrollableContent
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ClosetIcons
import app.ui.FitIcons
import app.ui.LogIcons
import app.ui.PersonIcons
import app.ui.theme.AppColors
import components.ChipGroup as TabSelector
import components.ScreenHeader as InfoCard

/**
 * onNavigateToRoute receives route strings from the step cards, and onBack goes only to the header
 * card.
 */
@Composable
public fun HowToUseScreen(onNavigateToRoute: (String) -> Unit, onBack: () -> Unit) {
    // Every label except "All" must equal some step's topic character for character, or that tab
    // filters to nothing.
    val tabs = listOf("All", "Profile & Closet", "Fit & Try-On", "Log & Rules")
    // Remembered with no keys, so it is built on first composition and the colours and icons read
    // here are not read again afterwards.
    val steps = remember { listOf(
        GuideStep(
            number = 1,
            topic = "Profile & Closet",
            category = "STEP 1 • STYLE DNA",
            title = "Evaluate Your 3 Photos",
            bullets = listOf(
                "Open Studio → My Style Profile and upload up to 3 natural-light photos (face selfie + full-body standing).",
                "Tap Evaluate My 3 Photos — Attire analyzes your skin undertone, contrast & best palette 100% offline.",
                "Pick your Style Preference (Men / Women / Unisex) and Vibes."
            ),
            proTip = "Your primary full-body photo is also reused automatically when using Free Try-On.",
            accentColor = AppColors.primary,
            icon = PersonIcons.getPersonIcon(),
            ctaLabel = "Open My Profile",
            ctaRoute = "studio_profile"
        ),
        GuideStep(
            number = 2,
            topic = "Profile & Closet",
            category = "STEP 2 • WARDROBE",
            title = "Upload & Segregate Your Closet",
            bullets = listOf(
                "Open CLOSET and tap + Add → Bulk Gallery Import (up to 20 items) or Camera.",
                "Attire removes messy backgrounds cleanly on-device and tags clothing categories and colors automatically.",
                "Use the Just Imported bar (or tap the category pill on any card) for 1-tap category tweaks."
            ),
            proTip = "Tap the green Check icon on any card to move worn clothes into Laundry, or Wash All Laundry in 1 tap.",
            accentColor = AppColors.secondary,
            icon = ClosetIcons.getClosetIcon(),
            ctaLabel = "Go to Closet",
            ctaRoute = "closet"
        ),
        GuideStep(
            number = 3,
            topic = "Fit & Try-On",
            category = "STEP 3 • DAILY FIT",
            title = "Generate Today's Fit & Free Try-On",
            bullets = listOf(
                "In FIT, choose an Occasion (College Daily, Date Night, Party, Formal) and tap Generate Outfits.",
                "Tap Shuffle New Outfits anytime for fresh combinations—it never gets stuck on the same 3 looks.",
                "Tap any item tile inside an outfit collage to swap a single piece without regenerating.",
                "Tap Try On Me → Open Gemini App to preview the outfit on your photo for free, then save the result back!"
            ),
            proTip = "Tap the Bookmark icon on favorite outfits to keep them pinned above future generations.",
            accentColor = AppColors.tertiary,
            icon = FitIcons.getFitIcon(),
            ctaLabel = "Go to Fit",
            ctaRoute = "fit"
        ),
        GuideStep(
            number = 4,
            topic = "Log & Rules",
            category = "STEP 4 • CALENDAR",
            title = "Track Outfits & Cooldown Rules",
            bullets = listOf(
                "Tap Wear Today on any outfit card to save it to today's calendar and jump straight to LOG.",
                "Or tap any date on the Monthly Calendar to log clothes manually with search & category filters.",
                "Set Anti-Repeat Cooldown days and daily Morning Fit Notification times inside Studio → Settings."
            ),
            proTip = "Your Wear Calendar keeps outfits rotating naturally so your favorite shirts aren't suggested two days in a row.",
            accentColor = AppColors.quaternary,
            icon = LogIcons.getLogIcon(),
            ctaLabel = "Go to Log",
            ctaRoute = "log"
        )
    ) }
    // Starts on "All" so the full guide shows first. The state survives recomposition but not
    // leaving the composition.
    val selectedTab = remember { mutableStateOf("All") }
    // Keyed on the tab text, so the filter runs again only when the selection changes, not on
    // every recomposition.
    val filteredSteps = remember(selectedTab.value) {
        if (selectedTab.value == "All") {
            steps
        } else {
            // Exact match on topic. Choosing "Fit & Try-On" keeps only step 3, while "Profile &
            // Closet" keeps steps 1 and 2 in their original order.
            steps.filter { it.topic == selectedTab.value }
        }
    }
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        InfoCard(title = "HOW TO USE ATTIRE", subtitle = "Simple 4-Step Guide (100% Free & Offline)", navigation = { TextButton(onClick = onBack) { Text("Back") } })
        // The tab row is always the first lazy item. It is followed by either the empty notice or
        // one card per step.
        ScrollableContent(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            // Tapping a tab writes the new label into selectedTab, which triggers the keyed filter
            // above.
            item { TabSelector(tabs, selectedTab.value) { selectedTab.value = it } }
            // With the current tabs and topics every tab matches at least one step, so this notice
            // appears only if a label and a topic drift apart.
            if (filteredSteps.isEmpty()) {
                item { Box(modifier = Modifier.fillParentMaxWidth().border(1.dp, AppColors.topLeftEdge, TriggerButtonSurfaceShape).background(AppColors.cardPrimary).padding(16.dp), contentAlignment = Alignment.Center) { Text(text = "No steps found for this topic.", color = AppColors.textTertiary, fontSize = 12.sp) } }
            } else {
                // Each card gets a lambda that forwards its route string unchanged to
                // onNavigateToRoute.
                items(filteredSteps) { step -> StepCard(step, { onNavigateToRoute(it) }) }
            }
        }
    }
}
