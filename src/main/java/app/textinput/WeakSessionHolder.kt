/*
 * Points weakly at the input session that currently owns the text input, so a session that is
 * dropped can still be collected.
 */
package app.textinput

import java.lang.ref.WeakReference

class WeakSessionHolder(session: ScopedInputSession?) {
    val ref: WeakReference<ScopedInputSession?> = WeakReference(session)
}
