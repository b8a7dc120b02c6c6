/*
 * Chat bubble for image messages. bindItem shows the avatar of the author it is given and picks
 * the image source. A dialogItem.image that starts with "/" is loaded as a local file. Otherwise
 * dialogItem.img is loaded from its source or url. The send status then shows the loading spinner,
 * the fail marker or neither. onFinishInflate must run before bindItem because it finds every
 * child view.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import app.config.MipmapIds;
import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;
import com.jalmelio.thememanager.utils.DisplayUtils;

import java.util.ArrayList;

public class DialogItemImageView extends DialogItemView {
    public DialogItemImageView(Context context) {
        this(context, null);
    }

    public DialogItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private UniversalImageView imageView;
    private UniversalImageView avatarView;
    private ProgressBar loadingView;
    private View failView;

    /**
     * Prefers img.source when it is non-empty and falls back to img.url. For example, source ""
     * and url "u" loads "u".
     */
    private void setImageUrl(DialogItem dialogItem) {
        if (TextUtils.isEmpty(dialogItem.img.source)) {
            imageView.setImageUrl(dialogItem.img.url);
        } else {
            imageView.setImageUrl(dialogItem.img.source);
        }
    }

    @Override
    public boolean bindItem(MessagePOJO.Author me, final DialogItem dialogItem) {
        avatarView.setImageUrl(me.avatar);
        // Makes the avatar clickable only when the author has a usable target.
        if (me.isTargetAvailable()) {
            avatarView.setOnClickListener(new DialogImageAuthorClickListener(this, me));
        }

        DisplayUtils.dpToPx(180.0F);
        // A path such as "/storage/x.jpg" is an outgoing local image. It is sized against the
        // screen's width and height and opens the single-item click viewer.
        if (dialogItem.image != null && dialogItem.image.startsWith("/")) {
            imageView.setCornersRadius(10);
            imageView.setAutoSize(true);
            imageView.setImageUrl(dialogItem.image, CacheConfig.LoadType.LOCAL);
            imageView.setGifAutoPlay(true);
            imageView.setPlaceholderImage(MipmapIds.ic_placeholder);
            imageView.autoSize(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
            imageView.setOnClickListener(new DialogImageItemClickListener(this, dialogItem));
        } else if (dialogItem.img != null) {
            imageView.setAutoSize(true);
            imageView.setCornersRadius(10);
            imageView.setPlaceholderImage(MipmapIds.ic_placeholder);
            imageView.autoSize(dialogItem.img.width, dialogItem.img.height);
            imageView.setGifAutoPlay(dialogItem.img.autoPlay);
            setImageUrl(dialogItem);
            ArrayList<UniversalImagePOJO> selectedUrls = new ArrayList<UniversalImagePOJO>() {{
                add(dialogItem.img);
            }};
            imageView.setOnClickListener(new DialogImageListClickListener(this, selectedUrls));
        }

        // Exactly one state shows at a time. Loading hides fail, fail hides loading, and STATUS_OK
        // hides both.
        if (dialogItem.status == DialogItem.STATUS_LOADING) {
            failView.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
        } else if (dialogItem.status == DialogItem.STATUS_FAIL) {
            failView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            // The retry click is attached only when a listener exists, and it carries the image
            // path so the same file can be sent again.
            if (listener != null) {
                failView.setOnClickListener(new DialogImageReplyClickListener(this, dialogItem.image));
            }
        } else {
            failView.setVisibility(GONE);
            loadingView.setVisibility(GONE);
        }

        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (UniversalImageView) findViewById(ResIds.itemAvatar);
        imageView = (UniversalImageView) findViewById(ResIds.itemImage);
        loadingView = (ProgressBar) findViewById(ResIds.itemLoading);
        failView = findViewById(ResIds.itemFail);
        avatarView.setAsCircle(true);
    }

}
