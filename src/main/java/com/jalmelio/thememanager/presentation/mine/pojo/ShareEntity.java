package com.jalmelio.thememanager.presentation.mine.pojo;

import java.io.Serializable;

/**
 * What a medal is shared with: title, text, link and image url.
 */
public class ShareEntity implements Serializable {
    public String title;
    public String desc;
    public String url;
    public String img;
}
