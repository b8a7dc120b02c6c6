package com.jalmelio.growth.model.pojo;

/**
 * growth.php?do=Incentive.Task.Complete: isLimited is true once the action gives nothing more today.
 */
public class CreditsActionCompletedInfo {
    public String action;
    public String toast;
    public boolean isUpgrade;
    public boolean isLimited;
}
