package com.evnozo.core.repository

import app.logging.Logger2
import com.evnozo.core.repository.entity.AclFileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Downloads each acl file whose server copy changed since its record into the record folder's
 * parent (the files dir, where ProfileBuilder reads "<route>.acl"); the record keeps its updated_at.
 */
suspend fun AclFileRepository.syncAclFiles(files: List<AclFileInfo>?, recordPath: String) = withContext(Dispatchers.IO) {
    for (info in files.orEmpty()) {
        val record = File(recordPath, info.filename)
        if (record.exists() && record.readText() == info.updateAt) continue
        try {
            File(File(recordPath).parentFile, info.filename).writeBytes(URL(info.url).readBytes())
            record.writeText(info.updateAt)
        } catch (e: IOException) {
            Logger2.withTag("AclFileSync").log("download failed ${info.filename}: ${e.message}")
        }
    }
}
