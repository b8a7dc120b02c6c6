package com.jalmelio.thememanager.presentation.mine.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;

import java.util.ArrayList;

/**
 * growth.php?do=Incentive.Task.Show: one page of completed tasks.
 */
public class GradeMoreListPOJO {
    public ArrayList<GradeTaskInfoPOJO> list;
    public ApiListMetaPOJO meta;
}
