package app.theme.store;

import android.content.Context;

import rx.Subscriber;

import com.jalmelio.thememanager.misc.downapp.pojo.DownAppPOJO;

class AppInfoSubscriber extends Subscriber<DownAppPOJO> {
    final LockerUpdater owner;
    final Context context;

    AppInfoSubscriber(LockerUpdater updater, Context c) {
        owner = updater;
        context = c;
    }

    @Override
    public void onNext(DownAppPOJO downAppPOJO) {
        downAppPOJO.AppName = "微锁屏";
        owner.downloadLocker(context, downAppPOJO);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable t) {

    }
}
