/*
 * Icon getters for the app's main screens (closet, daily fit, wear log), each a Material icon.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Checkroom
import androidx.compose.ui.graphics.vector.ImageVector

object ClosetIcons {
    @JvmStatic
    fun getClosetIcon(): ImageVector = Icons.Filled.Checkroom
}

object FitIcons {
    @JvmStatic
    fun getFitIcon(): ImageVector = Icons.Filled.AutoAwesome
}

object LogIcons {
    @JvmStatic
    fun getLogIcon(): ImageVector = Icons.Filled.CalendarMonth
}
