/*
 * A text message row that shows the author's avatar, the message text and a send-status indicator.
 * Child views are looked up in onFinishInflate, so bindItem relies on an inflated instance. Avatar
 * clicks go to the action handler when the author has a target. In the failed state, the retry
 * icon reports the message to the listener set by bind().
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;

public class DialogItemTextView extends DialogItemView {

    private UniversalImageView avatarView;
    private TextView textView;
    private ProgressBar loadingView;
    private ImageView failView;
    /**
     * Only the one-argument constructor sets this.
     */
    private Context creationContext;

    /**
     * Used by the factory's fallback; nothing is inflated, so onFinishInflate does not run and the
     * child view fields stay null.
     */
    public DialogItemTextView(Context context) {
        super(context);
        creationContext = context;
    }

    public DialogItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bindItem(MessagePOJO.Author author, DialogItem item) {
        // The listener is cleared when there is no target, so a reused view does not keep the
        // previous author's handler.
        if (author.isTargetAvailable()) {
            avatarView.setOnClickListener(new DialogTextAuthorClickListener(this, author));
        } else {
            avatarView.setOnClickListener(null);
        }
        // An empty avatar URL leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(author.avatar)) {
            avatarView.setImageUrl(author.avatar);
        }
        textView.setText(item.message);
        Log.i("MX",item.status+"");
        switch (item.status) {
            case 1:
                // sending: show the progress indicator
                failView.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                break;
            case 2:
                // failed: show the retry icon
                failView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                // bind() must run before bindItem for the retry handler to be attached; otherwise
                // the icon is visible and keeps any earlier handler.
                if (listener != null) {
                    String message = item.message;
                    failView.setOnClickListener(new DialogTextReplyClickListener(this, message));
                }
                break;
            // Any other status, such as 0, hides both indicators.
            default:
                failView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                break;
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (UniversalImageView) findViewById(ResIds.itemAvatar);
        avatarView.setAsCircle(true);
        textView = (TextView) findViewById(ResIds.itemText);
        loadingView = (ProgressBar) findViewById(ResIds.itemLoading);
        failView = (ImageView) findViewById(ResIds.itemFail);
    }
}
