/*
 * Draws the body of a card inside a Column in one of two layouts, chosen by kind. Kind 0 draws a
 * row with a colored icon tile, a tag, an uppercased subtitle, a detail line and a trailing icon.
 * Any other kind draws an uppercased title, an optional subtitle and an eight-segment bar. Each
 * public constructor fixes kind and fills only the fields its layout reads. Because the primary
 * constructor is private, the non-null assertions in each branch always find their fields set.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import components.TagLabel
import java.util.Locale
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward

/**
 * Being a composable function of ColumnScope, an instance can be passed directly as the content of
 * a Column-based card.
 */
class BrutalCardContent private constructor(
    private val kind: Int,
    private val label: String,
    private val subtitle: String?,
    private val value: Float?,
    private val color: Color,
    private val icon: ImageVector?,
    private val detail: String?,
    private val animation: State<Float>?,
) : @Composable (ColumnScope) -> Unit {

    /**
     * Builds the bar layout as kind 1. The animation State is required here because the bar branch
     * reads it even when a progress value is given.
     */
    constructor(
        label: String,
        subtitle: String?,
        value: Float?,
        color: Color,
        animation: State<Float>,
    ) : this(1, label, subtitle, value, color, null, null, animation)

    /**
     * Builds the icon-row layout as kind 0, so subtitle, icon and detail are non-null for the
     * assertions in that branch.
     */
    constructor(
        color: Color,
        icon: ImageVector,
        label: String,
        subtitle: String,
        detail: String,
    ) : this(0, label, subtitle, null, color, icon, detail, null)

    @Composable
    override fun invoke(scaffold: ColumnScope) {
        if (this.kind == 0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The fill and the border use the same 6dp rounded shape, so the outline follows
                // the colored corners.
                Box(
                    modifier = Modifier
                        .size(52.dp)
                        .background(
                            color = color,
                            shape = RoundedCornerShape(6.dp))
                        .border(2.5.dp, AppColors.ink, RoundedCornerShape(6.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = icon!!,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = AppColors.ink,
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // Weight 1 gives the text column all width left over after the 52dp tile, the 12dp
                // spacer and the trailing icon, pushing that icon to the far edge.
                Column(modifier = Modifier.weight(1f)) {
                    TagLabel(label, color, Color.Transparent, Modifier)
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = subtitle!!.uppercase(Locale.ROOT),
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = detail!!,
                        color = AppColors.muted,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = null,
                    modifier = Modifier.size(26.dp),
                    tint = AppColors.ink,
                )
            }
        } else {
            Text(
                text = label.uppercase(Locale.ROOT),
                style = MaterialTheme.typography.titleMedium,
            )
            // A null, empty or whitespace-only subtitle drops both the text and its 4dp spacer, so
            // the bar sits 10dp below the title.
            if (!subtitle.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    color = AppColors.muted,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // With a known progress the first segments are filled; otherwise two segments move with the animation.
            val score = value?.let { (it * 8).toInt().coerceIn(0, 8) }
            // The animation value is truncated and wrapped to a segment index. For example, 9.7
            // becomes 9, which gives index 1, so segments 1 and 2 light up; at 7 the second lit
            // segment wraps around to 0.
            val dayIndex = animation!!.value.toInt() % 8
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(22.dp)
                    .border(2.dp, AppColors.ink, RoundedCornerShape(4.dp))
                    .background(AppColors.surface, RoundedCornerShape(4.dp))
                    .padding(3.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                for (dayIndex2 in 0 until 8) {
                    // With a value, the first score segments are lit. For example, 0.4 gives 3.2,
                    // truncated to 3, so segments 0 to 2 are lit; 1.5 gives 12, capped at 8, so
                    // all segments are lit; a negative value gives 0, so none are lit.
                    val active = if (score != null) dayIndex2 < score else dayIndex2 == dayIndex || dayIndex2 == (dayIndex + 1) % 8
                    Box(
                        modifier = Modifier
                            .weight(1f, true)
                            .fillMaxHeight()
                            .background(
                                color = if (active) color else AppColors.track,
                                shape = RoundedCornerShape(2.dp),
                            )
                            .border(1.5.dp, AppColors.ink, RoundedCornerShape(2.dp)),
                    )
                }
            }
        }
    }
}
