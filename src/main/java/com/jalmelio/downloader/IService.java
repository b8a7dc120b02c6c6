package com.jalmelio.downloader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The interface DownloadService's binder offers to MXDownloadClient. The service runs in the app's
 * process, so asInterface hands back the service's own Stub.
 */
public interface IService extends IInterface {

    void download(FileEntity entity, Callback callback) throws RemoteException;

    String pauseDownload(String id) throws RemoteException;

    String cancelDownload(String id) throws RemoteException;

    String resumeDownload(String id, Callback callback) throws RemoteException;

    String updateCallback(String id, Callback callback) throws RemoteException;

    void pauseAllTask() throws RemoteException;

    void resumeAllTask() throws RemoteException;

    FileEntity queryById(String id) throws RemoteException;

    abstract class Stub extends Binder implements IService {
        private static final String DESCRIPTOR = "com.jalmelio.downloader.IService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IService asInterface(IBinder obj) {
            return obj == null ? null : (IService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
