/*
 * The app's MaterialTheme wrapper: a light colour scheme taken from the app palette (AppColors).
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

object AppTheme {
    @JvmStatic
    @Composable
    fun wrap(content: @Composable () -> Unit) {
        MaterialTheme(
            colorScheme = lightColorScheme(
                // Material's own controls (text buttons, switches, checkboxes) draw in ink, so they
                // stay readable on the palette's yellow and pastel fills.
                primary = AppColors.ink,
                onPrimary = AppColors.surface,
                secondary = AppColors.primary,
                onSecondary = AppColors.ink,
                tertiary = AppColors.tertiary,
                onTertiary = AppColors.ink,
                background = AppColors.background,
                onBackground = AppColors.ink,
                surface = AppColors.surface,
                onSurface = AppColors.ink,
                error = AppColors.danger,
                onError = AppColors.surface,
                outline = AppColors.ink
            ),
            content = content
        )
    }
}
