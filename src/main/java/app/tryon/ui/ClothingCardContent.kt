/*
 * Renders the clothing detail card body from constructor values and shared MutableState holders.
 * The chips write showOriginal and the action row gets the same holder, so a tap on one is seen by
 * the other. Title, subtitle, photo label and cutout path are read from their holders on each
 * composition. isLoading and imagePath are plain values set at construction, so only a new
 * instance changes them.
 */
package app.tryon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dallavia.app.data.local.db.ClothingItemEntity
import app.ui.outfit.FileImage
import common.clipToShape
import common.withBorder
import components.ActionCard
import components.FilterChip
import components.LoadingBanner
import components.TitleBlock
import e1.i
import java.io.File
import app.ui.theme.AppColors as Palette

/**
 * Body of the clothing detail card: Cutout / Original Photo chips, image, title and subtitle,
 * the action row, then either the detection progress or an action card.
 */
class ClothingCardContent(
    private val isLoading: Boolean,
    private val viewModel: ClosetViewModel,
    private val showOriginal: MutableState<Boolean>,
    private val imagePath: String?,
    private val photoLabel: MutableState<String?>,
    private val titleText: MutableState<String?>,
    private val subtitleText: MutableState<String?>,
    private val item: ClothingItemEntity,
    private val cutoutPath: MutableState<String?>
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Chips row — switches between the cutout and the original photo
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both chips read the same boolean, one of them negated, so exactly one is shown
            // selected at any time.
            FilterChip("Cutout", !showOriginal.value, { showOriginal.value = false }, selectedBg = Palette.accent)
            FilterChip("Original Photo", showOriginal.value, { showOriginal.value = true }, selectedBg = Palette.secondaryAccent)
        }

        Spacer(modifier = Modifier.height(10.dp))
        // The 220dp frame is clipped, filled with the surface colour and then bordered, all with
        // the same 6dp corner shape, so the three outlines line up.
        Box(modifier = withBorder(
            2, Palette.outline,
            clipToShape(Modifier.fillMaxWidth().height(220.dp), RoundedCornerShape(6.dp))
                .background(Palette.surface, RoundedCornerShape(6.dp)),
            RoundedCornerShape(6.dp)
        )) {
            // When imagePath is null the bordered frame is still drawn at full size, just empty.
            imagePath?.let { path ->
                FileImage(file = File(path), contentDescription = photoLabel.value, modifier = Modifier.fillMaxSize().padding(10.dp),
                    contentScale = i.b)
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Title & Subtitle
        TitleBlock(title = titleText.value, subtitle = subtitleText.value)

        Spacer(modifier = Modifier.height(10.dp))

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The showOriginal holder itself is passed in, not its value, so the row can read and
            // change the same selection the chips use.
            ImageActionsRow(
                isLoading, viewModel, item, isOriginal = showOriginal
            )
        }
        // Because isLoading is fixed at construction, switching between the banner and the card
        // needs the caller to build a new instance.
        if (isLoading) {
            Spacer(modifier = Modifier.height(10.dp))
            LoadingBanner("DETECTING GARMENT...", "Extracting dominant colors, pattern & category on-device", color = Palette.accent)
        } else {
            // The card shows only when loading is over and a cutout path has been set; otherwise
            // nothing follows the action row.
            if (cutoutPath.value != null) {
                Spacer(modifier = Modifier.height(8.dp))
                // The click handler calls importClothes with an empty list.
                ActionCard(Modifier.clickable { viewModel.importClothes(listOf()) }, Palette.accent) {
                    Text(cutoutPath.value.orEmpty())
                }
            }
        }
    }
}
