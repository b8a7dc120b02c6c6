/*
 * Declares the account service's HTTP endpoints as an annotated interface and exposes static
 * wrappers that callers use instead of calling the interface directly. Each wrapper calls the
 * shared UserRemoteApi and passes the resulting Observable of ApiResultEntity through
 * ApiRequest.observableHandle, which returns an Observable of the payload type. A few wrappers do
 * more than forward. setProfile and updateContact turn a file path into a request body, or make
 * the request without the file. sendVerifyCode and findPassword choose the phone or the email
 * endpoint from a boolean flag.
 */
package com.jalmelio.mxauth.account.api;

import com.jalmelio.thememanager.data.entity.ApiResultEntity;
import android.text.TextUtils;

import rx.Observable;

import com.jalmelio.mxauth.account.pojo.AccountInfoPOJO;
import com.jalmelio.mxauth.account.pojo.AccountPOJO;
import com.jalmelio.mxauth.account.pojo.AllowedProductPOJO;
import com.jalmelio.mxauth.account.pojo.ProfilePOJO;
import com.jalmelio.mxauth.account.pojo.UpdataTokenPOJO;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;

public class AccountApi {

    public interface UserRemoteApi {

        @retrofit2.http.GET("/api/account/info")
        Observable<ApiResultEntity<AccountInfoPOJO>> getAccountInfo();

        @retrofit2.http.GET("/api/product/icon")
        Observable<ApiResultEntity<AllowedProductPOJO>> getAllowedProduct();

        @retrofit2.http.GET("/api/account/profile")
        Observable<ApiResultEntity<ProfilePOJO>> getProfile();

        @retrofit2.http.GET("/api/token/info")
        Observable<ApiResultEntity<UpdataTokenPOJO>> updateToken();

        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("/api/token/account")
        Observable<ApiResultEntity<AccountPOJO>> login(@retrofit2.http.Query("account_name") String account, @retrofit2.http.Field("password") String password);

        @retrofit2.http.POST("api/account/oauth")
        Observable<ApiResultEntity<Boolean>> bindThridParty(@retrofit2.http.Query("type") String type, @retrofit2.http.Query("access_token") String accessToken);

        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("/api/password/info")
        Observable<ApiResultEntity<Boolean>> resetPwdByPwd(@retrofit2.http.Field("old_password") String oldPwd, @retrofit2.http.Field("new_password") String newPwd);

        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("/api/password/cmpassport")
        Observable<ApiResultEntity<Boolean>> setPassWord(@retrofit2.http.Query("access_token") String accessToken, @retrofit2.http.Field("password") String newPwd);

        @retrofit2.http.POST("/api/token/oauth")
        Observable<ApiResultEntity<AccountPOJO>> oauth(@retrofit2.http.Query("access_token") String accessToken, @retrofit2.http.Query("type") String type);

        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("/api/token/phonenum")
        Observable<ApiResultEntity<AccountPOJO>> register(@retrofit2.http.Query("phonenum") String phone, @retrofit2.http.Field("password") String password, @retrofit2.http.Query("verify_code") String verify);

        /**
         * The part name closes the quoted name and adds a filename attribute, so the header
         * Retrofit builds reads form-data; name="avatar"; filename="image.jpg". The server
         * therefore sees a file upload named image.jpg, whatever the local file was called.
         */
        @Multipart
        @retrofit2.http.POST("/api/account/profile")
        Observable<ApiResultEntity<Boolean>> setProfile(@retrofit2.http.Part("avatar\"; filename=\"image.jpg") RequestBody avatar, @retrofit2.http.Query("nickname") String nickname, @retrofit2.http.Query("gender") int gender);

        @retrofit2.http.POST("/api/account/profile")
        Observable<ApiResultEntity<Boolean>> setProfile(@retrofit2.http.Query("nickname") String nickname, @retrofit2.http.Query("gender") int gender);

        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("/api/account/phonenum")
        Observable<ApiResultEntity<Boolean>> bindingPhone(@retrofit2.http.Query("phonenum") String phone, @retrofit2.http.Field("password") String password, @retrofit2.http.Query("verify_code") String verify);

        @retrofit2.http.POST("/api/verifycode/phonenum")
        Observable<ApiResultEntity<Boolean>> sendPhoneVerifyCode(@retrofit2.http.Query("phonenum") String phone, @retrofit2.http.Query("type") String type);

        @retrofit2.http.POST("/api/verifycode/email")
        Observable<ApiResultEntity<Boolean>> sendEmailVerifyCode(@retrofit2.http.Query("email") String email, @retrofit2.http.Query("type") String type);

        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("/api/password/email")
        Observable<ApiResultEntity<Boolean>> findPasswordByEmail(@retrofit2.http.Query("email") String email, @retrofit2.http.Field("password") String password, @retrofit2.http.Query("verify_code") String verify);

        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("/api/password/phonenum")
        Observable<ApiResultEntity<Boolean>> findPasswordByPhone(@retrofit2.http.Query("phonenum") String phone, @retrofit2.http.Field("password") String password, @retrofit2.http.Query("verify_code") String verify);

        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("/api/verifycode/password")
        Observable<ApiResultEntity<Boolean>> verifyPassword(@retrofit2.http.Field("password") String password);

        /**
         * Uses the same part-name trick as the avatar upload, so the part is labelled contact.txt.
         */
        @retrofit2.http.Multipart
        @retrofit2.http.POST("/api/account/contact")
        Observable<ApiResultEntity<Boolean>> updateContact(@retrofit2.http.Part("contact\"; filename=\"contact.txt") RequestBody file);
    }

    /**
     * Returns the one shared UserRemoteApi. The JVM initialises the holder class on the first
     * call, so ApiRequest creates the implementation lazily and only once, with no explicit
     * locking.
     */
    public static UserRemoteApi userApi() {
        return UserApiSingletonHolder.instance;
    }

    private static class UserApiSingletonHolder {
        static UserRemoteApi instance = ApiRequest.getInstance().create(UserRemoteApi.class);
    }

    //刷新token
    public static Observable<UpdataTokenPOJO> updateToken() {
        return ApiRequest.observableHandle(userApi().updateToken());
    }

    /**
     * 第三方绑定
     *
     * @param type        第三方来源
     * @param accessToken 第三方access_token
     */
    public static Observable<Boolean> bindThridParty(String type, String accessToken) {
        return ApiRequest.observableHandle(userApi().bindThridParty(type, accessToken));
    }

    /**
     * 修改密码
     */
    public static Observable<Boolean> resetPwdByPwd(String oldPwd, String newPwd) {
        return ApiRequest.observableHandle(userApi().resetPwdByPwd(oldPwd, newPwd));
    }

    public static Observable<Boolean> resetPwdByPhone(String oldPwd, String newPwd) {
        return ApiRequest.observableHandle(userApi().resetPwdByPwd(oldPwd, newPwd));
    }

    /**
     * 设置密码
     */
    public static Observable<Boolean> setPassword(String accessToken, String password) {
        return ApiRequest.observableHandle(userApi().setPassWord(accessToken, password));
    }

    /**
     * 绑定手机
     */
    public static Observable<Boolean> bindingPhone(String phoneNum, String password, String verifyCode) {
        return ApiRequest.observableHandle(userApi().bindingPhone(phoneNum, password, verifyCode));
    }

    /**
     * 登录
     */
    public static Observable<AccountPOJO> login(String accountName, String password) {
        return ApiRequest.observableHandle(userApi().login(accountName, password));
    }

    public static Observable<AccountPOJO> oauth(String accessToken, String type) {
        return ApiRequest.observableHandle(userApi().oauth(accessToken, type));
    }

    /**
     * The first argument is sent as the phonenum query parameter, so the account name passed here
     * is a phone number.
     */
    public static Observable<AccountPOJO> register(String accountName, String verifyCodePwd, String verifyCode) {
        return ApiRequest.observableHandle(userApi().register(accountName, verifyCodePwd, verifyCode));
    }

    /**
     * 获取个人 信息
     */
    public static Observable<AccountInfoPOJO> getAccountInfo() {
        return ApiRequest.observableHandle(userApi().getAccountInfo());
    }

    /**
     * 修改个人信息
     *
     * @param avatarPath 上传头像的文件
     * @param nickname   昵称
     * @param gender     性别
     */
    public static Observable<Boolean> setProfile(String avatarPath, String nickname, int gender) {
        // A null or empty path, a path that does not exist, or a directory all send only nickname
        // and gender. An existing regular file is sent as an image/jpeg avatar part. For example,
        // setProfile("", "nick", 1) takes this first branch and leaves the avatar unchanged.
        if (TextUtils.isEmpty(avatarPath)) {
            return ApiRequest.observableHandle(userApi().setProfile(nickname, gender));
        } else {
            File file = new File(avatarPath);
            if (!file.exists() || file.isDirectory()) {
                return ApiRequest.observableHandle(userApi().setProfile(nickname, gender));
            }
            RequestBody isWWAN = RequestBody.create(MediaType.parse("image/jpeg"), file);
            return ApiRequest.observableHandle(userApi().setProfile(isWWAN, nickname, gender));

        }
    }

    public static Observable<Boolean> updateContact(String pathFile) {
        // Mirrors setProfile. Without a usable regular file the call passes a null part, which
        // Retrofit leaves out of the body. Otherwise the file is uploaded as text/x-markdown with
        // UTF-8 charset.
        if (TextUtils.isEmpty(pathFile)) {
            return ApiRequest.observableHandle(userApi().updateContact(null));
        } else {
            File file = new File(pathFile);
            if (!file.exists() || file.isDirectory()) {
                return ApiRequest.observableHandle(userApi().updateContact(null));
            }
            RequestBody isWWAN = RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), file);
            return ApiRequest.observableHandle(userApi().updateContact(isWWAN));
        }
    }

    /**
     * When true, phoneOrEmail is sent as phonenum to the phone endpoint; when false, it is sent as
     * email to the email endpoint. type is passed unchanged to either one.
     */
    public static Observable<Boolean> sendVerifyCode(boolean isPhoneNum, String phoneOrEmail, String type) {
        if (isPhoneNum) {
            return ApiRequest.observableHandle(userApi().sendPhoneVerifyCode(phoneOrEmail, type));
        } else {
            return ApiRequest.observableHandle(userApi().sendEmailVerifyCode(phoneOrEmail, type));
        }
    }

    /**
     * Same routing as sendVerifyCode, but to the phone or email password-recovery endpoint. The
     * new password goes in the form body and the verify code in the query.
     */
    public static Observable<Boolean> findPassword(boolean isPhoneNumber, String phoneOrEmail, String password, String verifyCode) {
        if (isPhoneNumber) {
            return ApiRequest.observableHandle(userApi().findPasswordByPhone(phoneOrEmail, password, verifyCode));
        } else {
            return ApiRequest.observableHandle(userApi().findPasswordByEmail(phoneOrEmail, password, verifyCode));
        }
    }

    public static Observable<Boolean> verifyPassword(String password) {
        return ApiRequest.observableHandle(userApi().verifyPassword(password));
    }

    public static Observable<AllowedProductPOJO> getAllowedProduct() {
        return ApiRequest.observableHandle(userApi().getAllowedProduct());
    }

    public static Observable<ProfilePOJO> getProfile() {
        return ApiRequest.observableHandle(userApi().getProfile());
    }


}
