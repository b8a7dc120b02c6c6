package com.jalmelio.thememanager.presentation.common.pojo;

/**
 * Texts of a two-button dialog: title and desc, the cancel button's text, the confirm button's
 * text (targetName) and the page confirm opens (targetUri); interval is the number of days before
 * a reminder may show again.
 */
public class DialogPOJO {
    public String title;
    public String desc;
    public String cancel;
    public String targetName;
    public String targetUri;
    public int interval;

    @Override
    public String toString() {
        return "DialogPOJO{title=" + title + ", desc=" + desc + ", cancel=" + cancel + ", targetName="
                + targetName + ", targetUri=" + targetUri + ", interval=" + interval + '}';
    }
}
