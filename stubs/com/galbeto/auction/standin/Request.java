package com.galbeto.auction.standin;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One request as the stand-in server received it; handlers read their input from it and tests
 * read it back through {@link AuctionServer#requests()}. Part of the stand-in, not of the app.
 */
public final class Request {
    /** HTTP method, e.g. "POST". */
    public final String method;
    /** Decoded path, e.g. "/login/mobile". */
    public final String path;
    /** Decoded query parameters (first value of each name), e.g. from=android, sb=xzz. */
    public final Map<String, String> query;
    /** Decoded application/x-www-form-urlencoded body parameters; empty for other bodies. */
    public final Map<String, String> form;
    /** Values of the {name} segments of the route that matched; empty for exact routes. */
    public final Map<String, String> pathParams;
    /** Raw body, for handlers that need more than a form (e.g. multipart uploads). */
    public final byte[] body;
    private final Map<String, List<String>> headers; // case-insensitive keys

    Request(String method, String path, Map<String, String> query, Map<String, String> form,
            Map<String, String> pathParams, byte[] body, Map<String, List<String>> headers) {
        this.method = method;
        this.path = path;
        this.query = Collections.unmodifiableMap(query);
        this.form = Collections.unmodifiableMap(form);
        this.pathParams = Collections.unmodifiableMap(pathParams);
        this.body = body;
        this.headers = Collections.unmodifiableMap(headers);
    }

    /** First value of a header (name case-insensitive), or null. */
    public String header(String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** A form field, else a query parameter, else a path parameter of that name; null if none. */
    public String param(String name) {
        if (form.containsKey(name)) return form.get(name);
        if (query.containsKey(name)) return query.get(name);
        return pathParams.get(name);
    }

    /** {@link #param} as a long; fails with code 400 when missing or not a number. */
    public long longParam(String name) {
        String value = param(name);
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            throw new AuctionServer.Failure(400, "参数错误");
        }
    }

    /** The accessToken header the app sends ("" when the app has none). */
    public String accessToken() {
        String token = header("accessToken");
        return token == null ? "" : token;
    }

    @Override
    public String toString() {
        return method + " " + path + " query=" + query + " form=" + form;
    }
}
