/*
 * Holds the API parameter string and the tag that keys cached task data.
 */
package app.credits.task.request;

public class TaskRequest {

    public String param;
    public String tag;
    public boolean enabled;

}
