/*
 * Retrofit interface for the Gemini generateContent endpoint. The key travels in the
 * x-goog-api-key header, so it never appears in a logged URL. The raw Response is returned so the
 * client can read the status code and error body itself.
 */
package com.dallavia.app.data.remote.gemini

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface GeminiApiService {
    @POST("v1beta/models/{model}:generateContent")
    suspend fun generateContent(
        @Path("model") model: String,
        @Header("x-goog-api-key") apiKey: String,
        @Body request: GeminiGenerateRequest,
    ): Response<GeminiGenerateResponse>
}
