/*
 * Adds one card to a lazy list that holds the outfit-generation controls: the weather note,
 * occasion chips, a custom prompt, a cooldown switch, and either a generate button or a loading
 * animation. The card reads uiState and closetState through .value inside the item, so it
 * recomposes when either changes. All user input goes back to the view model through
 * selectOccasion, setCustomPrompt, toggleIncludeCooldown and generateOutfit, and the card keeps no
 * local state.
 */
package app.stylist

import app.stylist.StylistViewModel as WardrobeViewModel
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.catalog.CatalogOptions
import app.ui.theme.AppColors
import components.ActionButton
import components.AnimatedDots
import components.BrutalCard
import components.FilterChip
import components.BrutalTextField
import kotlin.math.roundToInt
import com.dallavia.app.data.local.db.OutfitEntity

/**
 * outfits only picks the button label, and closetState supplies the weather and the item count
 * that enables the button.
 */
fun LazyListScope.OutfitScreenContent(
    outfits: List<OutfitEntity>,
    viewModel: WardrobeViewModel,
    uiState: State<FitUiState>,
    closetState: State<FitDataSnapshot>
) {
    item {
        BrutalCard(color = AppColors.cardBackground) {
            // The weather note shows once a forecast is cached.
            closetState.value.weather?.let { Text("${it.cityName}: ${it.currentTempC.roundToInt()}°C, ${it.conditionLabel}", style = MaterialTheme.typography.bodyMedium) }
            Text("OCCASION", style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.height(8.dp))
            // The horizontal scroll keeps every chip on one row and lets it scroll sideways,
            // however many occasions the catalog lists.
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A chip shows as selected when its label equals selectedOccasion, so a duplicate
                // entry in occasions would show two chips selected at once.
                CatalogOptions.occasionLabels.forEach { occ ->
                    FilterChip(
                        label = occ,
                        selected = uiState.value.selectedOccasion == occ,
                        onClick = { viewModel.selectOccasion(occ) },
                        selectedColor = AppColors.secondaryAccent
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            BrutalTextField(value = uiState.value.customPrompt, onValueChange = viewModel::setCustomPrompt, placeholder = "Custom request (optional)")
            Spacer(Modifier.height(10.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Include cooldown items",
                    style = MaterialTheme.typography.titleSmall
                )
                // The switch's checked value comes from uiState, and each change goes straight to
                // toggleIncludeCooldown, so it shows whatever the view model holds rather than a
                // value kept here.
                Switch(
                    checked = uiState.value.includeCooldownItems,
                    onCheckedChange = { viewModel.toggleIncludeCooldown() },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AppColors.thumb,
                        checkedTrackColor = AppColors.primaryAccent,
                        uncheckedThumbColor = AppColors.thumb,
                        uncheckedTrackColor = AppColors.mutedTrack
                    )
                )
            }
            Spacer(Modifier.height(10.dp))

            // While generation runs, the animation replaces the button, so generateOutfits cannot
            // be tapped again from this card until isGeneratingOutfits turns false.
            if (uiState.value.isGeneratingOutfits) {
                AnimatedDots(
                    text = "Shuffling Fresh Looks...",
                    subtitle = "Matching your Style DNA & clean clothes",
                    color = AppColors.primaryAccent
                )
            } else {
                // With no outfits the label reads "Generate Outfits"; with one or more it reads
                // "Shuffle New Outfits". Both labels call the same generateOutfits.
                ActionButton(
                    icon = GenerateIcons.icon(),
                    text = if (outfits.isEmpty()) "Generate Outfits" else "Shuffle New Outfits",
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.primaryAccent,
                    // Generating needs at least two closet items
                    enabled = closetState.value.allItems.size >= 2,
                    onClick = viewModel::generateOutfit
                )
            }
        }
    }
}

/** The heading above the outfit rows. */
@Composable
fun OutfitListHeading(outfits: List<OutfitEntity>) {
    Text("${outfits.size} LOOKS FOR TODAY", style = MaterialTheme.typography.titleSmall)
}

/** The icon of the generate button. */
object GenerateIcons {
    fun icon(): ImageVector = Icons.Filled.AutoAwesome
}
