/*
 * Receives the result of the theme review post started by ContributeDialog. onNext converts the
 * response to SuccessPOJO and sets result 1101 with its api as the "url" extra, which is the pair
 * PostsTabFragment.onActivityResult reads. onCompleted then toasts and finishes the dialog's
 * activity, so the result is set before finishing. onError only toasts and logs, leaving the
 * dialog open.
 */
package app.club.contribute;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import rx.Subscriber;

import com.google.gson.Gson;
import com.jalmelio.thememanager.presentation.club.pojo.SuccessPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class ContributeSubscriber extends Subscriber {
    final ContributeDialog dialog;

    ContributeSubscriber(ContributeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {
        BaseActivity.showToast(dialog.context, "投稿成功");
        ((Activity) dialog.context).finish();
    }

    @Override
    public void onError( Throwable e ) {
        BaseActivity.showToast(dialog.context, e.getMessage());
        Log.i("MX", String.valueOf(e.getMessage()));
    }

    @Override
    public void onNext( Object o ) {
        Gson gson = new Gson();
        // The raw Subscriber receives an untyped object, so serializing it back to JSON lets Gson
        // map it onto SuccessPOJO.
        SuccessPOJO pojo = gson.fromJson(gson.toJson(o), SuccessPOJO.class);
        Intent intent = new Intent();
        intent.putExtra("url", pojo.api);
        ((Activity) dialog.context).setResult(1101, intent);
    }
}
