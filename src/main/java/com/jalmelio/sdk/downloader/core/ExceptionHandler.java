/*
 * Records the most recent download failure: a numeric code from Code, the exception's toString
 * text, its full stack trace as a string, and whether the exception type counts as a network or
 * SSL failure. setException fills all of these and marks the handler as holding an error.
 * clearError resets the flags, message and trace before a new run, while code keeps its last value
 * until the next setException. Callers poll hasException after each step and then read the stored
 * details.
 */
package com.jalmelio.sdk.downloader.core;

import com.jalmelio.sdk.downloader.utils.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import org.apache.http.conn.ConnectTimeoutException;

public class ExceptionHandler {

    /**
     * Negative codes from -1001 to -1010, one per failing step of a download; interface fields are
     * implicitly public static final.
     */
    public interface Code {
        public int ERROR_CREATE_TARGET_FILE = -1001;
        public int ERROR_TARGET_PATH_NOT_DIRECTORY = -1002;
        public int ERROR_INSUFFICIENT_STORAGE_SPACE = -1003;
        public int ERROR_HTTP_RESPONSE_BODY_IS_EMPTY = -1004;
        public int ERROR_WRITE_DATA_INTO_TARGET_FILE = -1005;
        public int ERROR_EXECUTE_HTTP_REQUEST_FAILURE = -1006;
        public int ERROR_HTTP_RESPONSE_NOT_SUCCESSFUL = -1007;
        public int ERROR_RENAME_TO_TARGET_FILE_FAILED = -1008;
        public int ERROR_CREATE_PARENT_DIRECTORY_FAILURE = -1009;
        public int ERROR_TARGET_FILE_EXISTS_AND_DELETE_FAILED = -1010;
    }

    private static final String TAG = ExceptionHandler.class.getName();

    /**
     * Set only by setException and cleared only by clearError; callers test it after each step to
     * decide whether to stop.
     */
    private boolean hasException;
    /**
     * Only ever set to true inside handleException; clearError is the only reset.
     */
    private boolean isNetworkException;
    private int code;
    private String message = "";
    private String trace = "";

    /**
     * Logs the exception and classifies it by type, then captures its stack trace as text for
     * getTrace.
     */
    private void handleException(Exception e) {
        LogUtils.d(TAG, "handleException() class: " + e.getClass().getName());
        e.printStackTrace();
        // instanceof also matches subclasses, and several listed types are subclasses of others
        // (ConnectException and NoRouteToHostException of SocketException, the SSL variants of
        // SSLException), so any subclass of these counts as a network failure.
        if (e instanceof SSLException
                || e instanceof SocketException
                || e instanceof ConnectException
                || e instanceof ProtocolException
                || e instanceof SSLProtocolException
                || e instanceof UnknownHostException
                || e instanceof SSLHandshakeException
                || e instanceof NoRouteToHostException
                || e instanceof SocketTimeoutException
                || e instanceof ConnectTimeoutException
                || e instanceof SSLPeerUnverifiedException) {
            isNetworkException = true;
        }
        // Prints the stack trace into an in-memory writer so the whole trace can be handed to
        // listeners as one string.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        trace = stringWriter.toString();

    }

    public void clearError() {
        hasException = false;
        isNetworkException = false;
        message = "";
        trace = "";
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTrace() {
        return trace;
    }

    public boolean hasException() {
        return hasException;
    }

    public boolean isNetworkException() {
        return isNetworkException;
    }

    /**
     * Example: setException(-1006, UnknownHostException) leaves hasException true, code -1006,
     * message from toString, and isNetworkException true.
     */
    public void setException(int code, Exception e) {
        hasException = true;
        this.code = code;
        this.message = e.toString();
        handleException(e);
    }

}
