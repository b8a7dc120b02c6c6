/*
 * Carries an error code and a user-facing message for failed account API calls. The (code,
 * message) constructor wraps a server result code. The Throwable constructors classify any failure
 * through handle, which first checks connectivity. It then maps the exception type to a negative
 * local code, or to the HTTP status, with a fixed tip for most types, and appends ":" and the code
 * to the message.
 */
package com.jalmelio.mxauth.account.api;

import com.jalmelio.thememanager.utils.NetworkUtils2;
import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import app.account.ResourceIds;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.jalmelio.mxauth.account.MxAccountApplication;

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
     * Stays false for server-code errors, offline errors and wrapped ApiExceptions; handle sets it
     * true only when it runs to the end.
     */
    public boolean isNeedChangeIP = false;

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 0;
    /**
     * 网络连接超时
     */
    public static final int TIMEOUT = -2;
    /**
     * SSL证书验证失败
     */
    public static final int SSL_ERROR = -3;

    public static final int NET_ERROR = -4;//网络错误

    public static final int JSON_ERROR = -5;//数据解析错误

    public static final int PERMISSION = -6;//无联网权限

    /**
     * 无网络连接
     */
    public static final int NOT_NET = -1;

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    //在Api中,会对返回异常进行处理，如果返回码不正确，会抛出该异常，code是 返回码，message 是服务器返回信息
    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    /**
     * Falls back to the superclass message only when the field is empty. For the Throwable
     * constructors that fallback is null, because they pass no message to super.
     */
    @Override
    public String getMessage() {
        if (TextUtils.isEmpty(message)) {
            return super.getMessage();
        } else {
            return message;
        }

    }

    /**
     * Holds e.toString() of the handled throwable, which gives its class name and message; only
     * handle sets it.
     */
    public String tempMessage;

    /**
     * @param e 对错误异常进行处理
     */
    public ApiException(Throwable e, Context context) {
        this.handle(e, context);
    }

    /**
     * Uses the application context from MxAccountApplication, so it works where no Context is at
     * hand, as in MxSubscriber.
     */
    public ApiException(Throwable e) {
        this.handle(e, MxAccountApplication.getAppContext().getApplicationContext());
    }

    private void handle(Throwable e, Context context) {
        tempMessage = e.toString();
        this.message = e.getMessage();
        // Connectivity is checked before the type. While offline, every throwable, even a server
        // ApiException, becomes NOT_NET with the network tip and no code suffix.
        if (!NetworkUtils2.isConnected(context)) {
            code = NOT_NET;
            message = context.getResources().getString(ResourceIds.mx_account_error_network_tips);
            return;
        } else if (e instanceof ApiException) {
            // Keeps the inner code and the getMessage text taken above, and returns before the
            // code suffix is added.
            code = ((ApiException) e).getCode();
            return;
        } else if (e instanceof HttpException) {             //HTTP错误
            // Here the code is the HTTP status, such as 404 or 500, not one of the negative
            // constants.
            code = ((HttpException) e).code();
            message = "魔秀没能返回正确的数据，（°ο°）抱歉，稍后刷新试试看呗~";
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            code = TIMEOUT;
            message = "魔秀现在反应有点慢⊙﹏⊙‖∣°，稍后刷新试试看呗~";
        } else if (e instanceof UnknownHostException) {
            code = NET_ERROR;
            message = "网络现在不给力呀(?_?)，重新连接试试看~";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof EOFException
                || e instanceof com.google.gson.stream.MalformedJsonException
                || e instanceof ParseException) {
            message = "数据没处理好，（╯＾╰）抱个歉，刷新试试看呗~";
            code = JSON_ERROR;
        } else if (e instanceof SSLHandshakeException) {
            message = " 系统时间貌似不对，(*_* ) 抱个歉，修正系统时间后，刷新下试试看~";
            code = SSL_ERROR;
        } else if (e instanceof SocketException) {
            message = "貌似魔秀被禁止联网了（⊙o⊙），开启权限后，再试试哦~";
            code = PERMISSION;
        } else {
            code = UNKNOWN;
            if (e != null && e.getMessage() != null) {
                message = e.getMessage().toString();
            }
        }
        // Every branch that gets here ends its message with the code. For example, an
        // UnknownHostException gives the network tip followed by ":-4", and an unknown error with
        // no message gives the fallback text followed by ":0".
        if (TextUtils.isEmpty(message)) {
            message = "错误代码";
        }
        message = message + ":" + code;
        isNeedChangeIP = true;
    }
}
