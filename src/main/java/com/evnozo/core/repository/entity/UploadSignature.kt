/*
 * Two mutable strings read from JSON, each empty when its key is absent.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadSignature(
    @Json(name = "aws_upload_url") var uploadUrl: String = "",
    @Json(name = "file_url") var fileUrl: String = ""
)
