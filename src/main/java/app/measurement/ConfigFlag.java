/*
 * A named configuration value with a default, an optional provider and a cached copy. getValue
 * returns a non-null argument unchanged, returns the default before Bootstrap.instance exists, and
 * returns the cache or the default on the main thread. Off the main thread it refreshes the cache
 * of every flag in ConfigFlags.flags from their providers, then loads this flag's value again from
 * its own provider.
 */
package app.measurement;

import app.env.AppInfo;

import java.util.Iterator;
import java.util.List;

public final class ConfigFlag {

    /**
     * Shared by all flags; guards reads and writes of every cachedValue.
     */
    public static final Object lock = new Object();
    public volatile Object cachedValue;
    public final String name;
    public final DeleteClothingItemsCoroutine valueProvider;
    public final Object defaultValue;
    public final Object cacheLock;

    public ConfigFlag(String name, Object arbitrary, DeleteClothingItemsCoroutine callback) {
        cacheLock = new Object();
        cachedValue = null;

        this.name = name;
        defaultValue = arbitrary;
        valueProvider = callback;
    }

    public final Object getValue(Object localObj) {
        synchronized (cacheLock) {}
        if (localObj != null) {
            return localObj;
        }
        
        if (Bootstrap.instance == null) {
            return defaultValue;
        }
        
        synchronized (lock) {
            if (AppInfo.isMainThread()) {
                Object result = cachedValue != null ? cachedValue : defaultValue;
                return result;
            }
        }
        
        try {
            List flags = ConfigFlags.flags;
            Iterator iterator = flags.iterator();
            
            while (iterator.hasNext()) {
                ConfigFlag flag = (ConfigFlag) iterator.next();
                if (AppInfo.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                
                // A provider that throws IllegalStateException leaves null in that flag's cache,
                // while a SecurityException ends the whole refresh and leaves the remaining flags
                // unchanged.
                Object flagValue = null;
                try {
                    DeleteClothingItemsCoroutine coroutine = flag.valueProvider;
                    if (coroutine != null) {
                        flagValue = coroutine.load();
                    }
                } catch (IllegalStateException e) {
                }
                
                synchronized (lock) {
                    flag.cachedValue = flagValue;
                }
            }
        } catch (SecurityException e) {
        }
        
        // The returned value comes from a fresh load, not from the refreshed cache, and falls back
        // to the default when there is no provider or the load throws.
        DeleteClothingItemsCoroutine finalProvider = valueProvider;
        if (finalProvider == null) {
            Object result = defaultValue;
            return result;
        }
        
        try {
            return finalProvider.load();
        } catch (SecurityException e) {
            return defaultValue;
        }
        catch (IllegalStateException e)
        {
            return defaultValue;
        }
    }
}
