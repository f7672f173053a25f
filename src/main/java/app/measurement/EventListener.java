/*
 * Callback taking an event's name, origin and parameter Bundle.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener
{
    void onEvent(String eventName, String origin, Bundle params);
}
