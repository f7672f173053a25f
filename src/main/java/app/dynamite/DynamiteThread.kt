/*
 * The idle "GmsDynamite" host thread: it runs at the lowest priority and only waits on its own
 * monitor until it is interrupted (play-services-basement's own thread class is package-private).
 */
package app.dynamite

import android.os.Process

class DynamiteThread(group: ThreadGroup, name: String) : Thread(group, name) {
    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST)
        synchronized(this) {
            try {
                while (true) {
                    (this as Object).wait()
                }
            } catch (e: InterruptedException) {
                // Interrupting the thread ends it.
            }
        }
    }
}
