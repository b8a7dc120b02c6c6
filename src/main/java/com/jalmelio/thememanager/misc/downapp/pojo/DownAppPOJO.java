package com.jalmelio.thememanager.misc.downapp.pojo;

/**
 * The update server's answer for one package: the newest version, where to get it, the text to
 * show, and how hard the update is pushed (force 2: the dialog can't be cancelled, 3: not even
 * dismissed).
 */
public class DownAppPOJO {
    public String AppName;
    public String url;
    public int version_code;
    public String version_name;
    public String notification;
    public int force;

    public boolean isUncancelableUpdate() {
        return force == 2;
    }

    public boolean isMandatoryUpdate() {
        return force == 3;
    }
}
