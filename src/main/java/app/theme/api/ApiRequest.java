package app.theme.api;

import c.RxObservable;

import c.a.b.MainThreadScheduler;
import c.e.IoSchedulers;

import com.jalmelio.thememanager.data.api.RetrofitClient;

import java.util.Map;

public class ApiRequest {

    /**
     * Chains IoSchedulers.computation() and then MainThreadScheduler.mainThread() onto the
     * request; keep this order in new variants.
     */
    public static <T> RxObservable<T> get(String url, Class<T> baseEntityClass) {
        return RetrofitClient.getInstance()
                .requestData(url, baseEntityClass)
                .b(IoSchedulers.computation())
                .a(MainThreadScheduler.mainThread());
    }

    /**
     * Same chain as get; params is passed through unchanged to requestDataWithParams.
     */
    public static <T> RxObservable<T> getWithParams(String url, Map<String, String> params, Class<T> baseEntityClass) {
        return RetrofitClient.getInstance()
                .requestDataWithParams(url, params, baseEntityClass)
                .b(IoSchedulers.computation())
                .a(MainThreadScheduler.mainThread());
    }
}
