/*
 * Turns a request failure into a code and a user-facing message. Codes 0 to -6 are local
 * categories, an HTTP failure keeps its status code, and an envelope error keeps the server's
 * code. The Throwable constructors classify the failure through resolveError, which also sets
 * isNeedChangeIP for the cases it maps itself. The int constructor takes its code and message as
 * given.
 */
package com.jalmelio.thememanager.data.api;

import com.jalmelio.thememanager.utils.NetworkUtils2;
import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import app.config.AppBootstrap;
import app.config.StringRes;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ApiException extends RuntimeException {
    /**
     * Holds the full toString of the wrapped throwable, kept alongside the shorter message.
     */
    public String tempMessage;
    /**
     * Becomes true only after resolveError maps a failure itself; the offline and
     * wrapped-ApiException cases leave it false.
     */
    public boolean isNeedChangeIP = false;

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 0;
    /**
     * 解析数据失败
     */
    public static final int JSON_ERROR = -5;
    /**
     * 网络错误
     */
    public static final int NET_ERROR = -4;
    /**
     * ssl错误
     */
    public static final int SSL_ERROR = -3;
    /**
     * 服务器连接超时
     */
    public static final int TIMEOUT = -2;

    /**
     * 无网络连接
     */
    public static final int NOT_NET = -1;

    /**
     * 禁止访问网络
     */
    public static final int PERMISSION = -6;

    /**
     * 错误码
     */
    private int code;

    /**
     * 错误信息
     */
    private String message;


    /**
     * Used for envelope errors from ApiResultFunc; nothing is classified and isNeedChangeIP stays
     * false.
     */
    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    private void resolveError(Throwable t, Context context) {
        tempMessage = t.toString();
        message = t.getMessage();

        // Connectivity is checked first, so while offline every failure becomes NOT_NET with the
        // resource message and no code suffix.
        if (!NetworkUtils2.isConnected(context)) {
            code = ApiException.NOT_NET;
            message = context.getResources().getString(StringRes.tm_error_network_tips);
            return;
        }

        // A wrapped ApiException keeps its code and message and also returns before the suffix; an
        // envelope code of 500 stays 500.
        if (t instanceof ApiException) {
            code = ((ApiException) t).getCode();
            return;
        } else if (t instanceof HttpException) {
            code = ((HttpException) t).code();
            message = "彩屏没能返回正确的数据，（°ο°）抱歉，稍后刷新试试看呗~";
        } else if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
            code = ApiException.TIMEOUT;
            message = "彩屏现在反应有点慢⊙﹏⊙‖∣°，稍后刷新试试看呗~";
        } else if (t instanceof UnknownHostException) {
            code = ApiException.NET_ERROR;
            message = "网络现在不给力呀(?_?)，重新连接试试看~";
        } else if (t instanceof JsonParseException
                || t instanceof JSONException
                || t instanceof EOFException
                || t instanceof MalformedJsonException
                || t instanceof ParseException) {
            message = "数据没处理好，（╯＾╰）抱个歉，刷新试试看呗~" + t.getLocalizedMessage();
            code = ApiException.JSON_ERROR;
        } else if (t instanceof SSLHandshakeException) {
            message = " 系统时间貌似不对，(*_* ) 抱个歉，修正系统时间后，刷新下试试看~";
            code = ApiException.SSL_ERROR;
        } else if (t instanceof SocketException) {
            message = "貌似彩屏被禁止联网了（⊙o⊙），开启权限后，再试试哦~";
            code = ApiException.PERMISSION;
        } else {
            code = UNKNOWN;
            if (t != null && t.getMessage() != null) {
                message = t.getMessage().toString();
            }
        }

        // Each mapped case ends with ":" and the code. A SocketTimeoutException gives the timeout
        // message followed by ":-2", and an HTTP 404 ends in ":404".
        if (TextUtils.isEmpty(message)) {
            message = "错误代码";
        }
        message += (":" + code);
        isNeedChangeIP = true;
    }


    public ApiException(Throwable e, Context context) {
        resolveError(e, context);
    }

    /**
     * Takes the application context from AppBootstrap, so callers need no Context.
     */
    public ApiException(Throwable e) {
        resolveError(e, AppBootstrap.getApplication().getApplicationContext());
    }

    public int getCode() {
        return code;
    }

    /**
     * Falls back to the superclass message when none was resolved; for the Throwable constructors
     * that message is null.
     */
    @Override
    public String getMessage() {
        if (TextUtils.isEmpty(message)) {
            return super.getMessage();
        } else {
            return message;
        }
    }
}
