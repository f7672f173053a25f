/*
 * Two extensions each add a single item to a lazy list: an onboarding banner that leads to the
 * closet, and a header card with a button that opens the quick guide. Neither holds state of its
 * own; the callbacks passed in are their only link to the rest of the screen.
 */
package app.stylist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.AppColors
import components.ActionButton
import components.BrutalCard
import components.InfoBanner

fun LazyListScope.OnboardingItem(onNavigateToCloset: () -> Unit) {
    item {
        // The banner's action goes to onNavigateToCloset.
        InfoBanner(
            title = "Your Closet Needs Clothes",
            subtitle = "Add at least 3 pieces (top, bottom, shoes) using Bulk Gallery Import or Camera. Attire cuts backgrounds and sorts everything offline on your phone.",
            actionLabel = "Upload Clothes",
            onAction = onNavigateToCloset,
            accent = AppColors.secondaryAccent,
            modifier = Modifier
        )
    }
}

fun LazyListScope.OutfitScreenItems(onShowGuide: () -> Unit) {
    item {
        BrutalCard(color = AppColors.cardBackground) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the text column all the width the guide button leaves over, so
                // long text wraps inside the column instead of pushing the button off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text("ATTIRE v1.3.1", style = MaterialTheme.typography.titleSmall)
                    Text(
                        "100% Offline Core • Photos never leave your phone",
                        color = AppColors.subtleText,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                ActionButton(
                    icon = GuideIcons.icon(),
                    text = "Quick Guide",
                    color = AppColors.primaryAccent,
                    onClick = onShowGuide
                )
            }
        }
    }
}

/** The icon of the quick-guide button. */
object GuideIcons {
    fun icon(): ImageVector = Icons.AutoMirrored.Filled.HelpOutline
}
