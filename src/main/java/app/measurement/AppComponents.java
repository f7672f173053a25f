/*
 * Services a component reads from its runtime: context, logger, task runner, clock and app info.
 */
package app.measurement;

import android.content.Context;

import app.env.AppInfo;
import app.time.Clock;

public interface AppComponents {
    Context getContext();

    AppLogger getLogger();

    TaskRunner getTaskRunner();

    Clock getClock();

    AppInfo getAppInfo();
}
