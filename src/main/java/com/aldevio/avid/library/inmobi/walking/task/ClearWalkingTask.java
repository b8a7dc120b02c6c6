/*
 * Runs in the background only to set the data source's stored JSON to null, and yields no result
 * string.
 */
package com.aldevio.avid.library.inmobi.walking.task;

public class ClearWalkingTask extends WalkingTask {

    public ClearWalkingTask(JsonDataSource dataSource) {
        super(dataSource);
    }

    @Override
    protected String doInBackground(Object... ps) {
        dataSource.setJson(null);
        return null;
    }
}
