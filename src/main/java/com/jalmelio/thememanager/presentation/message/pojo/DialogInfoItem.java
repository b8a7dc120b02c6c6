package com.jalmelio.thememanager.presentation.message.pojo;

/**
 * Context block of an info message (what was liked, followed or replied to); targetUri opens it.
 */
public class DialogInfoItem {
    public String ctxTitle;
    public String ctxIcon;
    public String ctxDesc;
    public String targetUri;
}
