/*
 * Receives downloader events for one file and mirrors them onto the matching FileEntity in the
 * adapter's list, then redraws that row. The constructor runs onData, which finds the entity by id
 * and remembers its index. Finishing, through onSuccess or through onProgress reaching 100,
 * imports the theme and removes the entity. Row refreshes read taskListView from adapter.context,
 * which must be a DownloadManagerActivity.
 */
package com.jalmelio.thememanager.presentation.local.downloadmanager.adapter;

import com.jalmelio.downloader.Callback;
import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.entity.FileState;
import com.jalmelio.thememanager.presentation.local.downloadmanager.activity.DownloadManagerActivity;

/**
 * One instance for each download the adapter starts or resumes. entity and position describe
 * that file.
 */
class DownloadCallback extends Callback.Stub {
    final DownloadListAdapter adapter;
    private FileEntity entity;
    /**
     * Holds the index found by onData. It stays 0 when no entity in the list has a matching id.
     */
    private int position = 0;

    DownloadCallback(DownloadListAdapter adapter, FileEntity fileEntity) {
        this.adapter = adapter;
        onData(fileEntity);
    }

    @Override
    public void onData(FileEntity fileEntity) {
        entity = fileEntity;
        String fileEntityId = entity.id;
        for (int i = 0; i < adapter.entities.size(); i++) {
            FileEntity item = adapter.entities.get(i);
            // The first entity with the same id wins. The callback then updates the list's own
            // object, which is the one getView draws.
            if (item.id.equals(fileEntityId)) {
                entity = item;
                position = i;
                break;
            }
        }
    }

    @Override
    public void onProgress(long byteCurrent, long byteTotal) {
        // The division is on longs and truncates. For example, 512 of 1024 bytes gives 50, 1023 of
        // 1024 gives 99, and a total of 0 gives 0.
        int progress = byteTotal != 0 ? (int) (100 * byteCurrent / byteTotal) : 0;
        // This holds once the bytes received reach the total, for example 2048 of 2048.
        if (progress == 100) {
            entity.fileState = FileState.STATE_SUCCESS;
            adapter.importTheme(entity);
            adapter.removeEntity(entity.id);
        } else {
            entity.fileState = FileState.STATE_DOWNLOADING;
            entity.downloadSize = byteCurrent;
            entity.totalSize = byteTotal;
        }

        adapter.refreshItem(position, ((DownloadManagerActivity) adapter.context).taskListView);
    }

    @Override
    public void onSuccess() {
        entity.fileState = FileState.STATE_SUCCESS;
        adapter.importTheme(entity);
        // importTheme skips an id it has already imported, so arriving here after onProgress
        // reached 100 does not import the theme twice.
        adapter.removeEntity(entity.id);
    }

    @Override
    public void onFail(String failMessage) {
        entity.fileState = FileState.STATE_FAIL;
        adapter.refreshItem(position, ((DownloadManagerActivity) adapter.context).taskListView);
    }

    @Override
    public void onStop() {
        entity.fileState = FileState.STATE_CANCEL;
        // A stop redraws the whole list rather than refreshing one row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        entity.fileState = FileState.STATE_DOWNLOADING;
        adapter.refreshItem(position, ((DownloadManagerActivity) adapter.context).taskListView);
    }

    @Override
    public void onPause() {
        entity.fileState = FileState.STATE_PAUSE;
        adapter.refreshItem(position, ((DownloadManagerActivity) adapter.context).taskListView);
    }

    @Override
    public void onPending() {
        entity.fileState = FileState.STATE_PENDING;
        adapter.refreshItem(position, ((DownloadManagerActivity) adapter.context).taskListView);
    }
}
