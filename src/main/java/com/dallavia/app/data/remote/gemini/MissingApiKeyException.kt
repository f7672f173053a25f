/*
 * Thrown before any request when no Gemini API key is stored; the message is shown to the user.
 */
package com.dallavia.app.data.remote.gemini

class MissingApiKeyException :
    IllegalStateException("Add your Gemini API key in Settings to use the AI features.")
