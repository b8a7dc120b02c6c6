package com.jalmelio.thememanager.presentation.common.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;

/**
 * An image that opens a target when tapped, with the number of grid columns it spans.
 */
public class TargetAbleImagePOJO extends BaseTargetPOJO {
    public UniversalImagePOJO cover;
    public int span;// 不为0时优先于默认的span

    /**
     * Zero means no override: span 0 with defaultSpan 2 gives 2, span 3 gives 3.
     */
    public int getSpan(int defaultSpan) {
        return span == 0 ? defaultSpan : span;
    }
}
