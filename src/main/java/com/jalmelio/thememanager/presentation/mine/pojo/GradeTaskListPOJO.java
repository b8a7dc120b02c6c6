package com.jalmelio.thememanager.presentation.mine.pojo;

import java.util.ArrayList;

/**
 * growth.php?do=Incentive.Task.Main: the tasks still open and those done today.
 */
public class GradeTaskListPOJO {
    public ArrayList<GradeTaskInfoPOJO> uncomleted;
    public ArrayList<GradeTaskInfoPOJO> completed;
}
