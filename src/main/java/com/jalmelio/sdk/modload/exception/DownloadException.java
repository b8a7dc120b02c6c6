package com.jalmelio.sdk.modload.exception;

/**
 * A failed download; code 7 marks a stop the user asked for, which is not reported.
 */
public class DownloadException extends Exception {

    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
