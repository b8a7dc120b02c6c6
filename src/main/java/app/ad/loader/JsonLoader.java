/*
 * Issues an HTTP GET as soon as it is constructed and arms a 3000 ms timeout on a handler created
 * during field initialisation. JsonResponseListener cancels the timeout on any response; otherwise
 * TimeoutHandler reports an error.
 */
package app.ad.loader;

import android.os.Handler;

import com.jalmelio.golden.network.HttpRequester;

public class JsonLoader {
    Listener listener;
    final int MSG_TIMEOUT =1361;
    final int timeoutMillis=3000;
    Handler timeoutHandler=new TimeoutHandler(this);

    public JsonLoader(String url,Listener l){
        listener=l;
        HttpRequester client=new HttpRequester();
        client.get(url,new JsonResponseListener(this,listener));
        timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT,timeoutMillis);
    }

    public interface Listener{
        void onError(int code, String msg);
        void onSuccess(String res);
    }
}
