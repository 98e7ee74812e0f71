/*
 * Brings local ACL files up to date. For each entry, the stored update time is read from a record
 * file on the IO dispatcher and compared with the entry's updateAtMillis, and only newer entries
 * are downloaded, in coroutines launched on the given scope. A successful download writes the new
 * time back to the record, so the next pass skips that file. A failed one leaves the record
 * unchanged, so the next pass retries it.
 */
package app.quicktile

import app.logging.Logger2
import com.evnozo.core.app.service.InitializationService
import com.evnozo.core.app.service.InitializationService.ScopedFile
import com.evnozo.core.repository.entity.AclFileInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val log get() = Logger2.tag("InitializationService")

class AclSyncCoroutine(
  private val scope: CoroutineScope,
  private val files: List<AclFileInfo>?,
  private val service: InitializationService,
) {

  /**
   * 基于文件时间戳检测 ACL 文件需要更新与否
   */
  suspend fun loadAclFiles() {
    // A null list means there is nothing to check, so the method returns at once.
    val list = files ?: return
    for (aclFileInfo in list) {
      val target =
        ScopedFile(service.aclRecordPathLazy.value, aclFileInfo.filename)
      val lastUpdate = withContext(Dispatchers.IO) {
        UpdateTimeReadCoroutine(target).read()
      }
      // A missing or unreadable record reads as 0, so any positive updateAtMillis forces a
      // download. For example, a stored 1000 against 2000 downloads, and 2000 against 2000 skips.
      if (lastUpdate < aclFileInfo.updateAtMillis) {
        scope.launch {
          AclDownloadCoroutine(
            info = aclFileInfo, target = target, service = service
          ).download(this)
        }
      } else {
        log.info("${aclFileInfo.filename} 跳过更新 last=$lastUpdate")
      }
    }
  }

  private class UpdateTimeReadCoroutine(private val target: ScopedFile) {
    /**
     * 读取本地 ACL 文件更新时间
     */
    fun read(): Long {
      if (!target.file.exists()) return 0L
      return runCatching {
        target.file.inputStream().reader().use {
          // Only the first line counts, and it must parse as a Long. An empty file, non-numeric
          // text or a read error all fall back to 0.
          it.readLines().firstOrNull()?.toLongOrNull()
        }
      }.onFailure {
        log.error("readUpdateTime $it")
      }.getOrNull() ?: 0L
    }
  }

  private class AclDownloadCoroutine(
    private val info: AclFileInfo,
    private val target: ScopedFile,
    private val service: InitializationService,
  ) {

    /**
     * 下载 ACL 文件，下载成功后保存 ACL 文件更新时间戳
     */
    suspend fun download(scope: CoroutineScope) {
      log.info("下载 ${info.filename}")
      val file = File(service.filesDirLazy.value, info.filename)
      val result = service.settingsRepositoryLazy.value.fetchClientKey(
        url = info.url, desFile = file.absolutePath
      )
      // Code 0 is taken as success, and only then is the timestamp recorded, so a failed fetch is
      // tried again on the next pass.
      if (result.code == 0) {
        val msg = "${info.filename} 下载到 ${file.absolutePath} size=${file.length()}"
        log.info(msg)
        scope.launch(Dispatchers.IO) {
          AclTimestampSaveCoroutine(target = target, info = info).save()
        }
      } else {
        log.info("${info.filename} 下载失败")
      }
    }

    /**
     * 保存 ACL 文件更新时间
     */
    private class AclTimestampSaveCoroutine(
      private val target: ScopedFile, private val info: AclFileInfo
    ) {
      fun save() {
        val value = info.updateAtMillis
        try {
          // Overwrites the record with the time as decimal text, the form read() parses back.
          // Errors here are only logged, which leaves the old time in place.
          target.file.outputStream().writer().use {
            it.write(value.toString())
          }
        } catch (e: Throwable) {
          log.error("save $e")
        }
      }
    }

  }

}
