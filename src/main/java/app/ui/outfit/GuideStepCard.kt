/*
 * The how-to-use guide's step card, and a named-argument way to build its GuideStep value.
 */
package app.ui.outfit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.settings.GuideStep
import app.ui.theme.AppColors
import components.ActionButton
import components.BrutalCard
import components.TagLabel

/** The outline shape of the guide's bordered boxes. */
val TriggerButtonSurfaceShape = RoundedCornerShape(4.dp)

/**
 * Equality and text of a packed colour for Java code (GuideStep): Color's own are value-class
 * members under JVM names Java cannot call.
 */
object ColorCompanion {
    @JvmStatic
    fun colorEquals(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun colorToString(color: Long): String = Color(color.toULong()).toString()
}

/** Builds a GuideStep; the accent colour is stored in its packed long form. */
fun GuideStep(
    number: Int,
    topic: String,
    category: String,
    title: String,
    bullets: List<String>,
    proTip: String,
    accentColor: Color,
    icon: ImageVector,
    ctaLabel: String,
    ctaRoute: String
): GuideStep = GuideStep(number, topic, category, title, bullets, proTip, accentColor.value.toLong(), icon, ctaLabel, ctaRoute)

/** One guide step: badge, icon and title, its to-do bullets, the pro tip, and a button that opens its route. */
@Composable
fun StepCard(step: GuideStep, onNavigate: (String) -> Unit) {
    val accent = Color(step.accentColor.toULong())
    BrutalCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(40.dp).background(accent).border(2.dp, AppColors.ink),
                contentAlignment = Alignment.Center
            ) {
                Icon(step.icon, contentDescription = null, tint = AppColors.ink)
            }
            Spacer(Modifier.width(12.dp))
            Column {
                TagLabel(step.badge, accent)
                Text(step.title, color = AppColors.ink, fontWeight = FontWeight.Black, fontSize = 17.sp)
            }
        }
        Column(Modifier.padding(vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            for (bullet in step.whatToDo) {
                Text("\u2022 $bullet", color = AppColors.ink, fontSize = 13.sp)
            }
        }
        Text(
            "PRO TIP: ${step.proTip}",
            modifier = Modifier.background(AppColors.background).border(1.dp, AppColors.ink, TriggerButtonSurfaceShape).padding(8.dp),
            color = AppColors.ink,
            fontSize = 12.sp
        )
        Spacer(Modifier.size(10.dp))
        ActionButton(step.actionLabel, { onNavigate(step.targetRoute) }, color = accent, fullWidth = true)
    }
}
