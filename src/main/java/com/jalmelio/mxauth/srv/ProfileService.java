/*
 * Wraps the account API calls as Observables that run on the IO scheduler, deliver on the Android
 * main thread and yield only the payload of a successful result. Every method passes its service
 * Observable through applySchedulers, whose ResultUnwrapper turns a non-200 code into an error.
 * updateProfile converts an edit profile into query parameters, sending only fields that are set.
 */
package com.jalmelio.mxauth.srv;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.jalmelio.thememanager.data.entity.ApiResultEntity;
import com.jalmelio.mxauth.entity.RegionInfo;
import com.jalmelio.mxauth.entity.UserProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProfileService {
    private Context appContext;

    private static class ProfileServiceHolder {
        static final ProfileService instance = new ProfileService();
    }

    /**
     * The single instance is re-attached on every call, so the stored context is that of the
     * latest caller's application.
     */
    public static ProfileService getInstance(Context context) {
        ProfileService service = ProfileServiceHolder.instance;
        service.attach(context);
        return service;
    }

    private ProfileService attach(Context context) {
        appContext = context.getApplicationContext();
        return this;
    }

    /**
     * 获取地区列表
     */
    public Observable<ArrayList<RegionInfo>> getRegions() {
        return applySchedulers(ApiClient.getService().getRegions());
    }

    public Observable<Boolean> changePassword(String old_password,String new_password) {
        return applySchedulers(ApiClient.getService().changePassword(old_password,new_password));
    }

    public Observable<UserProfile> getProfile() {
        return applySchedulers(ApiClient.getService().getProfile());
    }

    public Observable<Boolean> uploadAvatar(String imagePath) {
        File file = new File(imagePath);
        // The file is read when OkHttp writes the request body, on the IO thread after
        // subscription, so a missing file surfaces then as an error.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        return applySchedulers(ApiClient.getService().uploadAvatar(requestFile));
    }

    public Observable<Boolean> uploadThumb(String imagePath) {
        File file = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        return applySchedulers(ApiClient.getService().uploadThumb(requestFile));
    }

    public Observable<Boolean> bindPhone() {
        return applySchedulers(ApiClient.getService().bindPhone());
    }

    public Observable<Boolean> updateProfile(UserProfile.EditUserProfile profile) {
        HashMap<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(profile.gender)) {
            // Gender goes as its list index, e.g. the third label becomes "2"; unknown text
            // becomes "0".
            params.put("gender", String.valueOf(profile.getGenderPosition()));
        }
        if (!TextUtils.isEmpty(profile.birthday)) {
            params.put("birthday", profile.birthday);
        }
        // A set province sends the pid and cid ids, not the names; city text is not checked.
        if (!TextUtils.isEmpty(profile.province)) {
            params.put("province", String.valueOf(profile.pid));
            params.put("city", String.valueOf(profile.cid));
        }
        if (!TextUtils.isEmpty(profile.slogan)) {
            params.put("slogan", profile.slogan);
        }
        if (!TextUtils.isEmpty(profile.nickname)) {
            params.put("nickname", profile.nickname);
        }
        Log.d("TMP",params.toString());

        return applySchedulers(ApiClient.getService().updateProfile(params));
    }

    /**
     * Nothing runs until subscription; map sits before the thread switch, so unwrapping also
     * happens on the IO thread.
     */
    public <T> Observable<T> applySchedulers(Observable<ApiResultEntity<T>> observable) {
        return observable.map(new ResultUnwrapper<T>()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    public class ResultUnwrapper<T> implements Func1<ApiResultEntity<T>, T> {
        @Override
        public T call(ApiResultEntity<T> resultEntity) {
            // Any code other than 200 becomes a RuntimeException carrying the server message,
            // delivered through onError; a 200 result may still carry null data.
            if (resultEntity.code != 200) {
                throw new RuntimeException(resultEntity.message);
            }
            return resultEntity.data;
        }
    }
}
