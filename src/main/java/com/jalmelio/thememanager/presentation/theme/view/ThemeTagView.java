/*
 * Builds a single row of tag chips from a list of strings. setData stores the list, switches the
 * BaseTagView parent to one-line mode and rebuilds the children. Each chip is a LinearLayout
 * wrapping a TextView, both carrying the chip's index as id and tag, and all chips share one click
 * listener.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.thememanager.presentation.common.view.tag.BaseTagView;

import app.core.R;

import java.util.ArrayList;

public class ThemeTagView extends BaseTagView {
	Context context;
	/**
	 * One TagClickListener instance serves every chip; each chip carries its index as its Integer
	 * tag.
	 */
	private OnClickListener clickListener = new TagClickListener(this);
	ArrayList<String> tags;
	public ThemeTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
	}

	public void setData(ArrayList<String> ts) {
		// The list reference is stored as given, not copied.
		tags = ts;
		setOneLine(true);
		addTags(tags);
	}

	@SuppressWarnings("deprecation")
	private void addTags(ArrayList<String> content) {
		try {
			// Clearing first means that repeated setData calls replace the chips instead of adding
			// to them. With a null list, content.size() then throws, the catch prints the error
			// and the view stays empty.
			removeAllViews();
			for (int i = 0; i < content.size(); i++) {
				final LinearLayout linearLayout = new LinearLayout(context );
				linearLayout
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
				// Ids and tags follow the list index, so the same ids recur each time the chips
				// are rebuilt.
				linearLayout.setId(i);
				linearLayout.setTag(Integer.valueOf(i));

				final TextView textView = new TextView(context) ;
				textView.setId(i);
				textView.setTag(Integer.valueOf(i));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
				LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				final Resources res = getResources();
				// Left and right margins both use the right-margin dimension, and top and bottom
				// both use the bottom-margin dimension.
				layoutParams.setMargins(res.getDimensionPixelOffset(R.dimen.tm_theme_tag_margin_right),
						res.getDimensionPixelOffset(R.dimen.tm_theme_tag_margin_bottom),
						res.getDimensionPixelOffset(R.dimen.tm_theme_tag_margin_right),
						res.getDimensionPixelOffset(R.dimen.tm_theme_tag_margin_bottom));
				textView.setLayoutParams(layoutParams);
				final String label = content.get(i);
				textView.setText(label);
				// White text at alpha 122 of 255, about 48% opaque.
				textView.setTextColor( Color.argb(122,255,255,255));
				// If loading the selector background fails, even with OutOfMemoryError, the error
				// is printed and the chip is still added without a background.
				try{
					linearLayout.setBackgroundResource(R.drawable.tm_theme_detail_tag_selector);
				}catch (OutOfMemoryError outOfMemoryError){
					outOfMemoryError.printStackTrace();
				}catch (Exception e){
					e.printStackTrace();
				}

				linearLayout.setGravity(Gravity.CENTER_VERTICAL);
				textView.setGravity(Gravity.CENTER_VERTICAL);
				// The text takes its pressed and selected state from the parent chip, so a
				// state-based text appearance can follow the chip's selector.
				textView.setDuplicateParentStateEnabled(true);
				linearLayout.setOnClickListener(clickListener);
				linearLayout.addView(textView);
				addView(linearLayout);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
