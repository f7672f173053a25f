/*
 * The app's icon getters, each a Material icon from material-icons-extended.
 */
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Remove
import androidx.compose.ui.graphics.vector.ImageVector

/** Step-up arrow of a number stepper. */
val stepUpIcon: ImageVector get() = Icons.Filled.KeyboardArrowUp

/** Step-down arrow of a number stepper. */
val stepDownIcon: ImageVector get() = Icons.Filled.KeyboardArrowDown

object ActionIcons {
    @JvmStatic
    fun decrementIcon(): ImageVector = Icons.Filled.Remove
}

object AlertIcons {
    @JvmStatic
    fun incrementIcon(): ImageVector = Icons.Filled.Add
}

object BackIconProvider {
    @JvmStatic
    fun icon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}

object DeleteIconProvider {
    @JvmStatic
    fun icon(): ImageVector = Icons.Filled.Close
}
