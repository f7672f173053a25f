/*
 * Turns the per-app heap limit that the system reports in megabytes into a byte budget scaled by
 * fraction. It uses the large-heap limit when the app's manifest flag asks for it.
 */
package app.cache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * A heap budget based on the memory of the device running this code.
 *
 * [invoke] gets the total heap space allowed to this app by the system and returns
 * [fraction] of that value, in Bytes.
 *
 * @param fraction the proportional fraction of Heap space this app should consider as a
 *  'reasonable' cache target.
 */
class MaxHeapBudget(val fraction: Double, val context: Context) : () -> Long {
    override fun invoke(): Long {
        // Memory class in megabytes
        val maxBytes: Number = try {
            // Any exception here, including the one that !! raises for a missing service, falls
            // back to 256 MB.
            val manager = context.getSystemService(ActivityManager::class.java)!!
            val isLargeHeap =
                (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
            if (isLargeHeap) {
                manager.largeMemoryClass
            } else {
                manager.memoryClass
            }
        } catch (e: Exception) {
            // Choose a conservative 256
            256
        }

        // For example, 256 MB becomes 268,435,456 bytes, and a fraction of 0.25 then returns
        // 67,108,864.
        val maxHeapBytes = maxBytes.toLong() * 1024L * 1024L
        // Return the fraction of the Total Heap space in Bytes.
        return (fraction * maxHeapBytes).toLong()
    }
}
