package com.jalmelio.growth.model.pojo;

/**
 * growth.php?do=Task.Complete: credits is the user's new total.
 */
public class CreditsTaskCompletedInfo {
    public String alias;
    public String toast;
    public int credits;
    public boolean completed;
}
