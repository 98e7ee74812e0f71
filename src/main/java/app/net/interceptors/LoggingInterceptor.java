/*
 * Logs each call as two text blocks passed to the logger callback: one built from the request
 * before it is sent, and one from the response after it returns. Both blocks carry a sequence
 * number from requestCounter so they can be paired. Headers are listed through formatHeader with
 * redactedHeaders masked, and the URL is shown through urlForLog. When logBody is false, only
 * these lines are logged and the host is hashed. When it is true, the full URL and, where
 * isEncoded and isPrintableBody allow, the body text are included. The response is returned as
 * received, and body logging reads only buffered copies.
 */
package app.net.interceptors;

import api.HttpLogLambda;
import app.util.CoroutineUtils;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.Result;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import intents.IntentFactory;
import kotlin.io.CloseableKt;

/**
 * 请求日志
 */
public final class LoggingInterceptor implements Interceptor {

    /**
     * Also controls URL privacy: true prints the full URL, while false makes urlForLog replace the
     * host with its MD5.
     */
    public final boolean logBody;
    public final Function1<String, Unit> logger;
    /**
     * Header names whose values are masked in logs. Matching is exact and case-sensitive via
     * ArraysKt.contains. The array starts empty, so nothing is masked until it is reassigned.
     */
    public String[] redactedHeaders;
    //计数
    public final AtomicLong requestCounter;

    public LoggingInterceptor(HttpLogLambda logger, boolean logBody) {
        this.logBody = logBody;
        this.logger = logger;
        this.redactedHeaders = new String[0];
        this.requestCounter = new AtomicLong();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String reqId = String.valueOf(requestCounter.getAndIncrement());
        Request request = chain.request();

        StringBuilder builder = new StringBuilder();
        RequestBody body = request.body();

        builder.append(new StringBuilder("Request[" + reqId + ", " + request.method() + "] ").append(urlForLog(request.url())).toString());
        builder.append('\n');

        Iterator<Pair<String, String>> headers = request.headers().iterator();

        while(headers.hasNext()) {
            builder.append(formatHeader(headers.next()));
            builder.append('\n');
        }

        // Prints null when there is no body, and -1 when the body's length is unknown.
        builder.append("content-length: " + String.valueOf(body != null ? Long.valueOf(body.contentLength()) : null));
        builder.append('\n');

        if(logBody) {
            String bodyStr;

            if(body == null) {
                bodyStr = "null body";

            } else if(isEncoded(request.headers())) {
                bodyStr = "encoded body omitted";

            } else if(body.isDuplex() || body.isOneShot()) {
                // Writing a one-shot or duplex body into a buffer would consume it before the real
                // send, so it is skipped.
                bodyStr = "one-shot or duplex body omitted";

            } else {
                Buffer buffer = new Buffer();
                // Copies a repeatable body into a local buffer. The body is written again later
                // when the request is actually sent.
                body.writeTo(buffer);
                MediaType contentType = body.contentType();
                // The charset comes from the Content-Type parameter, falling back to UTF-8 when
                // that parameter or the content type is absent.
                Charset localCharset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : null;
                Charset charset = localCharset != null ? localCharset : StandardCharsets.UTF_8;

                if(!isPrintableBody(buffer)) {
                    bodyStr = "binary " + body.contentLength() + "-byte body omitted)";

                } else if(body.contentLength() > 0L) {
                    // Reads exactly contentLength bytes. A length of -1 (unknown) or 0 takes the
                    // empty-body branch instead.
                    String originBody = buffer.readString(body.contentLength(), charset);
					//规范body
                    bodyStr = IntentFactory.normalizeBody(originBody);

                } else {
                    bodyStr = "empty body";
                }
            }

            builder.append(bodyStr);
            builder.append('\n');
        }

		//日志回调
        builder.append("Request[" + reqId + "] END").append('\n');
        Function1<String, Unit> logListener = this.logger;
        String requestStr = builder.toString();
        logListener.invoke(requestStr);

        // Timing starts after the request block is logged, so logging time is left out of the ms
        // figure.
        long startTime = System.nanoTime();

        // Read before proceeding; its bits later decide whether the response body is logged.
        String cc=chain.request().headers().get("request_tag_header");
		
        Response response;
		
        try {
            response = chain.proceed(chain.request());
        } catch(Exception e) {
            // The exception is logged with the request id and rethrown unchanged.
            this.logger.invoke("Response[" + reqId + ", Exception] " + e);

            throw e;
        }

        Response rawResponse = response;

        // The URL comes from the response's own request, which may differ from the one logged
        // above if it was rewritten further down the chain.
        Request request2 = response.request();
        ResponseBody content = response.body();

        Long contentLength2 = content != null ? Long.valueOf(content.contentLength()) : null;
        long timeCost = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);

        StringBuffer sb2 = new StringBuffer();

        Appendable responseLine = sb2.append((CharSequence) ("Response[" + reqId + ", " + response.code() + "] Host Info:" + urlForLog(request2.url()) + " (" + timeCost + " ms)"));
        responseLine.append('\n');

        Iterator<Pair<String, String>> responseHeaders = response.headers().iterator();
		
        while(responseHeaders.hasNext()) {
            Appendable headerLine = sb2.append((CharSequence) formatHeader(responseHeaders.next()));
            headerLine.append('\n');
        }

		//回包len
        Appendable lenLog = sb2.append((CharSequence) ("content-length: " + contentLength2));
        lenLog.append('\n');

        if(logBody) {
            String resultStr;

            if(content == null) {
                resultStr = "null body";

            } else if(!HttpHeaders.promisesBody(response)) {
                resultStr = "not promises body";

            } else if(isEncoded(response.headers())) {
                resultStr = "encoded body omitted";

            } else {
                int skipFlag = 0;

                //request_tag_header 含 8 位时不打印 body
                if(cc!=null){
                    // For example, a header value of 12 parses to 12, and 12 & 8 = 8, so the body
                    // is skipped. With 4, 4 & 8 = 0, so the body is logged. A non-numeric value
                    // yields null, so that body is logged too.
                    Integer i = StringsKt.toIntOrNull(cc);
                    if(i!=null){
                        if((i&8)==8){
                            skipFlag=1;
                        }
                    }
                }

                if(skipFlag!=0){
                    resultStr = "skip log body";
                }else{
                    BufferedSource source = content.source();
                    // Pulls the whole body into the source's own buffer. Later reads use clones,
                    // which leave that buffer intact for the caller.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer bodyBuffer = source.getBuffer();

                    // isEncoded does not count gzip as encoded, so gzip bodies are unpacked here
                    // for logging.
                    if(StringsKt.equals("gzip", response.headers().get("Content-Encoding"), true)) {
                        long gzippedSize = bodyBuffer.size();

                        //解压gzip body，失败时忽略异常
                        decompress: {
                            Throwable gzipError;
                            failure: {
                                GzipSource gzipSource;

                                try {
                                    // Decompresses a clone so the caller still receives the
                                    // compressed bytes.
                                    gzipSource = new GzipSource(bodyBuffer.clone());
                                } catch(Throwable error) {
                                    gzipError = error;
                                    break failure;
                                }

                                try {
                                    bodyBuffer = new Buffer();
                                    bodyBuffer.writeAll(gzipSource);
                                } catch(Throwable error) {
                                    Throwable cause = error;

                                    try {
                                        throw cause;
                                    } catch(Throwable rethrown) {
                                        try {
                                            // closeFinally closes the source and rethrows the
                                            // write error, which ends up in gzipError.
                                            CloseableKt.closeFinally(gzipSource, cause);
                                            throw rethrown;

                                        } catch(Throwable closeError) {
                                            gzipError = closeError;
                                            break failure;
                                        }
                                    }
                                }

                                try {
                                    CloseableKt.closeFinally(gzipSource, null);
                                    break decompress;

                                } catch(Throwable error) {
                                    gzipError = error;
                                }
                            }

                            // Any decompression error is wrapped and dropped. Logging continues
                            // with whatever bodyBuffer holds at this point.
                            CoroutineUtils.createFailure(gzipError);
                        }

                        // Reports both sizes, for example 2048-byte, 512-gzipped-byte body).
                        Appendable gzipLine = sb2.append((CharSequence) (bodyBuffer.size() + "-byte, " + gzippedSize + "-gzipped-byte body)"));
                        gzipLine.append('\n');
                    }

                    if(!isPrintableBody(bodyBuffer)) {
                        // Uses the declared content length, which can be -1 when unknown.
                        resultStr = "binary " + content.contentLength() + "-byte body omitted)";

                    } else if(contentLength2 == null || contentLength2.longValue() != 0L) {
                        MediaType contentType = content.contentType();
                        Charset localCharset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : null;
                        Charset charset = localCharset != null ? localCharset : StandardCharsets.UTF_8;
                        // Reads from a clone so bodyBuffer, and with it the response stream, keeps
                        // all its bytes.
                        Buffer copyBuffer = bodyBuffer.clone();
                        String originString = copyBuffer.readString(copyBuffer.size(), charset);
                        resultStr = IntentFactory.normalizeBody(originString);

                    } else {
                        resultStr = bodyBuffer.size() + "-byte body";
                    }
                }
            }

            Appendable bodyLine = sb2.append((CharSequence) resultStr);
            bodyLine.append('\n');
        }

        Function1<String, Unit> logCallback = logger;
        String resultStr = sb2.toString();
        logCallback.invoke(resultStr);

        // The original response is passed back. Logging never replaces or wraps its body.
        return rawResponse;
    }

	//打印日志处理url
    public String urlForLog(HttpUrl url) {
        if(logBody) {
            return url.toString();

        } else {
			//对请求url的host做MD5
            String hostName = url.host();
            Object hostDigest;

            // Each byte becomes two lowercase hex digits, so byte 5 becomes 05 and byte 200
            // becomes c8.
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] hostBytes = hostName.getBytes(Charsets.UTF_8);
                digest.update(hostBytes);

                byte[] digestBytes = digest.digest();
                StringBuilder md5Builder = new StringBuilder();

                for(byte b : digestBytes) {
                    int i = b & 255;

                    if(i <= 15) {
                        md5Builder.append('0');
                    }

                    md5Builder.append(Integer.toHexString(i));
                }

                hostDigest = md5Builder.toString();

            } catch(Throwable error) {
                hostDigest = CoroutineUtils.createFailure(error);
            }

            Throwable digestError = hostDigest instanceof Result.Failure ? ((Result.Failure) hostDigest).exception : null;

            if(digestError != null) {
                digestError.printStackTrace();
            }

            // A hashing failure leaves hostMd5 null, which prints as the text null in place of the
            // host.
            if(hostDigest instanceof Result.Failure) {
                hostDigest = null;
            }

            String hostMd5 = (String) hostDigest;

			//构建host替换为MD5后的url
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(url.scheme());
            urlBuilder.append("://");
            urlBuilder.append(hostMd5);
            // Port, user info and fragment are left out of the logged URL. Only scheme, hashed
            // host, path and query appear.
            urlBuilder.append(url.encodedPath());

            String query = url.encodedQuery();

            if(query != null) {
                urlBuilder.append("?");
                urlBuilder.append(query);
            }

            String urlStr = urlBuilder.toString();

            return urlStr;
        }
    }

    //构建header
    public String formatHeader(Pair<String, String> header) {
        // A redacted header keeps its name but shows a mask in place of its value.
        String value = ArraysKt.contains(this.redactedHeaders, header.getFirst()) ? "██" : header.getSecond();
        return String.valueOf(header.getFirst()) + ": " + value;
    }
	
    /**
     * True for any Content-Encoding other than identity or gzip, compared ignoring case. A missing
     * header means false.
     */
    public static boolean isEncoded(Headers headers) {
        String encoding = headers.get("Content-Encoding");

        if(encoding == null) {
            return false;
        }

        return (StringsKt.equals(encoding, "identity", true) 
		|| StringsKt.equals(encoding, "gzip", true)) ? false : true;
    }

    /**
     * Samples at most the first 64 bytes and checks up to 16 code points from them. Any control
     * character that is not whitespace, such as NUL, marks the body as binary.
     */
    public static boolean isPrintableBody(Buffer buffer) {
        Object result;

        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size();
            // copyTo copies into prefix and leaves the source buffer's contents in place.
            buffer.copyTo(prefix, 0L, byteCount <= 64L ? byteCount : 64L);

            for(int i = 0; i < 16; i++) {
                if(prefix.exhausted()) {
                    break;
                }

                int codePoint = prefix.readUtf8CodePoint();

                if(Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            result = Unit.INSTANCE;

        } catch(Throwable error) {
            result = CoroutineUtils.createFailure(error);
        }

        // Any throw during the scan also counts as not printable.
        return !(result instanceof Result.Failure);
    }
}
