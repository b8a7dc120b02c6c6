/*
 * Serializable jump target built from three optional strings. The ActionTarget getters return the
 * stored fields, and getUri parses targetUri on each call. isTargetAvailable accepts a non-empty
 * URI alone, or else needs both type and data.
 */
package com.jalmelio.thememanager.presentation.common.pojo;

import android.net.Uri;
import android.text.TextUtils;

import app.theme.callback.ActionTarget;

import java.io.Serializable;

public class BaseTargetPOJO implements ActionTarget,Serializable{
    public String targetType;
    public String targetData;
    public String targetUri;

    @Override
    public String getTargetData() {
        return targetData;
    }

    @Override
    public String getTargetType() {
        return targetType;
    }

    @Override
    public Uri getUri() {
        // Null is returned as null, but an empty string still goes to Uri.parse.
        if (targetUri == null){
            return null;
        }else {
            return Uri.parse(targetUri);
        }

    }

    public String getUriString() {
        return targetUri;
    }

    public Boolean isTargetAvailable() {
        // Example: targetUri null, targetType set and targetData empty gives false; setting
        // targetData as well gives true.
        if (!TextUtils.isEmpty(targetUri)){
            return true;
        }else {
            return !(TextUtils.isEmpty(targetType) || TextUtils.isEmpty(targetData));
        }

    }

}
