/*
 * Sends a batch synchronously as a JSON POST to the configured url, inside a Single, and turns the
 * HTTP status into a CAERequestResult that tells the caller whether to keep or drop the batch.
 */
package dosh.cae

import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import dosh.cae.CAERequestResult.NonRetrievableError
import dosh.cae.CAERequestResult.RetrievableError
import dosh.cae.CAERequestResult.Success
import dosh.cae.dto.CAEBatch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import rx.Single

class CAESender(
    private val gson: Gson,
    private val okHttpClient: OkHttpClient,
    private val url: String
) {

    fun sendBatch(caeBatch: CAEBatch): Single<CAERequestResult> {
        return Single.fromCallable {
            val body = gson.toJson(caeBatch).toRequestBody(MEDIA_TYPE)
            val request = Request
                .Builder()
                .url(url)
                .post(body)
                .build()
            val response = okHttpClient.newCall(request).execute()
            // For example, 204 gives Success, 429 gives RetrievableError, 404 gives
            // NonRetrievableError, and 500 or 302 gives RetrievableError.
            val result: CAERequestResult = when (response.code) {
                in 200..299 -> Success
                // This is checked before the 400..499 range so that rate limiting stays retryable.
                ERROR_CODE_RATE_LIMIT -> RetrievableError
                in 400..499 -> NonRetrievableError(RuntimeException("${response.code} error"))
                else -> RetrievableError
            }
            // Releases the connection and its body to the pool.
            response.close()
            result
        }.onErrorReturn {
            // Any exception in the callable, such as an IO failure from execute, becomes
            // RetrievableError so the batch is retried.
            RetrievableError
        }
    }

    companion object {
        @VisibleForTesting
        const val ERROR_CODE_RATE_LIMIT = 429
        private val MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
    }
}
