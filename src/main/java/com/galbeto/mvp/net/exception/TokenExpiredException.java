package com.galbeto.mvp.net.exception;

import java.io.IOException;

/**
 * The server refused the access token as expired (HTTP 401); TokenProxy refreshes it and retries.
 */
public class TokenExpiredException extends IOException {

    public TokenExpiredException(String message) {
        super(message);
    }
}
