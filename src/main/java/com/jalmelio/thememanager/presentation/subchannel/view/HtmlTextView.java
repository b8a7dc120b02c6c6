package com.jalmelio.thememanager.presentation.subchannel.view;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.theme.callback.ActionHandler;

 public class HtmlTextView extends TextView {
	/**
	 * 上一次点击时间
	 */
	public long lastClickTime = 0;

	private ActionHandler listener;

	public HtmlTextView(Context context) {
		this(context, null);
	}

	public HtmlTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHtmlText(String source) {
		// 设置一个content TextView
		this.setText(Html.fromHtml(source));
		// 以下代码为了让Html（内含有超链接）里的文字点击有效
		this.setMovementMethod(LinkMovementMethod.getInstance());

	}

	public void setHtmlTextWithListener(ActionHandler handler, String source) {
		this.listener = handler;
		// 设置一个content TextView
		this.setText(Html.fromHtml(source));
		// 以下代码为了让Html（内含有超链接）里的文字点击有效
		this.setMovementMethod(LinkMovementMethod.getInstance());

		CharSequence text = this.getText();
		// The rewrite runs only when the displayed text is Spannable; otherwise the parsed links
		// are left as they are.
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) HtmlTextView.this.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

			// Spans are removed from this copy, while their positions are still read from the
			// unchanged original sp.
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.removeSpan(URLSpan.class);
			for (URLSpan url : urls) {
				String u = url.getURL();
				style.removeSpan(url);
				if (u.startsWith("jalmelio://")) { 
					JalmelioLinkSpan myURLSpan = new JalmelioLinkSpan(url.getURL());
					style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

			}
			this.setText(style);
		}

	}

	private class JalmelioLinkSpan extends ClickableSpan {

		private  String url;

		JalmelioLinkSpan(String url) {
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			if (url.startsWith("jalmelio")) { 
				lastClickTime = System.currentTimeMillis();
				listener.handleUrl(url);
			}
		}

	}
}
