/*
 * Draws a rounded-rectangle button from a single selected flag: when selected, it is filled with
 * the select color and shows white text; when not, it is an outline in the unselected colors.
 * Styled attributes are read once into fields at construction. onDraw then reuses one Paint, set
 * up first for the border and then for the text, so each apply method must run just before its own
 * draw call. The flag is set directly by setSelect or from a relation code by setFollow.
 * refreshFollow and bindUserWithText send follow or unfollow requests to subscribers that receive
 * this button.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.config.StyleableRes;
import app.theme.api.UserApi;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostHeaderItemPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.UserPOJO;

public class FollowButton extends View {
	private float radius;
	private RectF bounds;
	private Paint paint;
	private boolean selected;
	private int selectColor, unselectedColor, unselectedTextColor;
	private String followText, unfollowText;
	private float textSize, strokeWidth;
	private int uid;

	public FollowButton(Context context) {
		super(context);
		initAttributes(null, 0);
	}

	public FollowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs, 0);
	}

	public FollowButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs, defStyle);
	}

	/**
	 * Every constructor ends here. Any attribute missing from the layout or style gets the default
	 * shown, and the two label strings stay null when not given.
	 */
	public void initAttributes(final AttributeSet attrs, final int defStyle) {

		Context context = getContext();
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.MXFollowButton, defStyle, 0);
		textSize = a.getDimension(StyleableRes.MXFollowButton_followTextSize, 16);
		unselectedColor = a.getColor(StyleableRes.MXFollowButton_followUnselectedColor, 0x4dcceeff);
		unselectedTextColor = a.getColor(StyleableRes.MXFollowButton_followUnselectedTextColor, 0x4dcceeff);
		selectColor = a.getColor(StyleableRes.MXFollowButton_followSelectColor, 0xff00e5d2);
		followText = a.getString(StyleableRes.MXFollowButton_followText);
		unfollowText = a.getString(StyleableRes.MXFollowButton_unfollowText);
		radius = a.getDimension(StyleableRes.MXFollowButton_followRadius, 26);
		selected = a.getBoolean(StyleableRes.MXFollowButton_followSelect, false);
		strokeWidth = a.getDimension(StyleableRes.MXFollowButton_followStroke, 1);
		paint = new Paint();
		paint.setAntiAlias(true);
		bounds = new RectF();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();

		bounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);

		applyBorderPaint();
		canvas.drawRoundRect(bounds, radius, radius, paint);
		applyTextPaint();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Centers the text vertically. For example, a box from 0 to 40 with font top -30 and
		// bottom 8 gives (40 + 0 - 8 + 30) / 2 = 31, so the glyphs span 1 to 39.
		int baseLine = (int) ((bounds.bottom + bounds.top - fm.bottom - fm.top) / 2);
		// The selected state shows followText, the other state unfollowText.
		String title = selected ? followText : unfollowText;
		canvas.drawText(title, bounds.centerX(), baseLine, paint);

	}

	public void applyBorderPaint() {
		paint.setColor(selected ? selectColor : unselectedColor);
		paint.setStyle(selected ? Style.FILL : Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}

	public void applyTextPaint() {
		// If unselectedTextColor still equals the value used as its attribute default, the text
		// takes the outline color instead.
		paint.setColor(selected ? Color.WHITE : (unselectedTextColor == 0x4dcceeff ? unselectedColor : unselectedTextColor));
		paint.setTextSize(textSize);
		paint.setStyle(Style.FILL);
		paint.setTextAlign(Align.CENTER);
	}

	public void setSelect(final boolean select) {
		this.selected = select;
		postInvalidate();
	}

	public void setFollowText(final String followText) {
		this.followText = followText;
	}

	public void setUnfollowText(final String unfollowText) {
		this.unfollowText = unfollowText;
	}

	/**
	 * Relation codes 0 and 1 send a follow request, and 2 and 3 an unfollow request. Any other
	 * code, or a null user, sends nothing.
	 */
	public void refreshFollow(final CardPostHeaderItemPOJO item) {

		if (item.user == null)
			return;

		int relation = item.user.relation;
		if (relation == 0 || relation == 1) {
			UserApi.followUser(item.user.uid).subscribe(new FollowSubscriber(this, item));
		} else if (relation == 2 || relation == 3) {
			UserApi.unfollowUser(item.user.uid).subscribe(new UnfollowSubscriber(this, item));
		}

	}

	public void bindUser(UserPOJO user){
		bindUserWithText(user, null);
	}
	
	public void bindUserWithText(UserPOJO user, final String text) {

		if (user == null)
			return;

		int relation = user.relation;
		if (relation == 0 || relation == 1) {
			UserApi.followUser(user.uid).subscribe(new FollowAuthorSubscriber(this, user, text));
		} else if (relation == 2 || relation == 3) {
			UserApi.unfollowUser(user.uid).subscribe(new UnfollowAuthorSubscriber(this, user));
		}

	}

	public void setUid(final int uid) {
		this.uid = uid;
	}

	/**
	 * Maps the same relation codes to appearance: 0 and 1 select the button, 2 and 3 clear it, and
	 * any other code hides it while keeping its layout space. Nothing here makes it visible again.
	 */
	public void setFollow(final int follow) {
		switch (follow) {
		case 0:
		case 1:
			setSelect(true);
			break;

		case 2:
		case 3:
			setSelect(false);
			break;

		default:
			setVisibility(View.INVISIBLE);
			break;
		}

	}

}
