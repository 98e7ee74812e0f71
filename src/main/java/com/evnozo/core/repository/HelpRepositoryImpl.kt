/*
 * Implements the help and feedback repository on top of ApiService, turning each call into a
 * Resource whose code 0 means success. Any other code comes from the response or from ErrorMapper.
 * Simple fetches wrap a single API call. The two upload flows chain three steps and stop at the
 * first non-zero code: get an upload slot, send the bytes to its uploadUrl, then pass its fileUrl
 * on. Failures keep their code and message but drop their data through withData.
 */
package com.evnozo.core.repository

import api.ApiService
import app.logging.Logger2
import com.evnozo.core.repository.entity.FaqDetail
import com.evnozo.core.repository.entity.FaqType
import com.evnozo.core.repository.entity.FeedbackChat
import com.evnozo.core.repository.common.Resource
import errors.ErrorMapper
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class HelpRepositoryImpl(
   private val api: ApiService,
) : FeedbackRepository {

   override suspend fun fetchFeedbackChats(page: Int): Resource<List<FeedbackChat>> {
      return try {
         api.getFeedbackChatList(page).toResource()
      } catch (e: Exception) {
         // Exceptions from the request or its conversion are mapped rather than thrown, so callers
         // only need to inspect the code.
         ErrorMapper.map(e)
      }
   }

   // Requests an upload slot, uploads the image there, then posts its URL to the chat.
   override suspend fun submitFeedback(imagePath: String): Resource<Unit> {
      val result = try {
         // The extension is the text after the last dot, so "/tmp/shot.png" gives "png". A path
         // without a dot falls back to "jpg".
         api.getUploadFileUrl(
            type = "feedback-chat-images",
            fileExtension = imagePath.let { if (it.contains(".")) it.substring(it.lastIndexOf(".") + 1) else "jpg" }
         ).toResource()
      } catch (e: Exception) {
         ErrorMapper.map(e)
      }
      if (result.code != 0) {
          // Returning early keeps the failure code and message, and dropping the data lets the
          // result fit the Unit return type.
          return result.withData(null)
      }
      val file = File(imagePath)
      // The request body streams the file from disk when the request is sent, not here.
      val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())

      val uploadRes = try {
         // The !! relies on code 0 from the previous step meaning the slot data is present.
         val resp = api.uploadFile(result.data!!.uploadUrl, requestFile)
         if (resp.isSuccessful) {
            Resource(0, data = resp.body(), body = resp.raw().body)
         } else {
            Logger2.withTag("HttpError").log("requestOriginal 失败")
            // A non-2xx upload becomes code -6 with the HTTP status in the message, for example
            // "direct http code:403".
            Resource(code = -6, message = "direct http code:${resp.raw().code}")
         }

      } catch (e: IOException) {
         ErrorMapper.map(e)
      }
       if (uploadRes.code != 0) {
          return uploadRes.withData(null)
       }

      val sendRes = try {
         // The fileUrl, not the uploadUrl, is the address posted to the chat as an image message.
         api.sendFeedbackChat(content = result.data!!.fileUrl, contentType = "image").toResource()
      } catch (e : Exception){
         ErrorMapper.map(e)
      }
      return sendRes.withData(Unit)
   }

   override suspend fun replyFeedback(
      type: String,
      content: String,
   ): Resource<Unit> {
      val result = try {
         // The type is passed straight through as the message content type.
         api.sendFeedbackChat(content = content, contentType = type).toResource()
      } catch (e : Exception){
         ErrorMapper.map(e)
      }
      return result.withData(Unit)
   }

   override suspend fun fetchFaqDetails(typeId: Int): Resource<List<FaqDetail>> {
      return try {
         api.getFaqsByType(typeId).toResource()
      } catch (e: Exception) {
         ErrorMapper.map(e)
      }
   }

   // Requests an upload slot, uploads the log text there, then reports its URL.
   override suspend fun deleteFeedback(text: String): Resource<Unit> {
      val result = try {
         api.getUploadFileUrl(
            type = "log",
            fileExtension = "txt"
         ).toResource()
      } catch (e: Exception) {
         ErrorMapper.map(e)
      }
      if (result.code != 0) {
         return result.withData(null)
      }
      // The log text is sent as an in-memory plain-text body instead of a file.
      val requestBody = text.toRequestBody("text/plain".toMediaType())
      val uploadRes = try {
         val resp = api.uploadFile(result.data!!.uploadUrl, requestBody)
         if (resp.isSuccessful) {
            Resource(0, data = resp.body(), body = resp.raw().body)
         } else {
            Logger2.withTag("HttpError").log("requestOriginal 失败")
            Resource(code = -6, message = "direct http code:${resp.raw().code}")
         }

      } catch (e: IOException) {
         ErrorMapper.map(e)
      }
       if (uploadRes.code != 0) {
          return uploadRes.withData(null)
       }
      val sendRes = try {
         // The last step reports the uploaded fileUrl through uploadLogs and is judged only by its
         // HTTP status.
         val resp = api.uploadLogs(result.data!!.fileUrl)
         if (resp.isSuccessful) {
            Resource(0, data = resp.body(), body = resp.raw().body)
         } else {
            Logger2.withTag("HttpError").log("requestOriginal 失败")
            Resource(code = -6, message = "direct http code:${resp.raw().code}")
         }
      } catch (e: IOException) {
         ErrorMapper.map(e)
      }
      return sendRes.withData(Unit)
   }

   override suspend fun fetchFaqTypes(): Resource<List<FaqType>> {
      return try {
         api.getFaqTypes().toResource()
      } catch (e: Exception) {
         ErrorMapper.map(e)
      }
   }

   override suspend fun sendFeedback(title: String, content: String): Resource<Unit> {
      val result = try {
         val resp = api.sendFeedback(title, content)
         // Success needs both a 2xx status and a body code of 0, and any other response is left to
         // toResource to convert.
         if (resp.isSuccessful && resp.body()?.code == 0) {
            Resource(0, data = resp.body(), body = resp.raw().body)
         } else {
            Logger2.withTag("HttpError").log("requestOriginal 失败")
            resp.toResource()
         }

      } catch (e: IOException) {
         ErrorMapper.map(e)
      }
      // withData(Unit) discards the response body whatever the outcome.
      return result.withData(Unit)
   }
}
