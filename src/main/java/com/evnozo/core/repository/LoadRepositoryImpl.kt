/*
 * Downloads a URL into the file at desFile and returns that path on success. The network step
 * first builds a Resource holding the response body. Any non-zero code is returned early with its
 * data cleared. The body is then streamed to the file on the IO dispatcher. A write failure is
 * logged and becomes code -6 "unknown-download".
 */
package com.evnozo.core.repository

import api.ApiService
import app.logging.Logger2
import errors.ErrorMapper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import com.evnozo.core.repository.common.Resource

class LoadRepositoryImpl(private val api: ApiService) : ClientKeyRepository {
    override suspend fun fetchClientKey(url: String, desFile: String): Resource<String> {
        // Only IOException is caught here; any other exception from the call propagates to the
        // caller.
        val response: Resource<ResponseBody> = try {
            val resp = api.fetchUrlResponse(url)
            if (resp.isSuccessful) {
                Resource(
                    code = 0,
                    data = resp.body(),
                    body = resp.raw().headers
                )
            } else {
                Logger2.withTag("HttpError").log("requestOriginal 失败")
                Resource(
                    code = -6,
                    message = "direct http code:${resp.raw().code}"
                )
            }
        } catch (e: IOException) {
            ErrorMapper.fromException(e)
        }
        if (response.code != 0) {
            // Pass the failure on without its data
            return response.withData(null)
        }
        val f = File(desFile)
        // A successful response with a null body yields -6 "empty-download" before the file is
        // touched.
        val body = response.data ?: return Resource(code = -6, message = "empty-download")
        val written = withContext(Dispatchers.IO) {
            runCatching {
                // FileOutputStream truncates an existing file, so earlier content is replaced
                // rather than appended.
                if (!f.exists()) {
                    f.createNewFile()
                }
                // Both streams are closed by use even if copying throws; data moves in 1024-byte
                // chunks.
                body.source().inputStream().use { inputStream ->
                    FileOutputStream(f).use { outputStream ->
                        inputStream.copyTo(outputStream, 1024)
                    }
                }
            }.onFailure { error ->
                Logger2.withTag("LoadRepository").log("write $error")
            }.isSuccess
        }
        // On success the data is the destination path, not the downloaded content.
        return if (written) {
            Resource(0, data = desFile)
        } else {
            Resource(
                code = -6,
                message = "unknown-download"
            )
        }
    }
}
