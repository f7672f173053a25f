/*
 * Routes each call to one of many behaviours, chosen by the integer kind, acting on the object
 * held in target. Every method casts target to the type its branch expects, so a kind paired with
 * the wrong target fails with a ClassCastException. The callback-attaching method passes an I1.i
 * to a future, surface, waiter, reference or executor task and returns a descriptive string. The
 * e() method runs database cleanup, dropped-event collection or scheduling work. The upload method
 * sends a gzipped JSON POST and turns failures into status codes. Another method starts app work
 * once location access is granted.
 */
package app.dallavia.shared

import A.M_2
import A.U_2
import A.X_2
import A.e0_2
import A.f0_2
import G0.q_2
import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.lifecycle.h0_2
import com.dallavia.app.DallaViaApp
import com.dallavia.app.MainActivity
import d6.r0
import h1.P_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Lambda
import r.A0_2
import r.j0_2
import app.ui.outfit.E4_2
import app.ui.outfit.I5_2
import app.ui.outfit.x4_2
import u4.i0_2
import w0.V_2

class MultiCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : I1.j_2, D.a_2, o.a_2, I2.d_2, V3.b_2, k5.e, androidx.lifecycle.G_2, e0_2 {

    /**
     * Fixes kind at 0 and stores the function as a Lambda.
     */
    constructor(function: S5.e) : this(0, function as Lambda<*>)
    /**
     * The owner argument is not stored: only the callback becomes target, which branch 20 of a()
     * later casts to M_2.
     */
    constructor(owner: r.K_2, callback: M_2) : this(20, callback)

    /**
     * Ignores kind: it always treats target as F0.i and casts the result to N.d_2.
     */
    override fun apply_2(o1: Any?): Any? {
        return (target as F0.i).a(o1) as N.d_2
    }

    override fun apply(o1: Any?): P4.b_2 {
        // Kind 5 delegates to an F0.i target. Every other kind treats target as r.K_2 and the
        // argument as a nullable Boolean flag.
        when (kind) {
            5 -> return (target as F0.i).a(o1) as P4.b_2
            else -> {
                val enabled = o1 as Boolean?
                val owner = target as r.K_2
                val result: P4.b_2
                // Only an explicit TRUE starts a wait. A null or false flag returns D.m_2.T at
                // once without touching the owner.
                if (java.lang.Boolean.TRUE == enabled) {
                    val timeoutNanos = owner.g
                    val condition = k5.f_2(12)
                    // The owner holds the timeout in nanoseconds, and toMillis truncates it, so
                    // 1_500_000_999 ns becomes 1500 ms before it reaches D.e.
                    val toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
                    val waiter = r.M_2(condition)
                    val control = owner.d
                    // The waiter is registered with the control before the r.n_2 task is attached
                    // to its future, together with control.c.
                    control.j(waiter)
                    val removeListener = r.n_2(control, 3, waiter)
                    val future = waiter.b
                    future.S.a(control.c, removeListener)
                    result = E4_2.a(D.e(future, owner.c, toMillis, 1))
                } else {
                    result = D.m_2.T
                }
                return result
            }
        }
    }

    /**
     * Stores or forwards the completer according to kind and returns a descriptive string. Kinds
     * with no branch here, including 0, treat target as r.i.
     */
    override fun a(completer: I1.i): Any {
        when (kind) {
            1 -> {
                val future = target as I.m_2
                future.p = completer
                return "SettableFuture hashCode: " + future.hashCode()
            }
            2 -> {
                val surfaceOutput = target as I.o_2
                surfaceOutput.b0 = completer
                return "SurfaceOutputImpl close future complete"
            }
            7 -> {
                val textureView = target as O.x_2
                textureView.k.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
            15 -> {
                val control = target as r.k_2
                val update = U_2(control, 27, completer)
                // The completer is not completed here. It is wrapped in a U_2 task and handed to
                // control.c to run.
                control.c.execute(update)
                return "updateSessionConfigAsync"
            }
            18 -> {
                val task = target as r.E_2
                // Hands the completer to task.a.h first, then sets task.b.b.
                task.a.h.c(completer)
                task.b.b = true
                return "AePreCapture"
            }
            19 -> {
                val task = target as r.G_2
                // Calls task.b.i.c() and then completes with null, so the future is already done
                // when this returns.
                task.b.i.c()
                completer.b(null)
                return "invokePostCaptureFuture"
            }
            20 -> {
                val listener = r.J_2(completer, 0)
                (target as M_2).b(listener)
                return "submitStillCapture"
            }
            22 -> {
                val waiter = target as r.M_2
                waiter.a = completer
                return "waitFor3AResult"
            }
            23 -> {
                val reference = target as AtomicReference<Any?>
                // The reference gets an E.i wrapper built from the completer, not the completer
                // itself.
                val applied = E.i(1, completer)
                reference.set(applied)
                return "OnScreenFlashUiApplied"
            }
            24 -> {
                val control = target as j0_2
                val trigger = r.n_2(control, 4, completer)
                control.b.execute(trigger)
                return "triggerAePrecapture"
            }
            27 -> {
                val deferred = target as d6.B_2
                // Registers with the deferred a P_2 handler that holds both the completer and the
                // deferred.
                deferred.p0(P_2(completer, 12, deferred))
                return "Deferred.asListenableFuture"
            }
            else -> {
                val listener = target as r.i
                listener.c = completer
                return "RequestCompleteListener[$listener]"
            }
        }
    }

    /**
     * A null image is ignored. An IllegalStateException from the reader is logged, not rethrown,
     * and control.b receives nothing in either case.
     */
    override fun b(reader: f0_2) {
        val control = target as A0_2
        try {
            val image = reader.d()
            if (image != null) {
                control.b.o(image)
                return
            }
        } catch (e: IllegalStateException) {
            i0_2.b("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    override fun c(configuration: I2.c_2): I2.e {
        val context = target as Context
        val callback = configuration.c
        val name = configuration.b
        // An empty name is rejected as well as null, so the helper is never built without a
        // database name. Both boolean flags passed to it are true.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return J2.h_2(context, name, callback, true, true)
    }

    override fun create(container: k5.c_2): Any? {
        // Kind 13 returns the held instance unchanged. Other kinds look up dependencies in the
        // container and use target as the key for the executor.
        when (kind) {
            13 -> return target
            else -> {
                val components = container as A.e
                return s5.c_2(
                    components.b(Context::class.java) as Context,
                    (components.b(f5.g_2::class.java) as f5.g_2).c(),
                    components.g(k5.t_2.a(s5.d_2::class.java)),
                    components.f(A5.c_2::class.java),
                    components.h(target as k5.t_2) as Executor,
                )
            }
        }
    }

    override fun d(o1: Any?) {
        (target as r.z_2).h(o1)
    }

    override fun e(): Any? {
        val source = target
        when (kind) {
            9 -> {
                val store = (source as U3.d_2) as U3.h_2
                // The cutoff is the clock reading minus store.U.d. For example, 10_000_000 minus
                // 1_000_000 selects events whose timestamp_ms is below 9_000_000.
                val cutoff = store.S.d() - store.U.d
                val database: SQLiteDatabase = store.a()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    // Per-transport counts are reported as MESSAGE_TOO_OLD before the delete,
                    // inside the same transaction and with the same cutoff argument.
                    val cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args)
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.p(count, Q3.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    // The transaction is marked successful only after both the query and the
                    // delete succeed. Any exception ends it without a commit and propagates to the
                    // caller.
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                // Returns the number of rows the delete removed.
                return deleted
            }
            10 -> {
                val store = (source as U3.c_2) as U3.h_2
                Q3.a_2.e
                // The builder is reset to empty fields before the X_2 row handler receives it
                // along with the store and droppedCounts.
                val builder = Y2.i()
                builder.R = null
                builder.S_3 = ArrayList()
                builder.T = null
                builder.U_3 = ""
                val droppedCounts = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.a()
                database.beginTransaction()
                val result = try {
                    val dropped = U3.h_2.B(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        X_2(store, droppedCounts, builder, 7),
                    ) as Q3.a_2
                    database.setTransactionSuccessful()
                    dropped
                } finally {
                    database.endTransaction()
                }
                return result
            }
            else -> {
                val worker = source as T3.k_2
                // Passes every transport context returned by the store's query to worker.c with
                // the arguments 1 and false, and returns null.
                for (transportContext in (worker.b as U3.h_2).i(A5.b_2(16)) as Iterable<M3.i>) {
                    worker.c.a(transportContext, 1, false)
                }
                return null
            }
        }
    }

    @Throws(IOException::class)
    fun upload(request: Y2.m_2): A.D_2 {
        val backend = target as K3.b_2
        val url = request.S as URL
        I5_2.a("CctTransportBackend", "Making request to: %s", url)
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from backend.g.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(backend.g)
        connection.setDoOutput(true)
        // Redirects are not followed automatically. A 301, 302 or 307 is returned with its
        // Location URL.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.1.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is sent only when the request carries a non-null key.
        val apiKey = request.U as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            val outputStream: OutputStream = connection.getOutputStream()
            // Both use blocks close the streams, which writes the gzip trailer, before the
            // response code is read.
            outputStream.use {
                GZIPOutputStream(it).use { stream ->
                    val encoder = backend.a
                    val payload = request.T as L3.i
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.S as p5.d_2
                    val jsonWriter = p5.e(writer, config.a, config.b, config.c, config.d)
                    jsonWriter.e(payload)
                    jsonWriter.g()
                    jsonWriter.b.flush()
                }
            }
        } catch (e: ConnectException) {
            Log.e("TransportRuntime.".plus("CctTransportBackend"), "Couldn't open connection, returning with 500", e)
            return A.D_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            Log.e("TransportRuntime.".plus("CctTransportBackend"), "Couldn't open connection, returning with 500", e)
            return A.D_2(500, null, 0L)
        } catch (e: n5.b_2) {
            Log.e("TransportRuntime.".plus("CctTransportBackend"), "Couldn't encode request, returning with 400", e)
            return A.D_2(400, null, 0L)
        } catch (e: IOException) {
            Log.e("TransportRuntime.".plus("CctTransportBackend"), "Couldn't encode request, returning with 400", e)
            return A.D_2(400, null, 0L)
        }

        val responseCode = connection.getResponseCode()
        val statusLine = androidx.room.B_2.k(responseCode, "Status Code: ")
        Log.i("TransportRuntime.".plus("CctTransportBackend"), statusLine)
        val contentTypeLine = "Content-Type: ".plus(connection.getHeaderField("Content-Type"))
        Log.i("TransportRuntime.".plus("CctTransportBackend"), contentTypeLine)
        val contentEncodingLine = "Content-Encoding: ".plus(connection.getHeaderField("Content-Encoding"))
        Log.i("TransportRuntime.".plus("CctTransportBackend"), contentEncodingLine)

        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any status that is neither a redirect nor 200 returns at once, with no body parsed
            // and a zero delay.
            if (responseCode != 200) {
                return A.D_2(responseCode, null, 0L)
            }
            val inputStream: InputStream = connection.getInputStream()
            inputStream.use {
                // The body is gunzipped only when the server declares gzip content encoding.
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(it) else it
                stream.use { body ->
                    val nextRequestMillis = L3.n_2.a(BufferedReader(InputStreamReader(body))).a
                    return A.D_2(responseCode, null, nextRequestMillis)
                }
            }
        }
        val location = connection.getHeaderField("Location")
        // Reached only for 301, 302 and 307, and builds a URL from the Location header.
        return A.D_2(responseCode, URL(location), 0L)
    }

    fun unregister() {
        val observer = target as Lambda<*>
        // Swaps q_2.g for a new list under the q_2.b lock instead of changing the existing list in
        // place.
        synchronized(q_2.b) {
            val observers: Iterable<Any?> = q_2.g as List<Any?>
            val remaining = ArrayList<Any?>(E5.o_2.m(observers, 10))
            // Drops only the first element equal to the observer.
            var removed = false
            for (element in observers) {
                var keep = true
                if (!removed && element == observer) {
                    removed = true
                    keep = false
                }
                if (keep) {
                    remaining.add(element)
                }
            }
            q_2.g = remaining
        }
    }

    fun onPermissionResult(o1: Any?) {
        val source = target
        // Kind 12 passes the result to the function stored in a V_2's value. Otherwise the
        // argument is a map from permission name to grant result.
        when (kind) {
            12 -> {
                ((source as V_2<*>).value as S5.c_2).a(o1)
            }
            else -> {
                val results = o1 as Map<*, *>
                MainActivity.n0
                val granted = java.lang.Boolean.TRUE
                // A grant of either fine or coarse location is enough. Missing keys or false
                // values launch nothing.
                if (results["android.permission.ACCESS_FINE_LOCATION"] == granted
                    || results["android.permission.ACCESS_COARSE_LOCATION"] == granted
                ) {
                    val activity = source as MainActivity
                    val application: Application = activity.application
                    val app = application as DallaViaApp
                    val lifecycle = activity.R
                    // Gets the lifecycle's coroutine scope, creating and registering it on first use.
                    var scope: androidx.lifecycle.r_2
                    outer@ while (true) {
                        val holder: h0_2 = lifecycle.a
                        val existing = (holder.a as AtomicReference<androidx.lifecycle.r_2?>).get()
                        if (existing != null) {
                            scope = existing
                            break
                        }
                        val job: r0 = d6.y_2.c()
                        d6.I_2.a
                        val context = x4_2.c(job, i6.m_2.a.W)
                        val created = androidx.lifecycle.r_2(lifecycle, context)
                        val reference = holder.a as AtomicReference<androidx.lifecycle.r_2?>
                        // If another thread stores a scope first, compareAndSet fails and the loop
                        // ends. The outer loop then reads and uses that scope, so only the thread
                        // that wins launches the q_2 setup job.
                        do {
                            if (reference.compareAndSet(null, created)) {
                                d6.I_2.a
                                d6.y_2.v(created, i6.m_2.a.W, null, androidx.lifecycle.q_2(created, null), 2)
                                scope = created
                                break@outer
                            }
                        } while (reference.get() == null)
                    }
                    d6.I_2.a
                    // Launches the q3.d_2 work for the app in the obtained scope, using k6.d_2.T.
                    d6.y_2.v(scope, k6.d_2.T, null, q3.d_2(app, null), 2)
                }
            }
        }
    }
}
