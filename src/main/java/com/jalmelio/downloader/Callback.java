package com.jalmelio.downloader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Progress callback of one download, handed to the DownloadService binder. The service runs in the
 * app's process, so the binder is used locally (no parcel transport).
 */
public interface Callback extends IInterface {

    void onPending() throws RemoteException;

    void onStart() throws RemoteException;

    void onProgress(long current, long total) throws RemoteException;

    void onStop() throws RemoteException;

    void onPause() throws RemoteException;

    void onSuccess() throws RemoteException;

    void onFail(String message) throws RemoteException;

    void onData(FileEntity entity) throws RemoteException;

    abstract class Stub extends Binder implements Callback {
        private static final String DESCRIPTOR = "com.jalmelio.downloader.Callback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Callback asInterface(IBinder obj) {
            return obj == null ? null : (Callback) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
