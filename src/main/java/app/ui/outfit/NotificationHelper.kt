/*
 * Posts the app's outfit notifications on one channel. A tap opens the app's launch activity with
 * the outfit id (when there is one) as the "outfit_id" extra.
 */
package app.ui.outfit

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Keeps no state between calls: each show call builds the channel, the tap intent and the
 * notification again from its arguments.
 */
object NotificationHelper {
    const val CHANNEL_ID = "daily_outfit"
    const val EXTRA_OUTFIT_ID = "outfit_id"

    /** Returns false when notifications are not allowed (permission missing on API 33+). */
    fun show(context: Context, title: String, body: String, outfitId: String?): Boolean {
        // Below API 33 there is no runtime notification permission, so the check runs only from 33
        // up.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        val manager = NotificationManagerCompat.from(context)
        // Channels exist only from API 26. Creating the channel on every call is allowed, because
        // creating an existing channel id again does not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(CHANNEL_ID, "Morning outfit", NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(channel)
        }
        // getLaunchIntentForPackage returns null when the package has no launcher activity; the
        // fallback intent names only the package.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().setPackage(context.packageName)
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (outfitId != null) launch.putExtra(EXTRA_OUTFIT_ID, outfitId)
        // The request code comes from the outfit id's hash, so each outfit gets its own
        // PendingIntent and FLAG_UPDATE_CURRENT swaps in the new extras; a null id uses code 0.
        // FLAG_IMMUTABLE is required on API 31 and up.
        val pending = PendingIntent.getActivity(
            context, outfitId?.hashCode() ?: 0, launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build()
        // A new notification for the same outfit replaces the earlier one. All notifications
        // without an id share id 1, so each replaces the one before it.
        manager.notify(outfitId?.hashCode() ?: 1, notification)
        return true
    }
}
