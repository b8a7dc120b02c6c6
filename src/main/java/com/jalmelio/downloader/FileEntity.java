package com.jalmelio.downloader;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalmelio.downloader.db.DownTypePersister;
import com.jalmelio.downloader.entity.DownType;
import com.jalmelio.downloader.entity.FileState;
import com.jalmelio.downloader.entity.NotificationType;

import app.config.ServerConfig;

/**
 * One download: what to fetch and where to, how to notify, and its state and progress. Stored as a
 * row of file_entity and handed between the client, the service and the callbacks as a Parcelable.
 * The file is written to targetFolder/name.extension.
 */
@DatabaseTable(tableName = "file_entity")
public class FileEntity implements Parcelable {

    @DatabaseField(id = true, columnName = "id")
    public String id;
    @DatabaseField(columnName = "url")
    public String url;
    @DatabaseField(columnName = "retry_url")
    public String retryUrl;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField(columnName = "extension")
    public String extension;
    /** Callers that set no folder get the common download folder. */
    @DatabaseField(columnName = "target_folder")
    public String targetFolder = ServerConfig.downloadDir;
    @DatabaseField(columnName = "package_name")
    public String packageName;
    /** Callers that set no type (fonts) download as OTHER: no forced extension or flags. */
    @DatabaseField(columnName = "down_type", persisterClass = DownTypePersister.class)
    public DownType downType = DownType.OTHER;
    @DatabaseField(columnName = "notification_type")
    public NotificationType notificationType = NotificationType.NO;
    @DatabaseField(columnName = "notification_title")
    public String notification_title;
    @DatabaseField(columnName = "notification_icon_id")
    public int notification_icon_id;
    @DatabaseField(columnName = "notification_id")
    public long notification_id;
    @DatabaseField(columnName = "icon_url")
    public String iconUrl;
    @DatabaseField(columnName = "report_method")
    public String reportMethod = "get";
    @DatabaseField(columnName = "auto_open")
    public boolean autoOpen;
    @DatabaseField(columnName = "need_toast")
    public boolean needToast;
    @DatabaseField(columnName = "cover_download")
    public boolean coverDownload;
    @DatabaseField(columnName = "file_state")
    public FileState fileState = FileState.STATE_UNKNOW;
    @DatabaseField(columnName = "total_size")
    public long totalSize;
    @DatabaseField(columnName = "download_size")
    public long downloadSize;
    @DatabaseField(columnName = "create_record_time")
    public long createRecordTime;

    public FileEntity() {
    }

    protected FileEntity(Parcel in) {
        id = in.readString();
        url = in.readString();
        retryUrl = in.readString();
        name = in.readString();
        extension = in.readString();
        targetFolder = in.readString();
        packageName = in.readString();
        downType = (DownType) in.readSerializable();
        notificationType = (NotificationType) in.readSerializable();
        notification_title = in.readString();
        notification_icon_id = in.readInt();
        notification_id = in.readLong();
        iconUrl = in.readString();
        reportMethod = in.readString();
        autoOpen = in.readInt() != 0;
        needToast = in.readInt() != 0;
        coverDownload = in.readInt() != 0;
        fileState = (FileState) in.readSerializable();
        totalSize = in.readLong();
        downloadSize = in.readLong();
        createRecordTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(retryUrl);
        dest.writeString(name);
        dest.writeString(extension);
        dest.writeString(targetFolder);
        dest.writeString(packageName);
        dest.writeSerializable(downType);
        dest.writeSerializable(notificationType);
        dest.writeString(notification_title);
        dest.writeInt(notification_icon_id);
        dest.writeLong(notification_id);
        dest.writeString(iconUrl);
        dest.writeString(reportMethod);
        dest.writeInt(autoOpen ? 1 : 0);
        dest.writeInt(needToast ? 1 : 0);
        dest.writeInt(coverDownload ? 1 : 0);
        dest.writeSerializable(fileState);
        dest.writeLong(totalSize);
        dest.writeLong(downloadSize);
        dest.writeLong(createRecordTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileEntity> CREATOR = new Creator<FileEntity>() {
        @Override
        public FileEntity createFromParcel(Parcel in) {
            return new FileEntity(in);
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    };
}
