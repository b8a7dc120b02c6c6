package com.jalmelio.downloader.db;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.EnumStringType;

/**
 * The down_type column: a DownType stored as its name, which a query (removeTaskByDownType) gives
 * as that text.
 */
public class DownTypePersister extends EnumStringType {
    private static final DownTypePersister singleton = new DownTypePersister();

    private DownTypePersister() {
        super(SqlType.STRING, new Class<?>[0]);
    }

    public static DownTypePersister getSingleton() {
        return singleton;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object obj) {
        return obj instanceof String ? obj : super.javaToSqlArg(fieldType, obj);
    }
}
