/*
 * Fails each call at once with NetworkUnavailableException, an IOException, when the injected
 * ConfigProvider's isEnabled() returns false. Otherwise it passes the request on unchanged.
 */
package app.net.interceptors;

import app.config.ConfigProvider;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络检测
 */
public final class NetworkCheckInterceptor implements Interceptor {

    public static final class NetworkUnavailableException extends IOException {

        public NetworkUnavailableException() {
            super("unknown network");
        }
    }

    public final ConfigProvider networkMonitor;

    public NetworkCheckInterceptor(ConfigProvider monitor) {
        this.networkMonitor = monitor;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The check runs before proceed, so no request is sent when it fails.
        if(!networkMonitor.isEnabled()) {
            throw new NetworkUnavailableException();
        }

        return chain.proceed(chain.request());
    }
}
