/*
 * The app's MaterialTheme wrapper: light colour scheme taken from the app palette (AppColors).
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
                primary = AppColors.primary,
                onPrimary = AppColors.ink,
                secondary = AppColors.secondary,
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
