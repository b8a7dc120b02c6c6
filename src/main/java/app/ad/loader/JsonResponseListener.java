/*
 * Forwards the GET result of a JsonLoader to its Listener, success or failure, and then cancels
 * the pending timeout message so TimeoutHandler does not also report an error.
 */
package app.ad.loader;

import com.jalmelio.golden.network.RequestCallback;

class JsonResponseListener extends RequestCallback<String> {
    final JsonLoader owner;
    final JsonLoader.Listener listener;
    JsonResponseListener(JsonLoader o,JsonLoader.Listener l){
        owner=o;
        listener=l;
    }
    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        listener.onSuccess(s);
        owner.timeoutHandler.removeMessages(owner.MSG_TIMEOUT);
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        listener.onError(i,s);
        owner.timeoutHandler.removeMessages(owner.MSG_TIMEOUT);
    }
}
