package com.jalmelio.growth.model.pojo;

/**
 * One credit task; intentType (goComplete, goReceive, goRead, goWebview) says what a tap does.
 */
public class CreditsTaskInfoPOJO {
    public String alias;
    public boolean completed;
    public boolean show;
    public String title;
    public String desc;
    public String intentType;
    public String arrowText;
    public String intentUrl;
}
