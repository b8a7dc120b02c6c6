package com.jalmelio.thememanager.presentation.mine.pojo;

/**
 * One growth task: done completedCount of limit times; intentType says what a tap does.
 */
public class GradeTaskInfoPOJO {
    public String name;
    public String time;
    public String desc;
    public int limit;
    public int completedCount;
    public String action;
    public String intentType;
}
