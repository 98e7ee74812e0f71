/*
 * Asks the server for a channel's connection config and turns the answer into a ChannelStatus, and
 * also forwards guard calls to the API and the guard DAO. In probeChannel, the HTTP response or
 * any exception becomes a Resource. A nonzero code becomes a status with a reason string. Code 0
 * with data has its secret decoded and applied, is stored, and is returned. Any other outcome
 * gives the shared UNKNOWN status.
 */
package com.evnozo.core.repository

import api.ApiService
import app.channel3.ChannelSmart
import app.channel3.ChannelStatus
import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.ChannelConfig
import com.evnozo.core.repository.entity.ChannelSecret
import com.evnozo.core.repository.entity.GuardConfig
import crypto.SecretDecoder
import app.channel2.DaoHub
import errors.ErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger2
import com.evnozo.core.repository.common.Resource
import moshi.DeviceInfoProvider
import java.io.IOException

class ConnectionRepositoryImpl(
    val api: ApiService,
    private val db: DaoHub,
    val json: DeviceInfoProvider
) : ConnectionGuardRepository {

    override suspend fun probeChannel(
        channel: Channel,
        smartId: Int,
        enableWrite: Boolean
    ): ChannelStatus {
        val tagLabel = "tagId=${channel.tagId} id=${channel.id} smartId=$smartId"
        // Tag ids of zero or below count as missing. For example, tagId 0 with smartId 7 sends
        // (null, 7), while tagId 3 sends (3, null).
        val channelTag = channel.tagId.takeIf { it > 0 }
        // The smart id is only sent when no tag id is available
        val channelSmart = if (channelTag == null && smartId != 0) smartId else null

        val result: Resource<ChannelConfig> = try {
            val r = api.connectServer(channelTag, channelSmart)
            val irai = r.body()
            val code = r.code()
            val headers = r.headers()
            // The 401 and 204 branches come before the success branch, so a 204 yields code 0 with
            // no data, and probeChannel then returns UNKNOWN.
            val response: Resource<ChannelConfig> = when {
                code == 401 -> Resource(-2)
                code == 204 -> Resource(0, headers = headers)

                r.isSuccessful && irai != null && irai.code == 0 ->
                    Resource(0, irai.message, irai.data, headers)

                // A body with a nonzero code, or a failed status that still has a body, passes on
                // the server's own code and message.
                irai != null -> Resource(irai.code, irai.message, headers = headers)
                else -> Resource(-6, "http code:$code")
            }
            if (response.code != 0) {
                Logger2.withTag("HttpError").error("request 失败 code=${response.code} message=${response.message}")
            }
            response
        } catch (e: Exception) {
            // Exceptions from the request are turned into a Resource here instead of leaving
            // probeChannel.
            ErrorMapper.fromException(e)
        }

        if (result.code != 0) {
            Logger2.withTag(TAG).info("连接失败 $tagLabel")
            // Failure codes map to reason strings, for example 144 gives "refuse-vip" and 500
            // gives "undefined". The server message goes into the returned status.
            val reason = when (result.code) {
                -1 -> "canceled"
                -2 -> "auth"
                108 -> "not-found"
                109 -> "expired"
                // Codes 131 and 171 both report "device-limit", and 132 and 144 both report
                // "refuse-vip".
                131 -> "device-limit"
                171 -> "device-limit"
                132, 144 -> "refuse-vip"
                147 -> "refuse-svip"
                174 -> "refuse-empty"
                else -> "undefined"
            }
            return ChannelStatus(reason, null, result.message, 2)
        }

        val outcome = runCatching {
            // runCatching is inline, so this return leaves probeChannel itself, not just the
            // lambda.
            val config = result.data ?: return UNKNOWN
            // Decrypt and parse the channel secret off the main thread
            val secret = withContext(Dispatchers.IO) {
                json.moshi.adapter(ChannelSecret::class.java).fromJson(SecretDecoder.decode(config.config))
            }
            if (secret == null) {
                Logger2.withTag(TAG).error("解码无结果, $tagLabel")
                // This leaves only the lambda and throws nothing, so the method reaches UNKNOWN
                // without logging an exception.
                return@runCatching
            }
            Logger2.withTag(TAG).info("解码成功 $tagLabel")
            config.applySecret(secret)

            var config2 = config
            // For a tag-bound channel, the config keeps the caller's tagId and id.
            if (channel.tagId > 0) {
                config2 = config.copy(tagId = channel.tagId, id = channel.id)
            }

            // With tagId above zero, the state row is always written. Otherwise a row is saved
            // only when enableWrite is set, and saveConfig then gets a tagId of zero or below.
            if (channel.tagId > 0) {
                db.getChannelDao().insertSmartChannelState(config2.tagId, config2.server, config2.signalLevel, config2.isFavorite)
            } else if (enableWrite) {
                saveConfig(channel.tagId, config2)
            }

            return ChannelStatus(null, config2, null, 5)
        }
        // Failures from decoding, parsing or the DAO writes are caught by runCatching and end
        // here.
        if (outcome.exceptionOrNull() != null) {
            Logger2.withTag(TAG).error("解码异常, $tagLabel")
        }
        return UNKNOWN
    }

    /**
     * The first argument fills the row's first field, and the rest comes from the config.
     */
    suspend fun saveConfig(tagId: Int, channel: ChannelConfig) {
        db.getChannelDao().insertSmartChannel(ChannelSmart(tagId,channel.tagId,channel.channelId,channel.serverName,channel.location,channel.server,channel.signalLevel,channel.isFavorite))
    }

    companion object {
        private const val TAG = "ConnectionRepository"
        /**
         * Shared fallback status with code 6, used for every outcome that is neither a failure nor
         * a stored config.
         */
        val UNKNOWN = ChannelStatus("unknown", null, null, 6)
    }

    override suspend fun refreshGuard(): Resource<Unit> {
        val result: Resource<Any?> = try {
            val r = api.disconnectServer(0)
            if(r.isSuccessful) {
                Resource(0, data = r.body(), headers = r.headers())
            } else {
                Logger2.withTag("HttpError").error("requestOriginal 失败")
                Resource(-6, "direct http code:${r.code()}")
            }
        } catch (e: IOException) {
            ErrorMapper.fromException(e)
        }
        // The response body is dropped, and the result carries Unit as its data.
        return result.withData(Unit)
    }

    //Database

    override suspend fun saveGuardConfig(config: GuardConfig) {
        db.getGuardDao().insertGuardConfig(config)
    }

    override suspend fun loadGuardConfig() {
        db.getGuardDao().getAllGuardConfigs() // the suspending read: the synchronous one throws on the main thread, where connect runs
    }
}
