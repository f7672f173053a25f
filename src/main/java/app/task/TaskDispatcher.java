/*
 * Runs one of many deferred actions, picked by an integer type code, on a target object with one
 * argument. `run()` switches on `type` and casts `target` and `argument` to the classes that
 * branch expects. A caller must pair the type code with matching objects; a mismatch fails with a
 * ClassCastException only when the runnable executes. The branches cover several areas: completing
 * a pending result, measurement runtime start-up, consent and service-connection callbacks, task
 * listener callbacks, work scheduling, toolbar overflow opening, and face-detection latency
 * aggregation. Each instance is immutable and keeps no state beyond its three fields, so it can be
 * posted to any executor once or repeatedly.
 */
package app.task;

import app.access.RuntimeAccess;
import app.async.PendingResult;
import app.coroutines.CancellableContinuation;
import app.dispatch.DispatchEvent;
import app.dispatch.EventDispatcher;
import app.events.EventInterceptor;
import app.events.EventRecord;
import app.events.WorkSpec;
import app.flags.FeatureFlags;
import app.functional.Acceptor;
import app.listeners.MenuListener;
import app.logging.Logger;
import app.measurement.ActivityTracker;
import app.measurement.AnalyticsExecutor;
import app.measurement.AppComponentBase;
import app.measurement.AppComponents;
import app.measurement.AppFlags;
import app.measurement.AppIdResolver;
import app.measurement.AppLogger;
import app.measurement.AppMeasurementManager;
import app.measurement.AppMetadata;
import app.measurement.AppReceiver;
import app.measurement.AppRuntime;
import app.measurement.ConfigFlag;
import app.measurement.ConnectorTask;
import app.measurement.ConsentComponent;
import app.measurement.ConsentType;
import app.measurement.ConsentUpdateState;
import app.measurement.DeleteCompletionCallback;
import app.measurement.JobSchedulerTask;
import app.measurement.LogMessenger;
import app.measurement.LogParam;
import app.measurement.LongPreference;
import app.measurement.MeasurementService;
import app.measurement.MeasurementUtils;
import app.measurement.OutfitUiState;
import app.measurement.PrefChangeListener;
import app.measurement.PreferenceValue;
import app.measurement.PropertyRecord;
import app.measurement.ResultPublisher;
import app.measurement.ScheduleThrottle;
import app.measurement.ScreenViewParams;
import app.measurement.ServiceConnectionHolder;
import app.measurement.ServiceConnector;
import app.measurement.ServiceHelper;
import app.measurement.ServiceRequest;
import app.measurement.ServiceRunnable;
import app.measurement.ServiceTask;
import app.measurement.SessionParams;
import app.measurement.SettingsStore;
import app.measurement.ShareActionFactory;
import app.measurement.StateValue;
import app.measurement.TaskQueue;
import app.measurement.ThemeTypography;
import app.measurement.TryOnController;
import app.menu.MenuModel;
import app.menu.PopupHandle;
import app.metrics.StatsSummary;
import app.popup.MenuCallback;
import app.popup.OverflowPopup;
import app.popup.OverflowPresenter;
import app.popup.ToolbarMenuHolder;
import app.service.ServiceResult;
import app.state.StateHolder;
import app.stats.CameraIconProvider;
import app.stats.FaceStatsCollector;
import app.stats.FaceStatsEntry;
import app.stats.FaceStatsList;
import app.stats.FaceStatsMap;
import app.stats.FaceStatsRandomList;
import app.stats.FaceStatsSet;
import app.stats.FaceStatsType;
import app.stats.StatsEvent;
import app.storage.ValueHolder;
import app.sync.SyncLock;
import app.tasks.BaseTask;
import app.tasks.CompleteListener;
import app.tasks.SuccessListener;
import app.tasks.TaskContinuation;
import app.tasks.TaskExecutionException;
import app.tasks.TaskImpl;
import app.tasks.TaskListenerHolder;
import app.ui.closet.AppComponentsHolder;
import app.ui.closet.ClosetScreenKt;
import app.ui.outfit.BroadcastRegistrar;
import app.ui.outfit.CoroutineUtils;
import app.ui.outfit.ResultKt;
import app.util.Preconditions;
import app.work.WorkDispatcher;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.O3_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.vision.face.internal.zzg;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.RandomAccess;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskDispatcher implements Runnable {

  /**
   * Selects the branch in `run()`. Codes 0 to 22 are handled explicitly, and every other value
   * falls through to the face-statistics aggregation in the default branch.
   */
  public final int type;
  /**
   * Holds the receiver of the action. Its runtime class depends entirely on `type`, for example a
   * ResultCompleter for type 0 or an AppRuntime for type 2.
   */
  public final Object target;
  /**
   * Holds the per-action input. It can be null only where the branch for `type` tolerates null, as
   * type 8 does for its screen parameters.
   */
  public final Object argument;

  /**
   * Takes the type code first, followed by target and argument. The fourth parameter only gives
   * this overload a signature distinct from the other one.
   */
  public TaskDispatcher(int type, Object target, Object argument, boolean __) {
    this.type = type;
    this.argument = argument;
    this.target = target;
  }

  /**
   * Takes the argument first, then the type code, then the target. A caller that swaps the two
   * Object parameters builds a runnable whose casts fail when it executes.
   */
  public TaskDispatcher(Object argument, int type, Object target) {
    this.type = type;
    this.argument = argument;
    this.target = target;
  }

  /**
   * Handles type 6, a proposed DMA consent state. The proposed state replaces the stored one only
   * when its source takes precedence over the stored source. After storing it, the method pushes
   * the change toward the measurement service. A proposal that loses on precedence is logged and
   * has no other effect.
   */
  private void applyDmaConsent() {
    AppComponentBase component = (ConsentComponent) target;
    SettingsStore settings = component.settings();
    settings.checkThread();
    settings.checkThread();
    // When `dma_consent_settings` has never been written, `parse` receives null here, so a stored
    // state always exists to compare against.
    OutfitUiState current = OutfitUiState.parse(
        settings.getPreferences().getString("dma_consent_settings", null));
    OutfitUiState proposed = (OutfitUiState) argument;
    int currentSource = current.source;
    int proposedSource = proposed.source;
    // `hasPrecedence` decides between the two sources. Only the winning proposal reaches the
    // preference write and the service notification below.
    if (StateValue.hasPrecedence(proposedSource, currentSource)) {
      SharedPreferences.Editor editor = settings.getPreferences().edit();
      editor.putString("dma_consent_settings", proposed.serialized);
      // `apply()` updates the in-memory preferences at once and writes to disk asynchronously, so
      // a later read in this process already sees the new value.
      editor.apply();
      component.logger().verbose.logValue(proposed, "Setting DMA consent(FE)");
      AppRuntime runtime = (AppRuntime) component.runtime;
      ServiceConnector connector = RuntimeAccess.getConnector(runtime);
      // Takes the first path when the connector is local, or when its remote service reports
      // version 241200 or higher. Because of short-circuiting, the version is only queried for a
      // remote service.
      if (!connector.usesRemoteService() || connector.utils().getServiceVersion() >= 241200) {
        ServiceConnector connector2 = RuntimeAccess.getConnector(runtime);
        // Wraps the connector in a ServiceRunnable with code 0 and queues it on that same
        // connector.
        ServiceRunnable task = new ServiceRunnable(0);
        task.connector = connector2;
        connector2.enqueue(task);
        return;
      }
      ServiceConnector connector2 = RuntimeAccess.getConnector(runtime);
      // For an older remote service the app info goes out only when the connector is ready.
      // Otherwise nothing is queued, and the new consent exists only in preferences.
      if (connector2.isReady()) {
        PropertyRecord appInfo = connector2.getAppInfo(false);
        connector2.enqueue(new ConnectorTask(connector2, appInfo, 1));
      }
      return;
    }
    AppLogger logger = component.logger();
    Integer source = proposedSource;
    logger.info.logValue(source, "Lower precedence consent source ignored, proposed source");
  }

  /**
   * Handles type 8 and forwards the current screen to the bound measurement service. With no
   * service bound it logs and returns without touching the connector's ready state.
   */
  private void sendCurrentScreen() {
    ServiceConnector connector = (ServiceConnector) target;
    MeasurementService service = connector.service;
    if (service == null) {
      connector.logger().error.log("Failed to send current screen to service");
      return;
    }
    try {
      ScreenViewParams params = (ScreenViewParams) argument;
      // A null parameter object is sent as screen id 0 with null name and class. The package name
      // of the runtime context is always included.
      if (params == null) {
        service.sendCurrentScreen(0L, null, null,
            ((AppRuntime) connector.runtime).context.getPackageName());
      } else {
        service.sendCurrentScreen(params.screenInstanceId, params.screenName, params.screenClass,
            ((AppRuntime) connector.runtime).context.getPackageName());
      }
      // `onServiceReady()` runs only after a successful remote call. A RemoteException skips it
      // and is only logged.
      connector.onServiceReady();
    } catch (RemoteException e) {
      connector.logger().error.logValue(e, "Failed to send current screen to the service");
    }
  }

  /**
   * Handles type 9, the connect callback. It installs the service binder carried in `argument` on
   * the holder's connector and drains the connector's queue.
   */
  private void onServiceConnected() {
    ServiceConnectionHolder holder = (ServiceConnectionHolder) target;
    // Locks on the holder so that clearing `connecting` and checking `isConnected()` happen as one
    // step against other code that synchronizes on the same holder.
    synchronized (holder) {
      holder.connecting = false;
      // An already-connected connector keeps its existing service, so a duplicate connect callback
      // changes nothing beyond the `connecting` flag.
      if (!holder.target.isConnected()) {
        holder.target.logger().debug.log("Connected to remote service");
        ServiceConnector connector = holder.target;
        MeasurementService service = (MeasurementService) argument;
        connector.checkThread();
        // The service must be assigned before `onServiceReady()` and `processQueue()`, because
        // those run the queued work against it.
        connector.service = service;
        connector.onServiceReady();
        connector.processQueue();
      }
    }
  }

  /**
   * Handles type 11. It appends the runnable held in `target` to the queue passed as `argument`,
   * then asks the queue to run what is pending.
   */
  private void enqueuePending() {
    TaskQueue queue = (TaskQueue) argument;
    queue.checkStarted();
    queue.scheduler().checkThread();
    // The pending list is created lazily on first use, so a queue that never defers anything never
    // allocates it.
    if (queue.pendingTasks == null) {
      queue.pendingTasks = new ArrayList<>();
    }
    queue.pendingTasks.add((Runnable) target);
    queue.runPending();
  }

  /**
   * Handles type 12 and feeds the finished source task in `argument` to a continuation, then
   * settles the dependent task held as the holder's listener. A canceled source cancels the
   * dependent task without invoking the continuation.
   */
  private void runContinuation() {
    TaskListenerHolder holder = (TaskListenerHolder) target;
    if (((TaskImpl) (BaseTask) argument).canceled) {
      ((TaskImpl) holder.listener).cancel();
      return;
    }
    try {
      ((TaskContinuation) holder.handle).then((BaseTask) argument);
    } catch (TaskExecutionException e) {
      // A TaskExecutionException whose cause is an Exception is unwrapped, so the dependent task
      // fails with the original exception. Otherwise the wrapper itself is recorded.
      if (e.getCause() instanceof Exception) {
        ((TaskImpl) holder.listener).setException((Exception) e.getCause());
        return;
      }
      ((TaskImpl) holder.listener).setException(e);
      return;
    } catch (Exception e) {
      ((TaskImpl) holder.listener).setException(e);
      return;
    }
    ((TaskImpl) holder.listener).setResult(null);
  }

  /**
   * Handles type 13. It calls the completion listener under the monitor of `holder.handle`, so the
   * call is serialized with any other code that locks that object.
   */
  private void notifyComplete() {
    TaskListenerHolder holder = (TaskListenerHolder) target;
    synchronized (holder.handle) {
      ((CompleteListener) holder.listener).onComplete((BaseTask) argument);
    }
  }

  /**
   * Handles type 14. The listener is read and null-checked inside the lock, so a listener cleared
   * under the same monitor is simply skipped.
   */
  private void notifySuccess() {
    TaskListenerHolder holder = (TaskListenerHolder) target;
    synchronized (holder.handle) {
      SuccessListener listener = (SuccessListener) holder.listener;
      if (listener != null) {
        listener.onSuccess(((BaseTask) argument).getResult());
      }
    }
  }

  /**
   * Handles type 15 and runs the Callable in `target`, storing its value or its failure in the
   * task passed as `argument`.
   */
  private void runCallable() {
    TaskImpl task = (TaskImpl) argument;
    try {
      task.setResult(((Callable) target).call());
    } catch (Exception e) {
      task.setException(e);
    } catch (Throwable e) {
      task.setException(new RuntimeException(e));
    }
  }

  /**
   * Handles type 17. It logs the work spec id under the dispatcher's tag, then passes the spec to
   * the dispatcher's scheduler.
   */
  private void scheduleWork() {
    Logger logger = Logger.get();
    String tag = WorkDispatcher.TAG;
    WorkSpec workSpec = (WorkSpec) argument;
    logger.debug(tag, "Scheduling work " + workSpec.id);
    ((WorkDispatcher) target).scheduler.schedule(workSpec);
  }

  /**
   * Handles type 19. The `finally` block schedules the next item even when the runnable throws;
   * the exception still propagates after scheduling.
   */
  private void runAndScheduleNext() {
    try {
      ((Runnable) target).run();
    } finally {
      // `scheduleNext()` runs while holding the lock object's monitor, so it does not interleave
      // with other code that locks it.
      synchronized (((SyncLock) argument).lock) {
        ((SyncLock) argument).scheduleNext();
      }
    }
  }

  /**
   * Handles type 20. A holder whose value is null is ignored, and a non-null record is handed to
   * the state holder.
   */
  private void updateState() {
    ValueHolder holder = (ValueHolder) argument;
    StateHolder stateHolder = (StateHolder) target;
    EventRecord record = (EventRecord) holder.value;
    if (record == null) {
      return;
    }
    stateHolder.update(record);
  }

  /**
   * Handles type 21 and passes the event to the dispatcher's `handle` method.
   */
  private void dispatchEvent() {
    ((EventDispatcher) target).handle((DispatchEvent) argument);
  }

  /**
   * Handles type 22, a deferred request to open the overflow popup of an action menu presenter.
   */
  private void openOverflow() {
    OverflowPresenter presenter = (OverflowPresenter) target;
    MenuModel menu = presenter.menu;
    if (menu != null) {
      MenuCallback callback = menu.modeCallback;
      if (callback != null) {
        ToolbarMenuHolder holder = ((ActionMenuView) callback.menuView).n0;
        if (holder != null) {
          Toolbar toolbar = holder.toolbar;
          OverflowPresenter toolbarPresenter = toolbar.R.m0;
          PopupHandle popup;
          if (toolbarPresenter == null
              || (popup = toolbarPresenter.overflowPopup) == null
              || !popup.isShowing()) {
            Iterator iterator = ((CopyOnWriteArrayList) toolbar.A0.S_3).iterator();
            if (iterator.hasNext()) {
              ((MenuListener) iterator.next()).getClass();
              throw null;
            }
          }
        }
      }
    }
    // The popup is only touched when the presenter's menu view is attached to a window, which
    // `getWindowToken()` being non-null indicates.
    View view = presenter.menuView;
    if (view != null && view.getWindowToken() != null) {
      OverflowPopup overflowPopup = (OverflowPopup) argument;
      // A hidden popup is shown only if it has an anchor view, and it is recorded as the
      // presenter's overflow popup only after `show`. A popup that is already showing is recorded
      // without showing it again.
      if (!overflowPopup.isShowing()) {
        if (overflowPopup.anchorView != null) {
          overflowPopup.show(0, 0, false, false);
          presenter.overflowPopup = overflowPopup;
        }
      } else {
        presenter.overflowPopup = overflowPopup;
      }
    }
    // Clears the pending request on every path out of this method, so a later open request can
    // post a new runnable.
    presenter.pendingOpenRunnable = null;
  }

  @Override
  public String toString() {
    // For type 0 the text is the class name plus the completer's own string form. All other types
    // use the default Object representation.
    return switch (type) {
      case 0 -> TaskDispatcher.class.getSimpleName() + "," + ((ResultCompleter) target);
      default -> super.toString();
    };
  }

  @Override
  public final void run() {
    switch (type) {
      // Completes the ResultCompleter in `target` from the PendingResult in `argument`, which
      // `getDone` reads as an already finished result.
      case 0: {
        ResultCompleter completer = (ResultCompleter) target;

        Object result;
        try {
          result = Awaiter.getDone((PendingResult) argument);
        } catch (ExecutionException e) {
          Throwable cause = e.getCause();
          if (cause == null) {
            completer.setException(e);
            return;
          } else {
            completer.setException(cause);
            return;
          }
        } catch (RuntimeException | Error e) {
          completer.setException(e);
          return;
        }

        completer.set(result);

        return;
      }
      case 1: {
        AppComponents uploader = ((AppComponents) argument);
        uploader.zzd();
        // While the flag is enabled, this runnable reposts itself to the scheduler and does
        // nothing else. It can therefore repeat until the flag turns off.
        if (FeatureFlags.isEnabled()) {
          uploader.scheduler().post(this);
          return;
        }

        // Reads and clears `delayStart` before executing. A zero value means nothing is pending,
        // so each non-zero value leads to at most one `execute()` per run.
        boolean scheduled =
            ((ShareActionFactory) target).delayStart != 0L;
        ((ShareActionFactory) target).delayStart = 0L;
        if (scheduled) {
          ((ShareActionFactory) target).execute();
        }

        return;
      }
      // Starts the measurement runtime on its executor thread. The order is fixed: create and
      // register components, initialize utils, settings, identity and job scheduler, verify the
      // count, then apply receivers, consent, DMA, TCF, first-open, app-id and trigger setup. Each
      // component increments `initializedCount` once it is initialized. Any step that throws
      // leaves `setupDone` unset.
      case 2: {
        AppRuntime runtime = ((AppRuntime) target);

        AnalyticsExecutor executor = runtime.executor;
        AppRuntime.checkComponent(executor);
        executor.checkThread();
        // Each new component is registered and stored on the runtime before later steps read it
        // through the runtime's fields and getters.
        DeleteCompletionCallback deleteCompletionCallback = new DeleteCompletionCallback(runtime);
        deleteCompletionCallback.register();
        runtime.deleteCompletionCallback = deleteCompletionCallback;
        SessionParams params = ((SessionParams) argument);
        long initTime = params.initTime;
        AppMeasurementManager appMeasurementManager = new AppMeasurementManager(runtime);
        // The manager is reset to a zero counter and no cached value, and it takes its init time
        // from the session parameters.
        appMeasurementManager.counter = 0L;
        appMeasurementManager.cachedValue = null;
        appMeasurementManager.initTime = initTime;
        appMeasurementManager.register();
        runtime.identity = appMeasurementManager;
        ServiceHelper serviceHelper = new ServiceHelper(runtime);
        serviceHelper.register();
        runtime.serviceHelper = serviceHelper;
        ServiceConnector serviceConnector = new ServiceConnector(runtime);
        serviceConnector.register();
        runtime.serviceConnector = serviceConnector;
        MeasurementUtils utils = runtime.utils;
        // Each one-time component rejects a second initialization with IllegalStateException, so
        // running this branch twice on the same runtime fails here.
        if (utils.initialized) {
          throw new IllegalStateException("Can't initialize twice");
        }
        utils.checkThread();
        SecureRandom secureRandom = new SecureRandom();
        // A zero draw from SecureRandom is retried once before the id is stored.
        long randomId = secureRandom.nextLong();
        if (randomId == 0L) {
          randomId = secureRandom.nextLong();
          if (randomId == 0L) {
            utils.logger().warn.log("Utils falling back to Random for random id");
          }
        }
        utils.randomId.set(randomId);
        ((AppRuntime) utils.runtime).initializedCount.incrementAndGet();
        utils.initialized = true;
        SettingsStore settings = runtime.settings;
        if (settings.initialized) {
          throw new IllegalStateException("Can't initialize twice");
        }
        // Opens the measurement preferences file in private mode (0) and records whether it had
        // been opened before. On the first launch the in-memory flag stays false while `true` is
        // written for later launches.
        settings.hasBeenOpened = (settings.preferences =
                ((AppRuntime) settings.runtime).context.getSharedPreferences(
                    "com.google.android.gms.measurement.prefs", 0))
            .getBoolean("has_been_opened", false);
        if (!settings.hasBeenOpened) {
          SharedPreferences.Editor edit = settings.preferences.edit();
          edit.putBoolean("has_been_opened", true);
          edit.apply();
        }
        // Negative flag values are clamped, so a configured -5 becomes a throttle of 0 ms.
        long throttleMillis = Math.max(0L, ((Long) AppFlags.throttleMillis.get(null)).longValue());
        settings.throttle = new ScheduleThrottle(settings, throttleMillis);
        ((AppRuntime) settings.runtime).initializedCount.incrementAndGet();
        settings.initialized = true;
        AppMeasurementManager identity = runtime.identity;
        if (identity.initialized) {
          throw new IllegalStateException("Can't initialize twice");
        }
        AppRuntime identityRuntime = (AppRuntime) identity.runtime;
        Context context = identityRuntime.context;
        String customPackageName = identityRuntime.customPackageName;
        String packageName = context.getPackageName();
        Context appContext = identityRuntime.context;
        PackageManager packageManager = appContext.getPackageManager();
        // These defaults remain in effect when PackageManager is missing or a lookup fails.
        String emptyAppId = "";
        String installer = "unknown";
        String versionName = "Unknown";
        int versionCode = Integer.MIN_VALUE;
        String appName;
        if (packageManager == null) {
          AppLogger identityLogger = identity.logger();
          LogParam appIdParam = AppLogger.param(packageName);
          identityLogger.error.logValue(appIdParam,
              "PackageManager is null, app identity information might be inaccurate. appId");
          installer = "unknown";
          versionName = "Unknown";
          appName = "Unknown";
          versionCode = Integer.MIN_VALUE;
        } else {
          try {
            // If the installer lookup throws, `installer` keeps its default value of `unknown`.
            installer = packageManager.getInstallerPackageName(packageName);
          } catch (IllegalArgumentException e) {
            AppLogger identityLogger = identity.logger();
            LogParam appIdParam = AppLogger.param(packageName);
            identityLogger.error.logValue(appIdParam, "Error retrieving app installer package name. appId");
          }
          // A null installer is recorded as `manual_install`, and the store package named here is
          // recorded as an empty string. Any other installer name is kept as is.
          if (installer == null) {
            installer = "manual_install";
          } else if ("com.android.vending".equals(installer)) {
            installer = "";
          }
          appName = "Unknown";
          try {
            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            if (packageInfo != null) {
              CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
              // An empty application label is recorded as `Unknown`. The version name and code
              // come straight from the PackageInfo.
              if (!TextUtils.isEmpty(applicationLabel)) {
                appName = applicationLabel.toString();
              } else {
                appName = "Unknown";
              }
              versionName = packageInfo.versionName;
              versionCode = packageInfo.versionCode;
            } else {
              appName = "Unknown";
            }
          } catch (PackageManager.NameNotFoundException e) {
            AppLogger identityLogger = identity.logger();
            LogParam appIdParam = AppLogger.param(packageName);
            identityLogger.error.logValues(
                "Error retrieving package info. appId, appName", appIdParam, appName);
            versionCode = Integer.MIN_VALUE;
          }
        }
        identity.packageName = packageName;
        identity.installerPackageName = installer;
        identity.versionName = versionName;
        identity.versionCode = versionCode;
        identity.appName = appName;
        // The install time is always recorded as 0 here.
        identity.appInstallTime = 0L;
        String originAppId = identityRuntime.originAppId;
        // The origin app id is used only when it is non-empty and the origin is exactly `am`. In
        // that case it pre-fills `admobAppId` below.
        boolean fromOrigin = !TextUtils.isEmpty(originAppId) && "am".equals(identityRuntime.origin);
        // Only state 0 counts as enabled, as the assignment after the logging shows. The other
        // codes only choose which message is logged.
        int collectionState = identityRuntime.getCollectionState();
        if (collectionState != 0) {
          if (collectionState == 1) {
            identity.logger().info.log("App measurement deactivated via the manifest");
          } else if (collectionState == 3) {
            identity.logger().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
          } else if (collectionState == 4) {
            identity.logger().info.log("App measurement disabled via the manifest");
          } else if (collectionState == 6) {
            identity.logger().notice.log(
                "App measurement deactivated via resources. This method is being deprecated."
                            + " Please refer to https://firebase.google.com/support/guides/disable-analytics");
          } else if (collectionState == 7) {
            identity.logger().info.log(
                "App measurement disabled via the global data collection setting");
          } else if (collectionState != 8) {
            identity.logger().info.log("App measurement disabled");
            identity.logger().severe.log("Invalid scion state in identity");
          } else {
            identity.logger().info.log("App measurement disabled due to denied storage consent");
          }
        } else {
          identity.logger().verbose.log("App measurement collection enabled");
        }
        boolean collectionEnabled = collectionState == 0;
        identity.gmpAppId = "";
        identity.admobAppId = "";
        if (fromOrigin) {
          identity.admobAppId = originAppId;
        }
        try {
          Preconditions.checkNotNull(appContext);
          Resources resources = appContext.getResources();
          // Resolves the resource against the custom package name when one is set, and otherwise
          // against the name that AppIdResolver returns for the context.
          int identifier = resources.getIdentifier(
              "google_app_id",
              "string",
              !TextUtils.isEmpty(customPackageName)
                  ? customPackageName : AppIdResolver.resolve(appContext));
          String googleAppId;
          if (identifier != 0) {
            try {
              googleAppId = resources.getString(identifier);
            } catch (Resources.NotFoundException e) {
              googleAppId = null;
            }
          } else {
            googleAppId = null;
          }
          // A missing or empty `google_app_id` leaves `gmpAppId` as the empty string, and in that
          // case the admob lookup below is skipped.
          identity.gmpAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : emptyAppId;
          if (!TextUtils.isEmpty(googleAppId)) {
            Preconditions.checkNotNull(appContext);
            Resources resources2 = appContext.getResources();
            int identifier2 = resources2.getIdentifier(
                "admob_app_id",
                "string",
                TextUtils.isEmpty(customPackageName)
                    ? AppIdResolver.resolve(appContext) : customPackageName);
            String admobAppId;
            if (identifier2 != 0) {
              try {
                admobAppId = resources2.getString(identifier2);
              } catch (Resources.NotFoundException e) {
                admobAppId = null;
              }
            } else {
              admobAppId = null;
            }
            // This overwrites any origin-supplied admob id, even with null. For example, with
            // origin id `x` and a google app id present but no `admob_app_id` resource, the field
            // becomes null.
            identity.admobAppId = admobAppId;
          }
          // The log shows the google app id when it exists, and the admob id otherwise.
          if (collectionEnabled) {
            identity.logger().verbose.logValues("App measurement enabled for app package, google app id",
                identity.packageName,
                TextUtils.isEmpty(identity.gmpAppId) ? identity.admobAppId : identity.gmpAppId);
          }
        } catch (IllegalStateException e) {
          AppLogger identityLogger = identity.logger();
          LogParam appIdParam = AppLogger.param(packageName);
          identityLogger.error.logValues("Fetching Google App Id failed with exception. appId",
              appIdParam, e);
        }
        List list = null;
        identity.safelistedEvents = null;
        AppMetadata identityMetadata = identityRuntime.metadata;
        Preconditions.checkNotEmpty("analytics.safelisted_events");
        BaseBundle bundle = identityMetadata.getMetadata();
        Integer resourceId;
        // The safelist resource id comes from the metadata bundle. A null bundle is logged, and a
        // missing key yields no list.
        if (bundle == null) {
          identityMetadata.logger().error.log("Failed to load metadata: Metadata bundle is null");
          resourceId = null;
        } else if (bundle.containsKey("analytics.safelisted_events")) {
          resourceId = bundle.getInt("analytics.safelisted_events");
        } else {
          resourceId = null;
        }

        if (resourceId != null) {
          try {
            String[] stringArray =
                ((AppRuntime) identityMetadata.runtime).context.getResources().getStringArray(resourceId);
            if (stringArray != null) {
              list = Arrays.asList(stringArray);
            }
          } catch (Resources.NotFoundException e) {
            identityMetadata.logger().error.logValue(e,
                "Failed to load string array from metadata: resource not found");
          }
        }
        // The safelist is only kept when every entry is a valid event name.
        if (list != null) {
          // An empty list is logged and ignored, which leaves `safelistedEvents` null just as when
          // no list is configured.
          if (list.isEmpty()) {
            identity.logger().notice.log("Safelisted event list is empty. Ignoring");
          } else {
            Iterator it = list.iterator();
            while (true) {
              if (it.hasNext()) {
                String eventName = (String) it.next();
                if (!identity.utils().isValidName("safelisted event", eventName)) {
                  break;
                }
              } else {
                identity.safelistedEvents = list;
                break;
              }
            }
          }
        }
        if (packageManager != null) {
          // Without a PackageManager the flag is forced to 0 rather than queried.
          identity.instantApp = ClosetScreenKt.isSupported(appContext) ? 1 : 0;
        } else {
          identity.instantApp = 0;
        }
        ((AppRuntime) identity.runtime).initializedCount.incrementAndGet();
        identity.initialized = true;
        JobSchedulerTask jobSchedulerTask = new JobSchedulerTask(runtime);
        jobSchedulerTask.register();
        runtime.jobSchedulerTask = jobSchedulerTask;
        // The job scheduler task follows the same single-initialization rule and obtains the
        // platform JobScheduler through `getSystemService`.
        if (jobSchedulerTask.initialized) {
          throw new IllegalStateException("Can't initialize twice");
        }
        jobSchedulerTask.jobScheduler = (JobScheduler)
            ((AppRuntime) jobSchedulerTask.runtime).context.getSystemService("jobscheduler");
        ((AppRuntime) jobSchedulerTask.runtime).initializedCount.incrementAndGet();
        jobSchedulerTask.initialized = true;
        AppLogger logger = runtime.logger;
        AppRuntime.checkComponent(logger);
        LogMessenger info = logger.info;
        info.logValue(118003L, "App measurement initialized, version");
        AppRuntime.checkComponent(logger);
        info.log(
            "To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String debugAppName = appMeasurementManager.getDebugAppName();
        boolean noOriginAppId = TextUtils.isEmpty(runtime.originAppId);
        AppMetadata metadata = runtime.metadata;
        // Debug-mode hints are logged only when no origin app id is set. The hint depends on
        // whether utils already treats the debug app name as the debug app.
        if (noOriginAppId) {
          if (utils.isDebugApp(debugAppName, metadata.debugAppSetting)) {
            AppRuntime.checkComponent(logger);
            info.log(
                "Faster debug mode event logging enabled. To disable, run:\n  adb shell sete"
                            + "prop debug.firebase.analytics.app .none.");
          } else {
            AppRuntime.checkComponent(logger);
            info.log(
                "To enable faster debug mode event logging run:\n  adb shell setprop deb"
                            + "ug.firebase.analytics.app "
                    + debugAppName);
          }
        }
        AppRuntime.checkComponent(logger);
        logger.debug.log("Debug-level message logging enabled");
        int componentCount = runtime.componentCount;
        AtomicInteger initializedCount = runtime.initializedCount;
        // A mismatch between expected and initialized components is only logged. Start-up
        // continues and the runtime is still marked initialized.
        if (componentCount != initializedCount.get()) {
          AppRuntime.checkComponent(logger);
          logger.error.logValues("Not all components initialized",
              Integer.valueOf(runtime.componentCount),
              Integer.valueOf(initializedCount.get()));
        }
        runtime.initialized = true;
        com.google.android.gms.internal.measurement.c0_2 initParams = params.initParams;
        AnalyticsExecutor executor2 = runtime.executor;
        AppRuntime.checkComponent(executor2);
        executor2.checkThread();
        ConfigFlag batchesEnabled = AppFlags.batchesEnabled;
        // Batch mode needs both the batches flag and a batch manager whose `getMode()` returns 2.
        boolean batchesMode =
            metadata.isEnabled(null, batchesEnabled)
            && runtime.batchManager().getMode() == 2;
        O3_2.a();
        boolean triggerMode = false;
        if (metadata.isEnabled(null, AppFlags.triggerUrisEnabled)) {
          AppRuntime.checkNotNull(utils);
          utils.checkThread();
          triggerMode = utils.getTriggerMode() == 1L;
        }
        // The receiver is registered if either mode is active. Its filter always has the triggers
        // action and adds the batches action only when the batches flag is on.
        if (batchesMode || triggerMode) {
          AppRuntime.checkNotNull(utils);
          utils.checkThread();
          IntentFilter intentFilter = new IntentFilter();
          intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
          AppRuntime utilsRuntime = (AppRuntime) utils.runtime;
          if (utilsRuntime.metadata.isEnabled(null, batchesEnabled)) {
            intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
          }
          AppReceiver appReceiver = new AppReceiver(utilsRuntime);
          BroadcastRegistrar.register(utilsRuntime.context, appReceiver, intentFilter, null);
          utils.logger().debug.log("Registered app receiver");
        }
        if (batchesMode) {
          runtime.batchManager().setInterval((Long) AppFlags.batchInterval.get(null));
        }
        AppRuntime.checkNotNull(settings);
        // The stored consent is the starting point. A default chosen below replaces it before
        // `applyConsent` runs.
        StateValue consent = settings.getConsent();
        TryOnController adStorage = metadata.getConsentDefault(
            "google_analytics_default_allow_ad_storage", false);
        TryOnController analyticsStorage = metadata.getConsentDefault(
            "google_analytics_default_allow_analytics_storage", false);
        TryOnController uninitialized = TryOnController.UNINITIALIZED;
        ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
        ConsentComponent consentComponent = runtime.consent;
        StateValue defaultConsent = null;
        // Manifest defaults only apply while no higher-precedence consent source is stored.
        if ((adStorage == uninitialized && analyticsStorage == uninitialized)
            || !StateValue.hasPrecedence(-10, settings.getPreferences().getInt("consent_source", 100))) {
          boolean consentReset = false;
          // With a google app id and a stored source in the listed set, consent is reset to an
          // empty -10 state. That state is saved without the second flag, and the bundle path
          // below is skipped.
          if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())) {
            int source = consent.source;
            if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
              AppRuntime.checkInitialized(consentComponent);
              consentComponent.setConsent(new StateValue(-10), false);
              consentReset = true;
            }
          }
          // Without a google app id, init bundle consent with source 30 is adopted only if 30
          // beats the stored source and at least one entry is not UNINITIALIZED.
          if (!consentReset && TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && initParams != null) {
            Bundle initBundle = initParams.X;
            if (initBundle != null
                && StateValue.hasPrecedence(30, settings.getPreferences().getInt("consent_source", 100))) {
              StateValue bundleConsent = StateValue.fromBundle(initBundle, 30);
              Iterator it = bundleConsent.consents.values().iterator();
              while (it.hasNext()) {
                if ((TryOnController) it.next() != uninitialized) {
                  defaultConsent = bundleConsent;
                  break;
                }
              }
            }
          }
        } else {
          EnumMap enumMap = new EnumMap<>(ConsentType.class);
          enumMap.put(ConsentType.AD_STORAGE, adStorage);
          enumMap.put(analyticsType, analyticsStorage);
          defaultConsent = new StateValue(enumMap, -10);
        }
        // A chosen default is saved with the flag set to true and becomes the consent value
        // applied just below.
        if (defaultConsent != null) {
          AppRuntime.checkInitialized(consentComponent);
          consentComponent.setConsent(defaultConsent, true);
          consent = defaultConsent;
        }
        AppRuntime.checkInitialized(consentComponent);
        consentComponent.applyConsent(consent);
        settings.checkThread();
        // The stored DMA source, parsed from preferences, drives which DMA default may be written
        // next.
        int dmaSource = OutfitUiState.parse(
            settings.getPreferences().getString("dma_consent_settings", null)).source;
        TryOnController adPersonalization = metadata.getConsentDefault(
            "google_analytics_default_allow_ad_personalization_signals", true);
        if (adPersonalization != uninitialized) {
          AppRuntime.checkComponent(logger);
          logger.verbose.logValue(adPersonalization, "Default ad personalization consent from Manifest");
        }
        TryOnController adUserData = metadata.getConsentDefault(
            "google_analytics_default_allow_ad_user_data", true);
        AppRuntime consentRuntime = (AppRuntime) consentComponent.runtime;
        // The manifest `ad_user_data` default wins when -10 beats the stored DMA source. Failing
        // that, with a google app id and a DMA source of 0 or 30, an all-null -10 DMA state is
        // written. Otherwise the init bundle is consulted.
        if (adUserData != uninitialized && StateValue.hasPrecedence(-10, dmaSource)) {
          AppRuntime.checkInitialized(consentComponent);
          EnumMap enumMap = new EnumMap<>(ConsentType.class);
          enumMap.put(ConsentType.AD_USER_DATA, adUserData);
          consentComponent.setDmaConsent(new OutfitUiState(enumMap, -10, null, null), true);
        } else if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())
            && (dmaSource == 0 || dmaSource == 30)) {
          AppRuntime.checkInitialized(consentComponent);
          consentComponent.setDmaConsent(
              new OutfitUiState((Boolean) null, -10, (Boolean) null, (String) null), true);
        } else {
          if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && initParams != null) {
            Bundle initBundle = initParams.X;
            // The bundle's DMA consent is applied only when 30 beats the stored DMA source and at
            // least one value is set.
            if (initBundle != null && StateValue.hasPrecedence(30, dmaSource)) {
              OutfitUiState bundleDmaConsent = OutfitUiState.fromBundle(initBundle, 30);
              Iterator it = bundleDmaConsent.consents.values().iterator();
              while (it.hasNext()) {
                if ((TryOnController) it.next() != uninitialized) {
                  AppRuntime.checkInitialized(consentComponent);
                  consentComponent.setDmaConsent(bundleDmaConsent, true);
                  break;
                }
              }
            }
          }
          if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && initParams != null) {
            Bundle initBundle = initParams.X;
            // The `allow_personalized_ads` user property is taken from the bundle only when no ad
            // personalization value is stored already. It is timestamped with the current
            // wall-clock time.
            if (initBundle != null && settings.adPersonalization.get() == null) {
              Boolean allowAds = OutfitUiState.getAdPersonalization(initBundle);
              if (allowAds != null) {
                AppRuntime.checkInitialized(consentComponent);
                String bool = allowAds.toString();
                long currentTimeMillis = System.currentTimeMillis();
                consentComponent.setUserProperty(initParams.V, "allow_personalized_ads",
                    bool, false, currentTimeMillis);
              }
            }
          }
        }
        Boolean tcfEnabled = metadata.getBoolean("google_analytics_tcf_data_enabled");
        // TCF handling is on unless the metadata explicitly sets
        // `google_analytics_tcf_data_enabled` to false. A missing value counts as enabled.
        if (tcfEnabled == null || tcfEnabled.booleanValue()) {
          AppRuntime.checkComponent(logger);
          logger.debug.log("TCF client enabled.");
          AppRuntime.checkInitialized(consentComponent);
          consentComponent.checkThread();
          consentComponent.logger().debug.log("Register tcfPrefChangeListener.");
          // The listener is created once and kept in a field. SharedPreferences holds listeners
          // weakly, so this strong reference keeps it alive, and re-registering the same instance
          // has no extra effect.
          if (consentComponent.tcfListener == null) {
            consentComponent.tcfTask = new ThemeTypography(consentComponent, consentRuntime, 2);
            PrefChangeListener prefChangeListener = new PrefChangeListener();
            prefChangeListener.owner = consentComponent;
            consentComponent.tcfListener = prefChangeListener;
          }
          consentComponent.settings().getTcfPreferences().registerOnSharedPreferenceChangeListener(
              consentComponent.tcfListener);
          AppRuntime.checkInitialized(consentComponent);
          consentComponent.updateTcfData();
        }
        LongPreference firstOpenTime = settings.firstOpenTime;
        long storedFirstOpen = firstOpenTime.get();
        long startTime = runtime.startTime;
        // First-open time is persisted only when none is stored (value 0), using the runtime's
        // start time.
        if (storedFirstOpen == 0L) {
          AppRuntime.checkComponent(logger);
          logger.verbose.logValue(Long.valueOf(startTime), "Persisting first open");
          firstOpenTime.set(startTime);
        }
        AppRuntime.checkInitialized(consentComponent);
        ConsentUpdateState consentUpdate = consentComponent.consentUpdate;
        if (consentUpdate.isEnabled() && consentUpdate.isPending()) {
          SettingsStore updateSettings = consentUpdate.runtime.settings;
          AppRuntime.checkNotNull(updateSettings);
          updateSettings.consentDiagnostics.set(null);
        }
        // When upload is impossible, an enabled runtime only logs missing permissions and disabled
        // components. None of the id, consent or collection setup below runs.
        if (!runtime.canUpload()) {
          if (runtime.isEnabled()) {
            AppRuntime.checkNotNull(utils);
            if (!utils.hasPermission("android.permission.INTERNET")) {
              AppRuntime.checkComponent(logger);
              logger.error.log("App is missing INTERNET permission");
            }
            if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
              AppRuntime.checkComponent(logger);
              logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
            }
            Context runtimeContext = runtime.context;
            // The receiver and service checks are skipped for restricted contexts and when the
            // metadata asks to skip them.
            if (!AppComponentsHolder.of(runtimeContext).isRestricted() && !metadata.skipsComponentCheck()) {
              if (!MeasurementUtils.isReceiverEnabled(runtimeContext)) {
                AppRuntime.checkComponent(logger);
                logger.error.log("AppMeasurementReceiver not registered/enabled");
              }
              if (!MeasurementUtils.isServiceEnabled(runtimeContext)) {
                AppRuntime.checkComponent(logger);
                logger.error.log("AppMeasurementService not registered/enabled");
              }
            }
            AppRuntime.checkComponent(logger);
            logger.error.log("Uploading is not possible. App measurement disabled");
          }
        } else {
          boolean noGmpAppId = TextUtils.isEmpty(runtime.getIdentity().getGmpAppId());
          PreferenceValue appInstanceId = settings.appInstanceId;
          boolean hasAppId = true;
          // `hasAppId` is false only when both the google app id and the admob app id are empty.
          if (noGmpAppId) {
            AppMeasurementManager currentIdentity = runtime.getIdentity();
            currentIdentity.checkRegistered();
            if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
              hasAppId = false;
            }
          }
          if (hasAppId) {
            runtime.checkReady();
            String gmpAppId = runtime.getIdentity().getGmpAppId();
            settings.checkThread();
            String storedGmpAppId = settings.getPreferences().getString("gmp_app_id", null);
            AppMeasurementManager currentIdentity = runtime.getIdentity();
            currentIdentity.checkRegistered();
            String admobAppId = currentIdentity.admobAppId;
            settings.checkThread();
            // When the ids differ from those stored last time, all measurement preferences are
            // wiped except `measurement_enabled`, which is read first and written back. Stored
            // data and the service connection are reset, first-open time is restarted, and the app
            // instance id is cleared.
            if (MeasurementUtils.appIdChanged(gmpAppId, storedGmpAppId, admobAppId,
                settings.getPreferences().getString("admob_app_id", null))) {
              AppRuntime.checkComponent(logger);
              logger.info.log(
                  "Rechecking which service to use due to a GMP App Id change");
              settings.checkThread();
              settings.checkThread();
              Boolean measurementEnabled =
                  settings.getPreferences().contains("measurement_enabled")
                      ? Boolean.valueOf(
                          settings.getPreferences().getBoolean("measurement_enabled", true))
                      : null;
              SharedPreferences.Editor edit0 = settings.getPreferences().edit();
              edit0.clear();
              edit0.apply();
              if (measurementEnabled != null) {
                settings.checkThread();
                SharedPreferences.Editor edit1 = settings.getPreferences().edit();
                edit1.putBoolean("measurement_enabled", measurementEnabled.booleanValue());
                edit1.apply();
              }
              runtime.storage().resetData();
              runtime.serviceConnector.reset();
              runtime.serviceConnector.reconnect();
              firstOpenTime.set(startTime);
              appInstanceId.set(null);
            }
            // The current ids are always stored, so the next start-up compares against this run's
            // values.
            String currentGmpAppId = runtime.getIdentity().getGmpAppId();
            settings.checkThread();
            SharedPreferences.Editor edit2 = settings.getPreferences().edit();
            edit2.putString("gmp_app_id", currentGmpAppId);
            edit2.apply();
            AppMeasurementManager latestIdentity = runtime.getIdentity();
            latestIdentity.checkRegistered();
            String currentAdmobAppId = latestIdentity.admobAppId;
            settings.checkThread();
            SharedPreferences.Editor edit3 = settings.getPreferences().edit();
            edit3.putString("admob_app_id", currentAdmobAppId);
            edit3.apply();
          }
          // Without analytics storage consent, the stored app instance id is cleared before it is
          // handed to the consent component.
          if (!settings.getConsent().isGranted(analyticsType)) {
            appInstanceId.set(null);
          }
          AppRuntime.checkInitialized(consentComponent);
          consentComponent.setAppInstanceId(appInstanceId.get());
          AppRuntime.checkNotNull(utils);
          // Probes for the remote config class. If the class is absent, any stored feature
          // rollouts are logged and cleared.
          try {
            ((AppRuntime) utils.runtime).context.getClassLoader()
                .loadClass(
                    "com.google.firebase.remoteconfig.FirebaseRemoteConfig");
          } catch (ClassNotFoundException e) {
            PreferenceValue featureRollouts = settings.featureRollouts;
            if (!TextUtils.isEmpty(featureRollouts.get())) {
              AppRuntime.checkComponent(logger);
              logger.warn.log(
                  "Remote config removed with active feature rollouts");
              featureRollouts.set(null);
            }
          }

          boolean hasIds = true;
          if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())) {
            AppMeasurementManager currentIdentity = runtime.getIdentity();
            currentIdentity.checkRegistered();
            if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
              hasIds = false;
            }
          }
          if (hasIds) {
            boolean enabled = runtime.isEnabled();
            SharedPreferences sharedPreferences = settings.preferences;
            // The deferred-collection preference is written only once, when no value exists yet.
            // It stores the negation of the enabled state, and is skipped when the metadata marks
            // collection as deactivated.
            if (sharedPreferences == null
                || !sharedPreferences.contains("deferred_analytics_collection")) {
              Boolean deactivated = metadata.getBoolean("firebase_analytics_collection_deactivated");
              if (!(deactivated != null && deactivated.booleanValue())) {
                settings.setDeferredCollection(!enabled);
              }
            }
            if (enabled) {
              AppRuntime.checkInitialized(consentComponent);
              consentComponent.startCollection();
            }
            // The session manager is reset and queued events are restored from settings only when
            // at least one app id exists.
            ActivityTracker activityTracker = runtime.activityTracker;
            AppRuntime.checkInitialized(activityTracker);
            activityTracker.sessionManager.reset();
            runtime.remoteClient().requestAppInstanceId(new AtomicReference<>());
            runtime.remoteClient().restoreEvents(settings.pendingEvents.read());
          }
        }
        O3_2.a();
        if (metadata.isEnabled(null, AppFlags.triggerUrisEnabled)) {
          AppRuntime.checkNotNull(utils);
          utils.checkThread();
          if (utils.getTriggerMode() == 1L) {
            // The delay starts from the flag's seconds times 1000 plus 0 to 4999 random ms, minus
            // time since boot, with a floor of 500. For example, 30 s plus 2000 ms minus 10000 ms
            // elapsed gives 22000 ms. An hour after boot the result is 500.
            long triggerTime =
                ((Integer) AppFlags.triggerDelaySeconds.get(null)).intValue() * 1000L
                    + new Random().nextInt(5000);
            long max =
                Math.max(500L,
                    triggerTime - SystemClock.elapsedRealtime());
            // Only delays above the 500 ms floor are logged. The task is scheduled either way.
            if (max > 500L) {
              AppRuntime.checkComponent(logger);
              logger.verbose.logValue(
                  Long.valueOf(max),
                  "Waiting to fetch trigger URIs until some time after boot. Delay i"
                          + "n millis");
            }
            AppRuntime.checkInitialized(consentComponent);
            consentComponent.checkThread();
            // The trigger task is created once per consent component and rescheduled on every
            // start-up.
            if (consentComponent.triggerTask == null) {
              consentComponent.triggerTask =
                  new ThemeTypography(consentComponent, consentRuntime, 0);
            }
            consentComponent.triggerTask.schedule(max);
          }
        }
        // Marks setup as done. This is reached only when every earlier step completed without
        // throwing.
        settings.setupDone.set(true);
        return;
      }
      case 3: {
        ServiceTask task = (ServiceTask) target;
        task.engine.checkStarted();

        ServiceRequest request = (ServiceRequest) argument;
        // A null value clears the property and any other value sets it. Both require stored app
        // info for the request's app id; without it the request is dropped.
        Object value = request.value.zza();
        TaskQueue queue = task.engine;
        if (value == null) {
          String appId = request.appId;
          Preconditions.checkNotNull(appId);
          PropertyRecord inputProject = queue.getAppInfo(appId);
          if (inputProject != null) {
            queue.clearProperty(request, inputProject);
          }
        } else {
          String appId = request.appId;
          Preconditions.checkNotNull(appId);
          PropertyRecord inputProject = queue.getAppInfo(appId);
          if (inputProject != null) {
            queue.setProperty(request, inputProject);
          }
        }

        return;
      }
      case 4: {
        ConsentComponent consentComponent = ((AppMeasurementDynamiteService) target).d.consent;
        AppRuntime.checkInitialized(consentComponent);
        EventInterceptor eventInterceptor = ((EventInterceptor) argument);
        consentComponent.checkThread();
        consentComponent.checkRegistered();
        EventInterceptor eventInterceptor2 = consentComponent.eventInterceptor;
        // Installing the same interceptor again is allowed, and so is replacing none. Replacing a
        // different existing one fails the state check.
        if (eventInterceptor != eventInterceptor2) {
          Preconditions.checkState("EventInterceptor already set.", eventInterceptor2 == null);
        }
        consentComponent.eventInterceptor = eventInterceptor;
        return;
      }
      case 5: {
        ConsentComponent consentComponent = ((ConsentComponent) target);
        AppComponentBase owner = consentComponent.owner();

        // The session id is null when analytics storage consent is denied, when the session has
        // expired at the current time, or when the stored id is 0.
        Long sessionId;
        if (!owner
                .settings()
                .getConsent()
                .isGranted(ConsentType.ANALYTICS_STORAGE)) {
          owner.logger().notice.log("Analytics storage consent denied; will not get session id");
          sessionId = null;
        } else {
          SettingsStore ownerSettings = owner.settings();
          if (!ownerSettings.isSessionExpired(System.currentTimeMillis())
              && owner.settings().sessionId.get() != 0L) {
            sessionId = owner.settings().sessionId.get();
          } else {
            sessionId = null;
          }
        }

        AppRuntime runtime = (AppRuntime) consentComponent.runtime;
        com.google.android.gms.internal.measurement.V_2 callback =
            ((com.google.android.gms.internal.measurement.V_2) argument);

        // A valid id is sent through utils. A null id is reported to the callback directly, and a
        // RemoteException there is only logged.
        if (sessionId != null) {
          MeasurementUtils utils = runtime.utils;
          AppRuntime.checkNotNull(utils);
          utils.sendLong(callback, sessionId);
        } else {
          try {
            callback.e(null);
          } catch (RemoteException e) {
            AppLogger logger = runtime.logger;
            AppRuntime.checkComponent(logger);
            logger.error.logValue(e, "getSessionId failed with exception");
          }
        }

        return;
      }
      case 6: {
        applyDmaConsent();
        return;
      }
      case 7: {
        MeasurementUtils utils =
            ((AppMeasurementDynamiteService) target).d.utils;
        AppRuntime.checkNotNull(utils);

        AppRuntime runtime = ((AppMeasurementDynamiteService) target).d;
        // A null `measurementEnabled` is reported as false.
        boolean measurementEnabled =
            runtime.measurementEnabled != null && runtime.measurementEnabled;
        utils.sendBoolean(
            ((com.google.android.gms.internal.measurement.V_2) argument), measurementEnabled);
        return;
      }
      case 8: {
        sendCurrentScreen();
        return;
      }
      case 9: {
        onServiceConnected();
        return;
      }
      case 10: {
        ServiceConnectionHolder connectionHolder =
            ((ServiceConnectionHolder) target);
        ServiceConnector connector = connectionHolder.target;
        // The lost service is always dropped first. The queue is processed unless the reconnect
        // flag is on and the failure code is 7777.
        connector.service = null;

        if (!((AppRuntime) connector.runtime).metadata.isEnabled(null, AppFlags.reconnectCheck)
          || ((ServiceResult) argument).errorCode != 7777) {
          connectionHolder.target.processQueue();
        }

        return;
      }
      case 11: {
        enqueuePending();
        return;
      }
      case 12: {
        runContinuation();
        return;
      }
      case 13: {
        notifyComplete();
        return;
      }
      case 14: {
        notifySuccess();
        return;
      }
      case 15: {
        runCallable();
        return;
      }
      case 16: {
        // Resumes the continuation with a failure built from the throwable in `target`.
        CoroutineUtils.intercepted((CancellableContinuation) argument)
    .resumeWith(ResultKt.createFailure((Throwable) target));
        return;
      }
      case 17: {
        scheduleWork();
        return;
      }
      case 18: {
        ((Acceptor) argument).accept(target);
        return;
      }
      case 19: {
        runAndScheduleNext();
        return;
      }
      case 20: {
        updateState();
        return;
      }
      case 21: {
        dispatchEvent();
        return;
      }
      case 22: {
        openOverflow();
        return;
      }
      default: {
        // Aggregates pending on-device face detection latencies. For each request key it
        // summarizes the values, builds an event through `target`, and publishes it on ML Kit's
        // worker executor. The pending entry is then removed.
        FaceStatsCollector collector1 = ((FaceStatsCollector) argument);
        HashMap pending = collector1.pending;
        FaceStatsType statsType = FaceStatsType.AGGREGATED_ON_DEVICE_FACE_DETECTION;
        FaceStatsEntry collectorBuilder1 = ((FaceStatsEntry) pending.get(statsType));
        if (collectorBuilder1 != null) {
          FaceStatsSet keys = collectorBuilder1.keySet;
          // The key view is created lazily and cached on the entry.
          if (keys == null) {
            FaceStatsMap map = collectorBuilder1.map;
            keys = new FaceStatsSet(collectorBuilder1, map);
            collectorBuilder1.keySet = keys;
          }
          for (Object savedRequest : keys) {

            FaceStatsList statsList;
            Collection collection = (Collection)
                collectorBuilder1.map.get(savedRequest);
            // A key with no stored values gets an empty list of capacity 3 instead of null.
            if (collection == null) {
              collection = new ArrayList(3);
            }
            List values = (List) collection;
            // RandomAccess lists get the random-access wrapper, and other lists the plain one.
            if (values instanceof RandomAccess) {
              statsList = new
                  FaceStatsRandomList(collectorBuilder1, savedRequest, values, null);
            } else {
              statsList = new
                  FaceStatsList(collectorBuilder1, savedRequest, values, null);
            }

            // The values are copied and sorted ascending before the summary statistics are taken.
            ArrayList<Long> arrayList = new ArrayList(statsList);
            Collections.sort(arrayList);
            StatsSummary collectionStats = new StatsSummary();
            long j = 0L;
            for (Long elementTime : arrayList) {
              j += elementTime;
            }
            // The mean uses integer division, so [10, 20, 40] gives 70 / 3 = 23. Each statistic is
            // masked with Long.MAX_VALUE, which clears the sign bit.
            collectionStats.mean = (j
                    / arrayList.size())
                & 9223372036854775807L;
            collectionStats.max = FaceStatsCollector.percentile(arrayList, 100.0) & 9223372036854775807L;
            collectionStats.p75 = FaceStatsCollector.percentile(arrayList, 75.0) & 9223372036854775807L;
            collectionStats.p50 = FaceStatsCollector.percentile(arrayList, 50.0) & 9223372036854775807L;
            collectionStats.p25 = FaceStatsCollector.percentile(arrayList, 25.0) & 9223372036854775807L;
            collectionStats.min = FaceStatsCollector.percentile(arrayList, 0.0) & 9223372036854775807L;
            CameraIconProvider iconProvider = new CameraIconProvider(collectionStats);

            int size = arrayList.size();
            StatsEvent event = ((zzg)
                target).zza(savedRequest, size, iconProvider);

            String label = collector1.getLabel();

            // Publishing happens on ML Kit's worker thread, so this loop does not wait for it.
            MLTaskExecutor.workerThreadExecutor().execute(new ResultPublisher(collector1,
                event, statsType, label, 13));
          }

          // The face detection entry is removed after every key is processed, so the same values
          // are not reported again.
          pending.remove(statsType);
        }
      }
    }
  }
}
