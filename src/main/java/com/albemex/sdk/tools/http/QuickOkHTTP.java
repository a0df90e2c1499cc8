/*
 * Wraps a single OkHttp call in a set-then-run object. The caller sets the URL, timeout, method,
 * headers and body, then calls connect(), which blocks until the answer arrives. After that the
 * getters give the code, the body bytes and the error text. Each connect() builds a fresh client
 * that uses the same seconds value for its connect, read and write timeouts.
 */
package com.albemex.sdk.tools.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP request over OkHttp: set it up, connect() runs it, then read the answer.
 */
public class QuickOkHTTP {
    private String url = null;
    /**
     * Applies to connecting, reading and writing separately, so a slow exchange can take longer
     * than this in total.
     */
    private int timeoutSeconds = 10;
    private String method = "GET";
    private final Request.Builder requestBuilder = new Request.Builder();
    private byte[] postContent = null;

    /**
     * Stays -1 until an answer arrives, so isSuccessful() is false before any answer comes.
     */
    private int responedCode = -1;
    private byte[] responedData = null;
    private String responedErr = null;

    public void createURLConnect(String url) {
        this.url = url;
    }

    public void setTimeout(int seconds) {
        timeoutSeconds = seconds;
    }

    public void setRequestMethod(String method) {
        this.method = method;
    }

    /**
     * header() replaces any earlier value under the same name instead of adding a second one.
     */
    public void addRequestHeader(String name, String value) {
        requestBuilder.header(name, value);
    }

    public void postContentByteArray(byte[] content) {
        postContent = content;
    }

    /**
     * Runs the request; an IOException means no answer came.
     */
    public void connect() throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        // The body has no media type of its own, so a Content-type header set by the caller stays.
        RequestBody body = "GET".equals(method) ? null : RequestBody.create(null, postContent == null ? new byte[0] : postContent);
        // Methods other than GET get postContent, or zero bytes when none was set, because OkHttp
        // requires a body for POST.
        Request request = requestBuilder.url(url).method(method, body).build();
        // The response is closed when this block ends, so the body bytes must be read inside it.
        try (Response response = client.newCall(request).execute()) {
            responedCode = response.code();
            responedData = response.body() == null ? null : response.body().bytes();
            // Error text is kept only for non-2xx codes: a 404 gives the server's reason phrase,
            // while a 200 leaves it null.
            responedErr = response.isSuccessful() ? null : response.message();
        }
    }

    public boolean isSuccessful() {
        return responedCode >= 200 && responedCode < 300;
    }

    public byte[] getResponedData() {
        return responedData;
    }

    public int getResponedCode() {
        return responedCode;
    }

    public String getResponedErr() {
        return responedErr;
    }
}
