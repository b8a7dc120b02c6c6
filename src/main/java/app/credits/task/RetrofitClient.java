/*
 * Lazily builds one GrowthApi on first use and returns that same object afterwards. The OkHttp
 * client adds the shared auth interceptor and retries on connection failure.
 */
package app.credits.task;

import app.growth.storage.ContentBaseUrl;
import com.jalmelio.thememanager.data.api.AuthInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
* Retrofit解析api
*
*/
public class RetrofitClient {
	
	private static GrowthApi api;
	
	public static GrowthApi getApi(){
		if(api == null){
			buildApi();
		}
		return api;
	}

	private static void buildApi() {
		OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(AuthInterceptor.getInstance()).retryOnConnectionFailure(true).build();
		// The base URL is read once here, so a later ContentBaseUrl.setBaseUrl does not change an
		// api that is already built.
		Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.baseUrl(ContentBaseUrl.baseUrl)
				.build();
		api = retrofit.create(GrowthApi.class);
	}

}
