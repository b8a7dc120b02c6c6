/*
 * Wraps RetrofitClient's generic data requests so each returned Observable runs its work on the
 * computation scheduler and delivers results on the Android main thread. get asks for a URL
 * decoded as the given class, and getWithParams does the same with a parameter map.
 */
package app.theme.api;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.jalmelio.thememanager.data.api.RetrofitClient;

import java.util.Map;

public class ApiRequest {

    /**
     * Chains Schedulers.computation() and then AndroidSchedulers.mainThread() onto the
     * request; keep this order in new variants.
     */
    public static <T> Observable<T> get(String url, Class<T> baseEntityClass) {
        return RetrofitClient.getInstance()
                .requestData(url, baseEntityClass)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same threading as get, but the params map is passed unchanged to RetrofitClient's
     * requestDataWithParams.
     */
    public static <T> Observable<T> getWithParams(String url, Map<String, String> params, Class<T> baseEntityClass) {
        return RetrofitClient.getInstance()
                .requestDataWithParams(url, params, baseEntityClass)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
