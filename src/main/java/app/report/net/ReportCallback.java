/*
 * Handles the outcome of one enqueued report. A network failure stores the payload in the cache
 * for later, and a reply whose code is 200 triggers resendFailed.
 */
package app.report.net;

import android.content.Context;

import app.cache.store.CacheManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ReportCallback implements Callback<ReportResponse> {
    final Context context;
    final String data;
    final String common;

    ReportCallback(Context context, String data, String common) {
        this.context = context;
        this.data = data;
        this.common = common;
    }

    @Override
    public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
        ReportResponse result = response.body();
        // A null body, for example from a non-2xx reply, causes neither a cache save nor a resend.
        if (result == null) {
            return;
        }
        if (result.code == 200) {
            ad.report.store.ReportSender.resendFailed(context);
        }
    }

    @Override
    public void onFailure(Call<ReportResponse> call, Throwable t) {
        // The params string passed to send is stored as the common column.
        CacheManager.getInstance(context).save(data, common);
    }
}
