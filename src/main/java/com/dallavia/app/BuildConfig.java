/*
 * Build-time constants of the app (the Gradle-generated class this project had no build for).
 * No API key is built in: the key comes from the user's settings.
 */
package com.dallavia.app;

public final class BuildConfig {
    public static final String OPENAI_API_KEY = "";
}
