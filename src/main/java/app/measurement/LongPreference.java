/*
 * Caches one long from the store's SharedPreferences under a fixed key, reading it lazily and
 * writing changes through.
 */
package app.measurement;

import android.content.SharedPreferences;

import app.common.Checks;

public final class LongPreference
{
    public final SettingsStore store;
    public final String key;
    public final long defaultValue;
    public boolean loaded;
    public long value;

    public LongPreference(SettingsStore store, String key, long defaultValue)
    {
        this.store = store;
        Checks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue()
    {
        // Reads only on the first call; after that the cached value is returned even if the
        // preference changes elsewhere.
        if (!loaded)
        {
            loaded = true;
            value = store.getPreferences().getLong(key, defaultValue);
        }
        return value;
    }

    public final void setValue(long value)
    {
        SharedPreferences.Editor editor = store.getPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
        // loaded stays unchanged here; a later first read still gets this value, because apply
        // updates the in-memory preferences at once.
        this.value = value;
    }
}
