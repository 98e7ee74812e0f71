// Stand-in for the VPN core's native helper (com.evnozo.ss.JniHelper, libjni): closes a raw file descriptor.
package com.evnozo.ss;

import android.os.ParcelFileDescriptor;

public final class JniHelper {
    private JniHelper() {}

    public static void close(int fd) {
        try {
            ParcelFileDescriptor.adoptFd(fd).close();
        } catch (java.io.IOException ignored) {
        }
    }
}
