package com.jalmelio.growth.model.pojo;

/**
 * growth.php?do=Incentive.Medal.Callback: isGet is true when the action earned a medal, shown at targetUri.
 */
public class MedalTaskCompletedInfo {
    public String targetUri;
    public boolean isGet;
    public String type;
    public boolean isLimited;
}
