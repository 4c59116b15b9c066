package com.galbeto.mvp.net;

/**
 * A failed request as the screens see it: a message fit to show the user.
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
