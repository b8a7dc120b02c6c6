/*
 * TextView that renders an HTML string and makes its links tappable, colouring them with the
 * account green. The inner span records the time of a click on a link whose URL starts with the
 * jalmelio prefix.
 */
package com.jalmelio.mxauth.account.ui.views;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.config.ColorIds;

public class HtmlTextView extends TextView {

    /**
     * Millisecond timestamp of the last prefixed-link click; it stays zero until such a click.
     */
    public long mExitTime = 0;

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLinkTextColor(context.getResources().getColor(ColorIds.mx_account_green));
    }

    public void setHtmlText(String html) {
        setText(Html.fromHtml(html));
        // Without LinkMovementMethod, the spans that Html.fromHtml creates would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 创建一个点击事件类，继承自ClickableSpan
    private class MyURLSpan extends ClickableSpan {
        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            // Other URLs leave the timestamp unchanged.
            if (mUrl.startsWith("jalmelio")) {
                mExitTime = System.currentTimeMillis();
            }
        }
    }
}
