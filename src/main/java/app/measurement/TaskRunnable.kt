/*
 * Packs many unrelated deferred jobs into one Runnable: a constructor stores an integer kind and a
 * target object, and run() switches on kind, casting target to the type that branch expects. The
 * branches cover measurement upload setup and scheduling, service reconnects, background
 * transitions, draining a serial executor's queue, UI frame work such as autoscrolling and resent
 * touch events, dialog and connection callbacks, and flushing aggregated inference latency
 * statistics. Kind 10 reuses the same instance by reposting it each animation frame, and the
 * dispatcher branch resubmits it to a fresh thread when a task throws. Any kind outside 0 to 21
 * treats target as a TaskDispatcher and runs its tasks until none remain.
 */
package app.measurement

import access.HostAccess
import android.content.ComponentName
import android.os.Handler
import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import callbacks.HandlerCallback
import com.google.mlkit.common.sdkinternal.MLTaskExecutor
import com.google.mlkit.vision.segmentation.subject.internal.zzh
import common.Checks
import compat.ViewHelper
import compose.ComposeHostView
import concurrent.PendingCallback
import concurrent.SerialExecutor
import connection.ClientConnection
import connection.ConnectionManager
import connection.ConnectionRequest
import connection.ConnectionTask
import dialogs.DialogController
import dialogs.DialogHost
import events.EventBuilder
import futures.CancellableFuture
import holders.ReferenceHolder
import java.util.ArrayList
import java.util.Collections
import java.util.RandomAccess
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import logging.LogEvent
import records.InferenceStatsBuilder
import scroll.AutoScroller
import segmentation.EventName
import segmentation.InferenceLogger
import segmentation.InferenceStats
import segmentation.KeyCachingMap
import segmentation.KeySetView
import segmentation.LatencyStats
import segmentation.ModelType
import segmentation.MultiValueMap
import segmentation.RandomAccessValueListView
import segmentation.StatsKey
import signin.SignOutHandler
import stats.LatencyStatsBuilder
import status.ConnectionStatus
import tasks.TaskDispatcher
import util.Logs
import util.TaskLogs
import util.ValueListView
import widget.StateAwareView

class TaskRunnable : Runnable {

    /**
     * Selects the branch of run(); any value other than 0 through 21 falls through to the
     * TaskDispatcher loop.
     */
    @JvmField
    val kind: Int
    /**
     * Object the chosen branch casts and acts on; a target of the wrong type for the kind fails
     * with ClassCastException only when run() executes.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Gives kind 0, which takes the controller from this trigger and schedules an upload.
     */
    constructor(trigger: UploadTrigger, z: Boolean) {
        this.kind = 0
        this.target = trigger
    }

    /**
     * Gives kind 3, which builds, initializes and starts the controller's upload components.
     */
    constructor(controller: UploadController, options: StartupOptions) {
        this.kind = 3
        this.target = controller
    }

    /**
     * Gives kind 14, keeping the task rather than the manager as target.
     */
    constructor(manager: ConnectionManager, task: ConnectionTask) {
        this.kind = 14
        this.target = task
    }

    /**
     * Gives kind 21, which flushes the logger's pending aggregated latency statistics.
     */
    constructor(logger: InferenceLogger, segmenter: zzh) {
        this.kind = 21
        val defaultEvent = EventName.UNKNOWN_EVENT
        this.target = logger
    }

    /**
     * Each branch casts target afresh, so one instance serves exactly the kind it was built with.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val i = (target as UploadTrigger).controller
                i.scheduleUpload()
            }
            1 -> {
                val g = target as ServiceConnectionHandler
                val w = g.client
                val host = g.client.host as MeasurementHost
                val context = host.context
                val component = ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService")
                w.checkOnWorkerThread()
                // Only a connection still held is cleared and re-established, so a repeated
                // disconnect notice after service is already null does nothing.
                if (w.service != null) {
                    w.service = null
                    w.log().verbose.logValue(component, "Disconnected from device MeasurementService")
                    w.checkOnWorkerThread()
                    w.ensureConnected()
                }
            }
            2 -> {
                val m = target as BackgroundTransition
                val e = m.lifecycle
                (e.tracker as ActivityTracker).checkOnWorkerThread()
                val l = e.tracker as ActivityTracker
                // The app is marked as backgrounded both in persisted settings and in the
                // tracker's inBackground field before any session or upload work runs.
                l.log().info.log("Application going to the background")
                l.settings().backgroundFlag.set(true)
                l.checkOnWorkerThread()
                l.inBackground = true
                val host = l.host as MeasurementHost
                // Outside deferred mode, the session timer records eventTime as the background
                // time and its pending timeout task is cancelled.
                if (!host.config.isDeferredMode()) {
                    val j = m.eventTime
                    val timer = l.sessionTimer
                    timer.recordTime(j, false, false)
                    (timer.timeoutTask as TimeoutTask).cancel()
                }
                val logger = l.log()
                logger.debug.logValue(m.backgroundedAt, "Application backgrounded at: timestamp_millis")
                val u0 = l.eventRecorder()
                u0.checkOnWorkerThread()
                u0.checkInitialized()
                val recorderHost = u0.host as MeasurementHost
                val i = HostAccess.serviceClient(recorderHost)
                // App metadata is enqueued to the service when the service is unavailable or the
                // client version is at least 242600; an available service with an older client
                // skips this step.
                if (!i.isServiceAvailable() || i.utils().clientVersion() >= 242600) {
                    val i2 = HostAccess.serviceClient(recorderHost)
                    val p = i2.buildAppMetadata(true)
                    i2.enqueue(ServiceTask(i2, p, 1))
                }
                val a1 = Flags.sgtmUpload
                val h = host.config
                // With the sgtm upload flag on, a batch upload is scheduled after 1000 ms when
                // short upload latency applies to this package and its overrides, otherwise after
                // the configured per-package uploadLatency.
                if (h.isEnabled(null, a1)) {
                    val n = l.utils()
                    val context = host.context
                    val j3 = if (n.useShortUploadLatency(context.packageName, h.overrides)) {
                        1000L
                    } else {
                        h.getLong(context.packageName, Flags.uploadLatency)
                    }
                    val latencyLogger = l.log()
                    latencyLogger.verbose.logValue(j3, "[sgtm] Scheduling batch upload with minimum latency in millis")
                    host.uploadScheduler().schedule(j3)
                }
            }
            3 -> {
                val f2 = target as UploadController
                // Components are created in a fixed order, and each one's initialize() runs before
                // the instance is stored on the controller.
                f2.scheduler().checkOnWorkerThread()
                val receiver = UploadReceiver(f2)
                f2.receiver = receiver
                val store = MeasurementStore(f2)
                store.initialize()
                f2.store = store
                val config = f2.config()
                val r = f2.environment
                // The environment must be non-null before it is copied into the config.
                Checks.checkNotNull(r)
                config.environment = r
                val uploadState = UploadState(f2)
                uploadState.initialize()
                f2.uploadState = uploadState
                val p = UploadFilter(f2)
                p.initialize()
                f2.uploadFilter = p
                val queue = UploadQueue(f2, 1)
                queue.initialize()
                f2.uploadQueue = queue
                val t = UploadPolicy(f2)
                t.initialize()
                f2.uploadPolicy = t
                val trigger = UploadTrigger(f2)
                f2.uploadTrigger = trigger
                // A count mismatch is only logged; startup continues and started is still set to
                // true.
                if (f2.initializedCount != f2.expectedCount) {
                    val logger = f2.log()
                    logger.error.logValues("Not all upload components initialized", f2.initializedCount, f2.expectedCount)
                }
                f2.started.set(true)
                f2.scheduler().checkOnWorkerThread()
                val l2 = f2.store
                UploadController.requireInitialized(l2)
                l2.cleanup()
                val l3 = f2.store
                UploadController.requireInitialized(l3)
                l3.checkOnWorkerThread()
                l3.checkInitialized()
                // Stale trigger URIs are purged only when a database exists and the max-age flag
                // is nonzero; a row is deleted when the absolute distance between now and its
                // timestamp_millis exceeds max age, e.g. with max age 3600000 a row stamped two
                // hours ago or two hours ahead is removed.
                if (l3.hasDatabase()) {
                    val a2 = Flags.triggerUriMaxAge
                    val maxAge = a2.get(null) as Long
                    if (maxAge != 0L) {
                        val database = l3.database()
                        (l3.host as MeasurementHost).clock.javaClass
                        val deleted = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", arrayOf(System.currentTimeMillis().toString(), java.lang.String.valueOf(a2.get(null))))
                        if (deleted > 0) {
                            val logger = l3.log()
                            logger.verbose.logValue(deleted, "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }
                val l4 = f2.uploadState.firstRunTime
                val j3 = l4.get()
                // A firstRunTime of 0 means it was never set, so it is stamped with the current
                // time once and kept on every later start.
                if (j3 == 0L) {
                    f2.zzb().javaClass
                    val now = System.currentTimeMillis()
                    l4.set(now)
                }
                // Scheduling waits until all components exist, the store is cleaned and the first
                // run time is recorded.
                f2.scheduleUpload()
            }
            4 -> {
                val o = target as UploadJob
                val y0 = o.host as MeasurementHost
                val scheduler = y0.uploadScheduler()
                // The uploadDelay flag value is passed as the scheduling delay in milliseconds.
                val delay = Flags.uploadDelay.get(null) as Long
                scheduler.schedule(delay)
            }
            5 -> {
                val host = target as MeasurementHost
                val utils = host.utils
                MeasurementHost.checkStarted(utils)
                utils.checkOnWorkerThread()
                // Only eligibility 1 proceeds: any pending trigger is cancelled first, then
                // EventTask(3) runs on a new thread; any other value only logs a warning.
                if (utils.triggerEligibility() == 1L) {
                    val recorder = host.eventRecorder
                    MeasurementHost.checkInitialized(recorder)
                    recorder.checkOnWorkerThread()
                    val pending = recorder.pendingTrigger
                    pending?.cancel()
                    MeasurementHost.checkInitialized(recorder)
                    val eventTask = EventTask(3)
                    eventTask.target = recorder
                    Thread(eventTask).start()
                } else {
                    val logger = host.logger
                    MeasurementHost.checkReady(logger)
                    logger.warning.log("registerTrigger called but app not eligible")
                }
            }
            6 -> {
                val m2 = target as HandlerCallback
                // getAndSet(null) clears the pending reference atomically, so only the first run
                // removes the callback from the handler; later runs find null and do nothing.
                if ((m2.callback as PendingCallback).pending.getAndSet(null) != null) {
                    (m2.handler as Handler).removeCallbacks(m2.callback as PendingCallback)
                }
            }
            7 -> {
                try {
                    // An Error escaping the drain resets the executor state to 1 under the queue
                    // lock before propagating, so a later drain is not turned away by a leftover
                    // state 4; RuntimeExceptions from tasks are handled inside drainQueue.
                    drainQueue()
                } catch (e: Error) {
                    synchronized((target as SerialExecutor).queue) {
                        (target as SerialExecutor).state = 1
                    }
                    throw e
                }
            }
            8 -> {
                (target as CancellableFuture).cancel(true)
            }
            9 -> {
                val holder = target as ReferenceHolder
                // Releases both references the holder keeps, so neither object stays reachable
                // through it.
                holder.listener = null
                holder.source = null
            }
            10 -> {
                val d3 = target as AutoScroller
                // The tick does nothing once animating is false; otherwise it ends by reposting
                // itself for the next frame.
                if (d3.animating) {
                    val needsReset = d3.needsReset
                    val d2 = d3.scroller
                    // A reset restarts the ramp: start and last time become now, stopTime -1 marks
                    // that no stop was requested, and stopValue becomes 0.5.
                    if (needsReset) {
                        d3.needsReset = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        d2.startTime = startTime
                        d2.stopTime = -1L
                        d2.lastTime = startTime
                        d2.stopValue = 0.5f
                    }
                    // Animation ends once a requested stop plus the ramp-down duration has passed,
                    // or when shouldAnimate() turns false; clearing animating means no further
                    // frame is posted.
                    if (d2.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > d2.stopTime + d2.rampDownDuration || !d3.shouldAnimate()) {
                        d3.animating = false
                    } else {
                        val needsCancel = d3.needsCancel
                        val view = d3.targetView
                        // A pending cancel is sent to the target view once, before any scrolling,
                        // and its flag is then cleared.
                        if (needsCancel) {
                            d3.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            // ACTION_CANCEL stops any touch handling already in progress
                            val obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                            view.onTouchEvent(obtain)
                            obtain.recycle()
                        }
                        // A lastTime of 0 means the scroller was never started, and the delta
                        // below needs a previous frame time.
                        if (d2.lastTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        val interpolation = d2.getValueAt(now)
                        val elapsed = now - d2.lastTime
                        d2.lastTime = now
                        // The factor 4i - 4i² is 0 at i = 0 and i = 1 and peaks at 1 when i = 0.5;
                        // with 16 ms elapsed, i = 0.5 and velocity 2 the list scrolls by 16 * 1 *
                        // 2 = 32, truncated to an int.
                        val delta = (elapsed * (interpolation * 4.0f + -4.0f * interpolation * interpolation) * d2.velocity).toInt()
                        d3.listView.scrollListBy(delta)
                        val field = ViewHelper.cachedField
                        // Reposting this same instance schedules the next tick on the view's
                        // animation timing.
                        view.postOnAnimation(this)
                    }
                }
            }
            11 -> {
                val connection = target as ClientConnection
                connection.processPending()
            }
            12 -> {
                val handler = target as SignOutHandler
                // The disconnect message names the runtime class of the client.
                val client = (handler.connection as ClientConnection).client
                val className = client.javaClass.name
                client.disconnect("$className disconnecting because it was signed out.")
            }
            13 -> {
                (target as ConnectionRequest).listener.onStatus(ConnectionStatus(4))
            }
            14 -> {
                throw NullPointerException()
            }
            15 -> {
                val dialogHost = target as DialogHost
                dialogHost.dismissListener.onDismiss(null)
            }
            16 -> {
                val controller = target as DialogController
                controller.close()
                throw NullPointerException()
            }
            17 -> {
                val hostView = target as ComposeHostView
                // Drops any other queued posts of this runnable, so the resend below happens once
                // for this run.
                hostView.removeCallbacks(this)
                val lastEvent = hostView.previousMotionEvent
                if (lastEvent != null) {
                    // tool type 3 is a mouse, which also ends on ACTION_HOVER_EXIT
                    val isMouse = lastEvent.getToolType(0) == 3
                    val actionMasked = lastEvent.actionMasked
                    // A finished gesture is not resent: a mouse is done after ACTION_HOVER_EXIT
                    // (10) or ACTION_UP (1), every other tool after ACTION_UP.
                    val shouldResend = if (isMouse) actionMasked != 10 && actionMasked != 1 else actionMasked != 1
                    if (shouldResend) {
                        // Hover move (7) and hover enter (9) are resent as hover move, anything
                        // else as ACTION_MOVE (2), stamped with the view's lastEventTime.
                        val action = if (actionMasked != 7 && actionMasked != 9) 2 else 7
                        val view = target as ComposeHostView
                        view.sendSimulatedEvent(lastEvent, action, view.lastEventTime, false)
                    }
                }
            }
            18 -> {
                val stateView = target as StateAwareView
                // The pending refresh reference is cleared before the refresh runs, so the view no
                // longer holds this job during drawableStateChanged.
                stateView.pendingRefresh = null
                stateView.drawableStateChanged()
            }
            19 -> {
                val search = target as SearchView.SearchAutoComplete
                if (search.W) {
                    // The soft keyboard is requested for the search field with no flags.
                    val system_service = search.getContext().getSystemService("input_method") as InputMethodManager
                    system_service.showSoftInput(search, 0)
                    search.W = false
                }
            }
            20 -> {
                val b = target as Toolbar
                val menu_view: ActionMenuView? = b.R
                if (menu_view != null) {
                    val m1 = menu_view.m0
                    if (m1 != null) {
                        m1.showOverflow()
                    }
                }
            }
            21 -> {
                val y = target as InferenceLogger
                // Only the aggregated segmentation entry of pendingStats is flushed; when it is
                // absent the branch does nothing.
                val pending = y.pendingStats
                val event = EventName.AGGREGATED_ON_DEVICE_SUBJECT_SEGMENTATION_INFERENCE
                val multimap = pending.get(event) as MultiValueMap?
                if (multimap != null) {
                    val caching = multimap as KeyCachingMap
                    // The key set view is built lazily over entryMap and cached on the map, so
                    // later passes reuse it.
                    var keys = caching.keys
                    if (keys == null) {
                        val source = caching as MultiValueMap
                        val entries = source.entryMap
                        keys = KeySetView(source, entries)
                        caching.keys = keys
                    }
                    for (key in keys) {
                        var values = multimap.entryMap.get(key) as Collection<*>?
                        if (values == null) {
                            values = ArrayList<Any?>(3)
                        }
                        val list = values as List<*>
                        // RandomAccess lists get the random-access view type; both wrap the map,
                        // the key and the list.
                        val view: ValueListView = if (list is RandomAccess) RandomAccessValueListView(multimap, key, list, null) else ValueListView(multimap, key, list, null)
                        val sorted = ArrayList(view as Collection<Long>)
                        // Latencies are copied and sorted ascending before the sum and percentiles
                        // are taken; [30, 10, 20] becomes [10, 20, 30], totalling 60 with mean 20.
                        Collections.sort(sorted)
                        val builder = LatencyStatsBuilder(7)
                        var total = 0L
                        for (value in sorted) {
                            total = value + total
                        }
                        // Each statistic is ANDed with Long.MAX_VALUE, clearing the sign bit so
                        // the stored value is non-negative.
                        builder.mean = total / sorted.size and 0x7fffffffffffffffL
                        builder.max = InferenceLogger.percentile(sorted, 100.0) and 0x7fffffffffffffffL
                        builder.p75 = InferenceLogger.percentile(sorted, 75.0) and 0x7fffffffffffffffL
                        builder.median = InferenceLogger.percentile(sorted, 50.0) and 0x7fffffffffffffffL
                        builder.p25 = InferenceLogger.percentile(sorted, 25.0) and 0x7fffffffffffffffL
                        builder.min = InferenceLogger.percentile(sorted, 0.0) and 0x7fffffffffffffffL
                        val latency = LatencyStats(builder)
                        val count = sorted.size
                        val statsKey = key as StatsKey
                        val eventBuilder = EventBuilder(0)
                        eventBuilder.modelType = ModelType.TYPE_THIN
                        val statsBuilder = InferenceStatsBuilder(23, false)
                        // The sample count is masked the same way, to the non-negative Int range.
                        statsBuilder.count = count and 0x7fffffff
                        statsBuilder.key = statsKey
                        statsBuilder.latency = latency
                        eventBuilder.stats = InferenceStats(statsBuilder)
                        val logEvent = LogEvent(eventBuilder, 0)
                        val sessionId = y.sessionId()
                        // Each key's event goes to the ML Kit worker executor with the logger's
                        // current session id, instead of being sent on this thread.
                        MLTaskExecutor.workerThreadExecutor().execute(LogTask(y, logEvent, event, sessionId, 14))
                    }
                    // The event entry is removed only after every key has been logged, so a later
                    // run does not report the same samples again.
                    pending.remove(event)
                }
            }
            else -> {
                // Runs dispatcher tasks one after another until nextTask(), called under the
                // dispatcher's lock, returns null.
                while (true) {
                    val dispatcher = target as TaskDispatcher
                    val task = synchronized(dispatcher) {
                        dispatcher.nextTask()
                    }
                    if (task == null) {
                        return
                    }
                    val queue = task.queue!!
                    val current = target as TaskDispatcher
                    // Logging is decided once per task; when FINE is off, startNanos stays -1 and
                    // no timing is logged.
                    val loggable = TaskDispatcher.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (loggable) {
                        val queueBackend = queue.dispatcher.backend
                        startNanos = System.nanoTime()
                        TaskLogs.log(task, queue, "starting")
                    } else {
                        startNanos = -1L
                    }
                    try {
                        TaskDispatcher.runTask(current, task)
                    } catch (e: Throwable) {
                        // The same runnable is resubmitted to the backend executor before the
                        // throwable is rethrown, so the remaining tasks keep running; the finally
                        // block still logs the failed run's duration.
                        try {
                            // hand the loop to a fresh thread before this one dies
                            (current.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (loggable) {
                                val queueBackend = queue.dispatcher.backend
                                TaskLogs.log(task, queue, "failed a run in " + TaskLogs.formatDuration(System.nanoTime() - startNanos))
                            }
                        }
                    }
                    if (loggable) {
                        val queueBackend = queue.dispatcher.backend
                        TaskLogs.log(task, queue, "finished run in " + TaskLogs.formatDuration(System.nanoTime() - startNanos))
                    }
                }
            }
        }
    }

    // Runs queued tasks until the queue is empty, keeping the thread's interrupt status.
    fun drainQueue() {
        // started marks that this call has claimed the executor, by setting state 4 and
        // incrementing runCount once, on the first pass under the queue lock.
        var started = false
        var interrupted = false
        try {
            while (true) {
                val executor = target as SerialExecutor
                val runnable = synchronized(executor.queue) {
                    if (!started) {
                        // A state of 4 on entry means another drain already owns the queue, so
                        // this call leaves without running anything.
                        if (executor.state == 4) {
                            return
                        }
                        executor.runCount += 1L
                        executor.state = 4
                        started = true
                    }
                    val next = executor.queue.poll() as Runnable?
                    if (next == null) {
                        executor.state = 1
                        return
                    }
                    next
                }
                // Thread.interrupted() clears the flag before each task, so one task's interrupt
                // does not carry into the next; the OR remembers whether any was seen.
                interrupted = interrupted or Thread.interrupted()
                try {
                    runnable.run()
                } catch (e: RuntimeException) {
                    // A RuntimeException from one task is logged and the loop moves on; Errors
                    // escape to the kind 7 branch.
                    Logs.error("SequentialExecutor", "Exception while executing runnable $runnable", e)
                }
            }
        } finally {
            // An interrupt seen during the drain is restored on the thread when the drain ends,
            // whether by return or by exception.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
