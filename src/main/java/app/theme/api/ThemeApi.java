/*
 * Exposes the theme list, favorites and theme-detail requests as Observables. Each public call
 * goes through one Retrofit-generated ThemeService. The ApiResultEntity stream it returns is
 * passed through RetrofitClient.transform, whose return type is the unwrapped POJO.
 */
package app.theme.api;

import rx.Observable;

import com.jalmelio.thememanager.data.api.RetrofitClient;
import com.jalmelio.thememanager.data.entity.ApiResultEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.presentation.theme.pojo.ThemeDetailsPOJO;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class ThemeApi {

    public static Observable<ThemesListPOJO> getThemes() {
        return RetrofitClient.transform(getService().fetchThemes());
    }

    public static Observable<ThemesListPOJO> getFavorites() {
        return RetrofitClient.transform(getService().fetchFavorites());
    }

    public static Observable<ThemeDetailsPOJO> getThemeDetail(String url, String tid) {
        return RetrofitClient.transform(getService().fetchThemeDetail(url, tid));
    }

    public static ThemeService getService() {
        return ThemeServiceHolder.service;
    }

    /**
     * Initialization-on-demand holder: the service is created from RetrofitClient's instance when
     * getService is first called, and class initialization makes that creation happen once.
     */
    private static class ThemeServiceHolder {
        static final ThemeService service = RetrofitClient.getInstance()
                .create(ThemeService.class);
    }

    public interface ThemeService {
        @GET("user.php?do=Favorite.Theme.Main")
        Observable<ApiResultEntity<ThemesListPOJO>> fetchFavorites();

        @GET("user.php?do=Themes.Main")
        Observable<ApiResultEntity<ThemesListPOJO>> fetchThemes();

        /**
         * There is no fixed path, so the caller's url is used as the request address. The tid that
         * getThemeDetail passes in is sent as the token query parameter.
         */
        @GET
        Observable<ApiResultEntity<ThemeDetailsPOJO>> fetchThemeDetail(@Url String url, @Query("token") String token);
    }
}
