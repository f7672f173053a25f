/*
 * Keeps the user's Gemini API key in a private SharedPreferences file. apiKey is a flow of the
 * stored key for screens; getKey() and apiKey() give the key requests use (the stored one, else
 * the build's key) and read the file on every call, so a key changed elsewhere applies to the
 * next request. The same class is built by the dependency provider as
 * the app's local store.
 */
package app.security

import android.content.Context
import android.content.SharedPreferences
import com.dallavia.app.BuildConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ApiKeyStore(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val _apiKey = MutableStateFlow(readKey())

    /** The stored key, blank when none is stored. */
    val apiKey: StateFlow<String> = _apiKey.asStateFlow()

    // Held in a field: SharedPreferences keeps its listeners only weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
        if (changed == null || changed == KEY_API_KEY) _apiKey.value = readKey()
    }

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    fun getKey(): String = readKey().ifBlank { BuildConfig.OPENAI_API_KEY }

    fun apiKey(): String = getKey()

    private fun readKey(): String = prefs.getString(KEY_API_KEY, null).orEmpty().trim()

    companion object {
        const val PREFS_NAME = "dallavia_api_keys"
        const val KEY_API_KEY = "gemini_api_key"
    }
}
