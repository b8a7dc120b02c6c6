/*
 * Holds a download's FileEntity together with the Callback to notify, and can be cloned.
 */
package com.jalmelio.downloader.entity;

import com.jalmelio.downloader.Callback;
import com.jalmelio.downloader.FileEntity;

public class DownTask implements Cloneable {

    private Callback callback;

    private FileEntity entity;


    @Override
    public Object clone() {
        DownTask stu = null;
        try {
            stu = (DownTask) super.clone();
        } catch (CloneNotSupportedException e) {
            // returns null when cloning fails
        }
        return stu;
    }

    public Callback getCallback() {
        return callback;
    }

    public FileEntity getEntity() {
        return entity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setEntity(FileEntity entity) {
        this.entity = entity;
    }

}
