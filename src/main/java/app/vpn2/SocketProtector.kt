/*
 * Listens on a local socket in the service's files directory for requests to exempt a socket from
 * the VPN. Each request is one byte, plus a file descriptor passed as ancillary data. The
 * descriptor is protected through the VpnService, or bound to the network from networkProvider if
 * that fails. The listener then closes its copy of the descriptor and writes one status byte back.
 */
package app.vpn2

import android.annotation.SuppressLint
import android.net.LocalSocket
import android.net.Network
import android.net.VpnService
import android.os.Build
import android.util.Log
import app.logging.Logger2
import app.net.LocalSocketListener
import com.evnozo.ss.JniHelper
import java.io.File
import java.io.FileDescriptor

class SocketProtector(private val service: VpnService, private val networkProvider : () -> Network?) : LocalSocketListener(
        File(service.filesDir, "protect_path"), "VpnThread") {

    override fun accept(socket: LocalSocket): Boolean {
        // A read of -1 means the peer closed before sending anything. A read exception also ends
        // the request, and in both cases no reply is written.
        if (try {
                    socket.inputStream.read() == -1
                } catch (e : Exception) {
                    Logger2.withTag(tag).log(Log.ERROR,e,"Socket.InputStream.read")
                    return false
                }) {
            return false
        }
        return socket.runCatching {
            // single() throws unless exactly one descriptor arrived. runCatching catches that, it
            // is logged as a receive error, and the reply becomes 1.
            val fd = ancillaryFileDescriptors.single()
            val intFd = getIntMethod.invoke(fd) as Int
            try {
                val network = networkProvider()
                when {
                    service.protect(intFd) -> {
                        Logger2.withTag(tag).i("protect success")
                        true
                    }
                    // Network.bindSocket(FileDescriptor) needs API 23, so on older devices a
                    // failed protect falls straight to the failure branch.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && network != null -> {
                        network.bindSocket(fd)
                        true
                    }
                    else -> {
                        Logger2.withTag(tag).warn("protect failed")
                        false
                    }
                }
            } catch (e: Throwable) {
                Logger2.withTag(tag).log(Log.ERROR,e, "Error when protect socket")
                false
            } finally {
                // The received descriptor is this process's own copy. It is closed whether
                // protecting succeeded, failed or threw.
                JniHelper.close(intFd)
            }
        }.onFailure {
            Logger2.withTag(tag).log(Log.ERROR,it, "Error when receiving ancillary fd")
        }.getOrDefault(false).also {
            runCatching {
                // reply 0 when the socket was protected, 1 otherwise
                socket.outputStream.write(if (it) 0 else 1)
            }.onFailure {
                Logger2.withTag(tag).log(Log.ERROR,it, "Error when returning result in protect")
                // This non-local return makes accept return false whenever the status byte cannot
                // be written, even if protecting succeeded.
                return false
            }
        }
    }

    companion object {
        /**
         * The hidden getInt$ method is reached by reflection to get the raw int that protect and
         * JniHelper.close take.
         */
        @SuppressLint("DiscouragedPrivateApi")
        private val getIntMethod = FileDescriptor::class.java.getDeclaredMethod("getInt\$")
    }
}
