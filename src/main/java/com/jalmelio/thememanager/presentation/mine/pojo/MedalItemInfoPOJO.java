/*
 * Holds one medal's data for display: its descriptive strings, whether it has been earned, share
 * info and a grid span. getSpan returns a fallback when the stored span is 0. toString, used for
 * logging, leaves out medalName and isGet.
 */
package com.jalmelio.thememanager.presentation.mine.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

public class MedalItemInfoPOJO extends BaseTargetPOJO {
    public String type;
    public String desc;
    public String icon;
    public String name;
    public String time;
    public String medalName;
    public boolean isGet;
    public String userCount;
    public ShareEntity share;

    public int span; /** 服务器下来的值可能会有 0 **/

    /**
     * For example, a span of 0 with defaultSpan 2 returns 2, while a span of 3 returns 3. Negative
     * values are returned unchanged.
     */
    public int getSpan(int defaultSpan){
        return span!=0?span:defaultSpan;
    }

    @Override
    public String toString() {
        return "MedalItemInfoPOJO{" +
                "type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", time='" + time + '\'' +
                ", userCount='" + userCount + '\'' +
                ", share=" + share +
                ", span=" + span +
                '}';
    }
}
