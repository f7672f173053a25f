/*
 * The activity-result launcher the settings cards hand to their permission actions: any
 * ManagedActivityResultLauncher (its input is a permission name or an array of them).
 */
package app.async

import androidx.activity.compose.ManagedActivityResultLauncher

typealias ResultLauncher = ManagedActivityResultLauncher<*, *>
