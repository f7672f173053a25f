/*
 * Routes callbacks from camera setup, component registration, an events database and MediaPipe
 * packet delivery through one class whose integer kind picks the branch each overridden method
 * runs. The argument and target fields hold the two values a branch needs, and each branch casts
 * them to its expected types. The apply overloads settle capture requests and session surface
 * lists, create builds a component or a string value, a starts asynchronous work and returns a
 * label, and e changes stored event rows. The class keeps no state beyond its three fields.
 */
package app.camera

import A.N_2
import A.V_2
import A.e0_2
import A.g0_2
import D.k_2
import D5.D_2
import I1.l_2
import O.x_2
import P2.p_2
import U3.g_2
import U3.h_2
import m0.q_2
import r.P_2
import r.d0_2
import r.u0_2
import app.ui.outfit.E4_2
import app.ui.outfit.y_2
import u4.i0_2
import y.r_2
import y.u_2

import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.os.Trace
import android.view.Surface

import com.google.firebase.FirebaseCommonRegistrar
import com.google.mediapipe.framework.Packet
import com.google.mediapipe.framework.PacketListCallback
import com.google.mediapipe.tasks.core.OutputHandler
import com.google.mediapipe.tasks.core.TaskRunner
import com.google.mediapipe.tasks.core.logging.TasksStatsLogger

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * An instance only works for the branch its kind selects. If argument or target holds another
 * type, the cast in that branch throws ClassCastException when the callback runs, not when the
 * object is built.
 */
class MultiTaskDispatcher(

    @JvmField val argument: Any?,

    @JvmField val kind: Int,

    @JvmField val target: Any?

) : k5.e, y.W_2, I1.j_2, D.a_2, V3.b_2, U3.f_2, PacketListCallback, e0_2 {



    /**
     * Fixes kind to 3, which selects the renderer-initialisation branch of a.
     */
    constructor(processor: I.f_2, rendererConfig: u_2) : this(processor, 3, rendererConfig)

    /**
     * Same as kind 3 but for a J.e processor, selected as kind 4 in a.
     */
    constructor(processor: J.e, rendererConfig: u_2) : this(processor, 4, rendererConfig)

    /**
     * Fixes kind to 9, which runs action on service from a and returns D_2.a.
     */
    constructor(service: ExecutorService, action: S5.a_2) : this(service, 9, action)



    /**
     * Kind 5 settles a picture request, 14 runs a fixed call sequence, and 16 builds a timed call.
     * Every other kind validates the list of surfaces passed as o.
     */
    override fun apply(o: Any?): P4.b_2 = when (kind) {

        5 -> {

            val imageCapture = argument as M.j_2

            val captureConfigs = target as ArrayList<*>

            // Options missing from the capture config fall back to these defaults.

            val qualityConfig = (captureConfigs[0] as N_2).b

            // Used when the first capture config has no quality entry and the lookup throws
            // IllegalArgumentException.
            var qualityValue: Any? = 100

            try {

                qualityValue = qualityConfig.a(N_2.j)

            } catch (ignored: IllegalArgumentException) {

            }

            // Throws ClassCastException if the stored quality is not an Int.
            val quality = qualityValue as Int

            val rotationConfig = (captureConfigs[0] as N_2).b

            // Default rotation of 0 when the config lacks that entry.
            var rotationValue: Any? = 0

            try {

                rotationValue = rotationConfig.a(N_2.i)

            } catch (ignored: IllegalArgumentException) {

            }

            val rotation = rotationValue as Int

            val pipeline = (imageCapture.c.S as M.d_2).s

            // Without a pipeline the result is an immediate failure carrying an exception, not a
            // processing call.
            if (pipeline != null) {

                val processor = pipeline.S as I.f_2

                k_2.d(E4_2.a(I.e(processor, quality, rotation)))

            } else {

                D.m_2(1, Exception("Failed to take picture: pipeline is not ready."))

            }

        }

        // The calls run in this order: session.a, then the target's a, then session.m.
        14 -> {

            val session = argument as d0_2

            session.a()

            (target as g0_2).a()

            session.m()

        }

        16 -> {

            val control = argument as P_2

            // Three seconds becomes 3000 milliseconds, passed on as the timeout.
            val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)

            val source = target as l_2

            val executor = control.c

            E4_2.a(D.e(source, executor, timeoutMillis, 1))

        }

        else -> {

            // Positions in o match positions in the target list, so a null entry points to the
            // surface that produced it.
            val surfaces = o as List<*>

            val session = argument as u0_2

            i0_2.a("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + surfaces)

            // An empty result fails with IllegalArgumentException, so a session is never opened
            // with no surfaces.
            if (surfaces.isEmpty()) {

                D.m_2(1, IllegalArgumentException("Unable to open capture session without surfaces"))

            } else if (surfaces.contains(null)) {

                // Only the first null is reported. For [s0, null, null], index 1 is used and
                // target[1] is named as closed.
                val index = surfaces.indexOf(null)

                val closedSurface = (target as ArrayList<*>)[index] as A.W_2

                D.m_2(1, V_2("Surface closed", closedSurface))

            } else {

                k_2.c(surfaces)

            }

        }

    }



    /**
     * Kind 0 computes a string from the Context and pairs it with argument. Other kinds delegate
     * creation inside a trace section.
     */
    override fun create(container: k5.c_2): Any? = when (kind) {

        0 -> {

            val ctx = (container as A.e).b(Context::class.java) as Context

            // R selects the value: 25 gives the target SDK, 26 the minimum SDK, 27 a device type,
            // and anything else the installer package.
            val installer = when ((target as A5.b_2).R) {

                25 -> {

                    val applicationInfo = ctx.applicationInfo

                    // A null applicationInfo yields an empty string rather than an exception.
                    if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""

                }

                26 -> {

                    val applicationInfo = ctx.applicationInfo

                    if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""

                }

                27 -> {

                    // Checks run in order and the first match wins, so a device reporting both
                    // television and watch features yields "tv". No match yields "".
                    when {

                        ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"

                        ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"

                        ctx.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"

                        ctx.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"

                        else -> ""

                    }

                }

                else -> {

                    val installerPackageName = ctx.packageManager.getInstallerPackageName(ctx.packageName)

                    // getInstallerPackageName returns null when the installer is unknown, which
                    // maps to an empty string.
                    if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""

                }

            }

            A5.a_2(argument as String, installer)

        }

        else -> {

            val sectionName = argument as String

            val factory = target as k5.b_2

            try {

                // The finally block ends the section even if create throws, keeping begin and end
                // balanced on this thread.
                Trace.beginSection(sectionName)

                factory.f.create(container)

            } finally {

                Trace.endSection()

            }

        }

    }



    /**
     * Reads events for one context, then rebuilds each event that has metadata rows, and returns
     * the list in query order.
     */
    override fun apply_2(o: Any?): Any? {

        val db = o as SQLiteDatabase

        val store = argument as h_2

        val events = ArrayList<Any?>()

        val context = target as M3.i

        // Loads the events of the context, then attaches their stored metadata.

        val contextId = h_2.b(db, context)

        // If no id is found for the context, no events are loaded and the metadata query runs over
        // an empty list.
        if (contextId != null) {

            // The last query argument is the row limit, taken from store.U.b. Each row goes
            // through the given callback, which fills events.
            h_2.B(

                db.query(

                    "events",

                    arrayOf(

                        "_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",

                        "code", "inline"

                    ),

                    "context_id = ?", arrayOf(contextId.toString()), null, null, null,

                    store.U.b.toString()

                ),

                A.X_2(store, events, context, 8)

            )

        }



        val metadataMap = HashMap<Long, MutableSet<g_2>>()

        // Event ids 4, 7 and 9 produce "event_id IN (4,7,9)". No comma follows the last id because
        // of the size check.
        val selection = StringBuilder("event_id IN (")

        for (i in events.indices) {

            selection.append((events[i] as U3.b_2).a)

            if (i < events.size - 1) {

                selection.append(',')

            }

        }

        selection.append(')')



        val metadataCursor = db.query(

            "event_metadata",

            arrayOf("event_id", "name", "value"),

            selection.toString(), null, null, null, null

        )



        try {

            while (metadataCursor.moveToNext()) {

                val eventId = metadataCursor.getLong(0)

                // Rows are grouped per event id, and a set is created on the first row for each
                // id.
                val set = metadataMap.getOrPut(eventId) { HashSet() }

                set.add(g_2(metadataCursor.getString(1), metadataCursor.getString(2)))

            }

        } finally {

            metadataCursor.close()

        }



        // iterator.set replaces each entry in place, so order is kept. Events with no metadata
        // rows are left unchanged.
        val iterator = events.listIterator()

        while (iterator.hasNext()) {

            val event = iterator.next() as U3.b_2

            if (!metadataMap.containsKey(event.a)) continue

            // The builder from the event's c receives every name and value pair. Its result
            // becomes the c of a new event with the same id and b.
            val builder = event.c.c()

            val eventId = event.a

            for (metadata in metadataMap.getValue(eventId)) {

                builder.a(metadata.a, metadata.b)

            }

            val newCtx = builder.c()

            iterator.set(U3.b_2(eventId, event.b, newCtx))

        }

        return events

    }



    /**
     * Each branch starts work that later settles completer, then returns a label or value
     * describing that work.
     */
    override fun a(completer: I1.i): Any? = when (kind) {

        3 -> {

            val processor = argument as I.f_2

            val rendererConfig = target as u_2

            processor.d(A.i0_2(processor, rendererConfig, completer), T3.a_2(1))

            "Init GlRenderer"

        }

        4 -> {

            val processor = argument as J.e

            val rendererConfig = target as u_2

            processor.d(A.i0_2(processor, rendererConfig, completer), T3.a_2(1))

            "Init GlRenderer"

        }

        6 -> {

            val provider = argument as N.d_2

            val cameraX = target as r_2

            // The whole chain is built and its callback attached while holding provider.a.
            synchronized(provider.a) {

                val initFuture = D.d_2.b(D.m_2.T)

                val initStep = F0.i(7, cameraX)

                val transform = G0.i(5, initStep)

                val executor = y_2.a()

                val chained = k_2.f(initFuture, transform, executor)

                val callback = q_2(4, completer, cameraX, false)

                chained.a(y_2.a(), D.j_2(chained, 0, callback))

            }

            "ProcessCameraProvider-initializeCameraX"

        }

        7 -> {

            val view = argument as x_2

            i0_2.a("TextureViewImpl", "Surface set on Preview.")

            val request = view.h

            val executor = y_2.a()

            val listener = I.q_2(2, completer)

            val surface = target as Surface

            request.a(surface, executor, listener)

            "provideSurface[request=" + view.h + " surface=" + surface + "]"

        }

        8 -> {

            // The flag is shared by the cancel listener registered on completer and the task, so a
            // cancellation is visible to the task.
            val cancelled = AtomicBoolean(false)

            completer.a(P2.m_2.INSTANCE, p_2(cancelled, 0))

            val task = A.i0_2(cancelled, completer, target as B3.f0_2, 9)

            (argument as Executor).execute(task)

            "setForegroundAsync"

        }

        9 -> {

            val cancelled = AtomicBoolean(false)

            completer.a(P2.m_2.INSTANCE, p_2(cancelled, 1))

            val task = A.i0_2(cancelled, completer, target as S5.a_2)

            (argument as ExecutorService).execute(task)

            // Unlike the other branches, this one returns D_2.a instead of a label string.
            D_2.a

        }

        15 -> {

            val control = argument as P_2

            val mainExecutor = y_2.c()

            val reference = target as AtomicReference<*>

            mainExecutor.execute(A.i0_2(control, reference, completer, 17))

            "OnScreenFlashStart"

        }

        19 -> {

            val cameraX = argument as r_2

            // The start time is taken before the work is queued and passed to the task, so the
            // time spent waiting in the queue counts.
            val startMillis = SystemClock.elapsedRealtime()

            val context = target as Context

            val executor = cameraX.d

            executor.execute(y.q_2(cameraX, context, executor, 1, completer, startMillis))

            "CameraX initInternal"

        }

        else -> {

            // The completer is only stored in the reference, so whichever code later reads it must
            // settle it.
            val request = argument as y.X_2

            @Suppress("UNCHECKED_CAST")

            val reference = target as AtomicReference<Any?>

            reference.set(completer)

            "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"

        }

    }



    /**
     * Both branches pass argument to the target's b and differ only in argument's expected type.
     */
    override fun b(source: A.f0_2) {

        when (kind) {

            20 -> {

                val observed = argument as i3.k_2

                (target as e0_2).b(observed)

            }

            else -> {

                val observed = argument as Y2.c_2

                (target as e0_2).b(observed)

            }

        }

    }



    /**
     * Selects YUV only when the request's c.a() and info.d are both true, and DEFAULT otherwise.
     */
    override fun c(info: y.j_2) {

        val processor = argument as I.f_2

        var inputFormat = K.f_2.DEFAULT

        if ((target as y.X_2).c.a() && info.d) {

            inputFormat = K.f_2.YUV

        }

        val renderer = processor.a

        K.i.d(renderer.a, true)

        K.i.c(renderer.c)

        // The renderer is reconfigured through k only when the format actually changes, so
        // repeated calls with the same format do nothing more.
        if (renderer.l != inputFormat) {

            renderer.l = inputFormat

            renderer.k(renderer.m)

        }

    }



    /**
     * Kind 10 deletes events by id. Other kinds record a count per key under the invalid-payload
     * reason. Both return null.
     */
    override fun e(): Any? = when (kind) {

        10 -> {

            val store = (argument as T3.j_2).c as h_2

            val ids = target as Iterable<*>

            // An empty id collection skips the statement entirely.
            if (ids.iterator().hasNext()) {

                val sql = "DELETE FROM events WHERE _id in " + h_2.v(ids)

                store.a().compileStatement(sql).execute()

            }

            null

        }

        else -> {

            val context = argument as T3.j_2

            val errors = target as HashMap<*, *>

            for (entry in errors.entries) {

                // Each value must be an Int, and it is widened to Long for the call below.
                val count = (entry.value as Int).toLong()

                val reason = Q3.c_2.INVALID_PAYLOD

                val key = entry.key as String?

                (context.i as h_2).p(count, reason, key)

            }

            null

        }

    }



    /**
     * Hands the packet list, with argument as the output handler and target as the stats logger,
     * to TaskRunner.a.
     */
    override fun process(packets: List<Packet>) {

        TaskRunner.a(

            argument as OutputHandler,

            target as TasksStatsLogger,

            packets

        )

    }

}
