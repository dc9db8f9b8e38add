package com.cyvenor.newbee.net;

import androidx.annotation.Nullable;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The server address setting: the Java system property {@value #PROPERTY}, e.g.
 * "http://127.0.0.1:8080/", pointing at the server stand-in on this machine.
 * When it is set, the API domain becomes that server's root and a fixed address on any other host
 * "h" becomes "&lt;setting&gt;h/path" on it; left unset, the code's own addresses stand.
 */
public final class NBServer {

    public static final String PROPERTY = "newbee.server";

    private NBServer() {
    }

    /** The setting, or null when it is not set. */
    @Nullable
    public static HttpUrl base() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.trim().isEmpty() ? null : HttpUrl.parse(value.trim());
    }

    /** The API domain: the setting when set, else own. */
    public static String domain(String own) {
        HttpUrl base = base();
        return base == null ? own : base.toString();
    }

    /** A fixed absolute address as the setting wants it (own, unchanged, when unset). */
    public static String url(String own) {
        HttpUrl url = own == null ? null : HttpUrl.parse(own.trim());
        return url == null ? own : rewrite(url).toString();
    }

    public static HttpUrl rewrite(HttpUrl url) {
        HttpUrl base = base();
        if (base == null || (url.host().equals(base.host()) && url.port() == base.port())) {
            return url;
        }
        HttpUrl.Builder builder = base.newBuilder().addPathSegment(url.host());
        for (String segment : url.encodedPathSegments()) {
            if (!segment.isEmpty()) builder.addEncodedPathSegment(segment);
        }
        if (url.encodedPath().endsWith("/")) builder.addPathSegment("");
        return builder.encodedQuery(url.encodedQuery()).encodedFragment(url.encodedFragment()).build();
    }

    /** Sends every request of a client to the address the setting gives. */
    public static Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            HttpUrl url = rewrite(request.url());
            return chain.proceed(url == request.url() ? request : request.newBuilder().url(url).build());
        };
    }
}
