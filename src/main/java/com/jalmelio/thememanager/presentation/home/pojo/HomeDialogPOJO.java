/*
 * Groups three DialogPOJO entries, a LanrenqiandaoPOJO, a list of strings and a SplashPOJO as
 * public mutable fields, with no logic beyond toString.
 */
package com.jalmelio.thememanager.presentation.home.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.DialogPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.LanrenqiandaoPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.SplashPOJO;

import java.util.List;

public class HomeDialogPOJO
{
    public DialogPOJO login;
    public DialogPOJO bind;
    public DialogPOJO h5;
    public LanrenqiandaoPOJO lanrenqiandao;
    public List<String> contents;
    public SplashPOJO splash_screen;

    /**
     * Prints every field by name; nested objects use their own toString, and null fields print as
     * null.
     */
    @Override
    public String toString() {
        return "HomeDialogPOJO{" +
                "login=" + login +
                ", bind=" + bind +
                ", h5=" + h5 +
                ", lanrenqiandao=" + lanrenqiandao +
                ", contents=" + contents +
                ", splash_screen=" + splash_screen +
                '}';
    }
}
