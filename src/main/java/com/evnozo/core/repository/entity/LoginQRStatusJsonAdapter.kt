/*
 * Converts LoginQRStatus to and from JSON by handing each field to a Moshi adapter obtained once
 * in the constructor. Writing emits status and then user_info. Reading walks the object's keys,
 * matches them against a prebuilt options table and skips any other key. Reading requires status
 * to be present and non-null, while user_info may be absent or null.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LoginQRStatusJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginQRStatus>() {
  /**
   * The index order here must match the when branches in fromJson, where 0 is status and 1 is
   * user_info.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "user_info")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "status")

  private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java,
      emptySet(), "userInfo")

  public override fun toString(): String = "GeneratedJsonAdapter(LoginQRStatus)"

  public override fun toJson(writer: JsonWriter, value: LoginQRStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("user_info")
    nullableUserInfoAdapter.toJson(writer, value.userInfo)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): LoginQRStatus {
    var status: Int? = null
    var userInfo: UserInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = intAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        1 -> userInfo = nullableUserInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the status key never appeared, status is still null here, and this is reported as a
    // missing property rather than as an unexpected null.
    if (status == null) {
      throw Util.missingProperty("status", "status", reader)
    }
    return LoginQRStatus(
        status = status,
        userInfo = userInfo,
    )
  }
}
