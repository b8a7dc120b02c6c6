/*
 * Builds OkHttp requests and sends report calls asynchronously. reportDataList and
 * reportDataString take the HTTP method from entity.reportMethod and build each request with
 * getRequest. They enqueue it on a newly created OkHttpClient, and the outcome is only logged.
 */
package com.jalmelio.downloader.util;

import com.jalmelio.downloader.FileEntity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkhttpUtils {

    public static final int GET = 0;
    public static final int POST = 1;

    /**
     * method must be exactly "get" or "post" in lower case; any other value, including null,
     * returns null. A GET ignores params and sends the url as given.
     */
    public static Request getRequest(String url, String method, Map<String, String> params) {
        Request request = null;
        if ("get".equals(method)) {

            request = new Request.Builder()
                    .url(url)
                    .build();

        } else if ("post".equals(method)) {

            FormBody.Builder builder = new FormBody.Builder();

            FormBody formBody = null;
            if (params != null) {
                for (String key : params.keySet()) {
                    builder.add(key, params.get(key));
                }
                formBody = builder.build();
            }


            // With null params the builder is built with no fields, so a POST still carries an
            // empty form body.
            request = new Request.Builder()
                    .url(url)
                    .post(formBody != null ? formBody : builder.build())
                    .build();
        }

        return request;
    }

    /**
     * Logs the list size first, then returns at once for a null entity. Otherwise each url in
     * urlList gets its own enqueued call with the same params, and a null or empty list sends
     * nothing.
     */
    public static void reportDataList(FileEntity entity, List<String> urlList, Map<String, String> params) {
        LogUtils.e(" reportDataList().list" + (urlList == null ? 0 : urlList.size()));


        if (entity == null) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        if (urlList != null && urlList.size() > 0) {
            for (int i = 0; i < urlList.size(); i++) {
                // enqueue runs the call on OkHttp's dispatcher threads, so these callbacks run off
                // the caller's thread.
                client.newCall(OkhttpUtils.getRequest(urlList.get(i), entity.reportMethod, params)).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        LogUtils.w(" post reportDataList 200 失败");

                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        LogUtils.w("post reportDataList 200 成功");
                        response.close();
                    }
                });

            }
        }
    }

    /**
     * Same as reportDataList for a single url; a null entity sends nothing.
     */
    public static void reportDataString(FileEntity entity, String url, Map<String, String> params) {


        if (entity == null) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        client.newCall(OkhttpUtils.getRequest(url, entity.reportMethod, params)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                LogUtils.w("post reportDataString 200 失败");

            }

            @Override
            public void onResponse(Call call, Response response) {

                LogUtils.w("post reportDataString 200 成功");
                response.close();

            }
        });
    }
}
