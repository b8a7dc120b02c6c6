package com.jalmelio.growth.model.pojo;

import java.util.List;

/**
 * growth.php?do=Tasks: the day's credit tasks; timestamp is the server time in seconds.
 */
public class CreditsTaskListPOJO {
    public long timestamp;
    public List<CreditsTaskInfoPOJO> taskList;
    public UserProfile userProfile;

    public static class UserProfile {
        public int credits;
    }
}
