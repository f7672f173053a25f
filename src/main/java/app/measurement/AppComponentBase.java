/*
 * Base for components that keep one object in value and read shared services from it. The
 * accessors rely on the AppRuntime constructor: each casts value to AppRuntime and returns one of
 * its fields. The logger and task runner are checked with requireSet before they are returned, and
 * the settings and session with requireReady. The other two constructors store a
 * ComposeNodeUpdater result or a Class instead, for subclasses that only use the abstract parsing,
 * state and verify methods.
 */
package app.measurement;

import android.content.Context;

import app.compose.ComposeNodeUpdater;
import app.env.AppInfo;
import app.time.Clock;
import app.ui.Callback;
import app.util.Checks;

import com.google.crypto.tink.shaded.protobuf.B_2;
import com.google.crypto.tink.shaded.protobuf.a_2;
import com.google.crypto.tink.shaded.protobuf.h_2;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;

public abstract class AppComponentBase implements AppComponents {
    /**
     * Every accessor below casts this to AppRuntime, so they throw ClassCastException when the
     * no-argument or Class constructor was used.
     */
    public final Object value;

    public AppComponentBase(AppRuntime runtime) {
        Checks.checkNotNull(runtime);
        value = runtime;
    }

    public AppComponentBase() {
        value = ComposeNodeUpdater.create(Boolean.FALSE);
    }

    public AppComponentBase(Class cls) {
        value = cls;
    }

    @Override
    public AppLogger getLogger() {
        AppLogger logger = ((AppRuntime) value).logger;
        AppRuntime.requireSet(logger);
        return logger;
    }

    public abstract a_2 transform(a_2 origin);

    @Override
    public TaskRunner getTaskRunner() {
        TaskRunner taskRunner = ((AppRuntime) value).taskRunner;
        AppRuntime.requireSet(taskRunner);
        return taskRunner;
    }

    public abstract Object readState();

    public abstract Object writeState();

    public Map getExtras() {
        return Collections.emptyMap();
    }

    public abstract a_2 parseFrom(h_2 data) throws B_2;

    public abstract void applyValue(Object values);

    public abstract void setCallback(Callback callback);

    public abstract void reset();

    public abstract void verify(a_2 values) throws GeneralSecurityException;

    /**
     * Uses the same requireSet guard as getTaskRunner, then flushes the runner.
     */
    public void flush() {
        TaskRunner taskRunner = ((AppRuntime) value).taskRunner;
        AppRuntime.requireSet(taskRunner);
        taskRunner.flush();
    }

    public SettingsStore getSettings() {
        SettingsStore settings = ((AppRuntime) value).settings;
        AppRuntime.requireReady(settings);
        return settings;
    }

    public Session getSession() {
        Session session = ((AppRuntime) value).session;
        AppRuntime.requireReady(session);
        return session;
    }

    /**
     * Context, clock and app info are returned with no guard, unlike the accessors above.
     */
    @Override
    public Context getContext() {
        return ((AppRuntime) value).context;
    }

    @Override
    public Clock getClock() {
        return ((AppRuntime) value).clock;
    }

    @Override
    public AppInfo getAppInfo() {
        return ((AppRuntime) value).appInfo;
    }
}
