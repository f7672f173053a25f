/*
 * Releases whatever a Compose DisposableEffect registered. Each effect builds one instance with an
 * integer kind and the object to clean up. When Compose disposes the effect, dispose casts the
 * target to the type that kind expects and runs its cleanup. Kinds outside 0 to 10 fall through to
 * the final branch.
 */
package app.tryon.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

/** Dispose callback shared by several effects; [kind] selects what is released for [target]. */
class ActionTask(val kind: Int, val target: Any?) : DisposableEffectResult {
    /**
     * The scope argument is ignored, and this constructor always selects kind 0 with the ref as
     * target.
     */
    constructor(scope: DisposableEffectScope, ref: Ref.ObjectRef<*>) : this(0, ref)

    override fun dispose() {
        when (kind) {
            0 -> {
                // runCatching swallows any exception from the casts or from f(), and a null
                // element skips the call entirely.
                runCatching {
                    ((target as Ref.ObjectRef<*>).element as N.d_2?)?.f()
                }
            }
            1 -> {
                val task = target as H1.z_2
                task.dismiss()
                task.X.e()
            }
            2 -> {
                val task = target as H1.C_2
                task.e()
                androidx.lifecycle.X_2.h(task, null)
                task.h0.removeViewImmediate(task)
            }
            3 -> {
                val launcher = (target as d.a_2).a
                // When the holder's field a is null, kind 3 throws instead of doing nothing.
                if (launcher != null) {
                    launcher.b.d(launcher.c)
                } else {
                    throw IllegalStateException("Launcher has not been initialized")
                }
            }
            4 -> {
                val callbacks = (target as d.i).b as CopyOnWriteArrayList<c.b_2>
                // Every registered callback is cancelled in order, and CopyOnWriteArrayList lets
                // the loop finish even if a cancel changes the list.
                for (callback in callbacks) {
                    callback.cancel()
                }
            }
            5 -> {
                (target as g0.r_2).d = null
            }
            6 -> {
                (target as g0.G_2).c = null
            }
            7 -> {
                (target as g0.C_2).f = true
            }
            8 -> {
                (target as h1.q0).a.invoke()
            }
            9 -> {
                (target as o0.Q_2).l()
            }
            10 -> {
                val task = target as MutableState<a0.k_2?>
                // Writes only when the state is non-null, so an already-cleared state gets no
                // redundant write.
                if (task.value != null) {
                    task.value = null
                }
            }
            else -> {
                val task = target as t0.h0_2
                task.dismiss()
                task.X.e()
            }
        }
    }
}
