/*
 * Touch handler that swaps the back button's left compound drawable between a pressed image and a
 * normal image as a press starts, moves or ends.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import app.config.MipmapIds;

class DiyBackButtonTouchListener implements View.OnTouchListener {
	final DiyThemeActivity activity;

	DiyBackButtonTouchListener(DiyThemeActivity diythemeactivity) {
		super();
		activity = diythemeactivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
			case MotionEvent.ACTION_DOWN : {
				Drawable diwrawable = android.support.v4.content.ContextCompat
						.getDrawable(activity.getApplicationContext(), MipmapIds.tm_public_backbtn_press);
				// setCompoundDrawables draws with the bounds already set on the drawable, so they
				// are set to its intrinsic size first; without this the image would have empty
				// bounds and not appear.
				diwrawable.setBounds(0, 0, diwrawable.getIntrinsicWidth(), diwrawable.getIntrinsicHeight());
				activity.backButton.setCompoundDrawables(diwrawable, null, null, null);
				break;
			}

			case MotionEvent.ACTION_MOVE :
				// On a move, the normal image comes back only on API level 17 and above; on older
				// levels the pressed image stays until the finger lifts.
				if (Build.VERSION.SDK_INT >= 17) {
					Drawable diwrawable = android.support.v4.content.ContextCompat.getDrawable(activity.getApplicationContext(),
							MipmapIds.tm_public_backbtn_normal);
					diwrawable.setBounds(0, 0, diwrawable.getIntrinsicWidth(), diwrawable.getIntrinsicHeight());
					activity.backButton.setCompoundDrawables(diwrawable, null, null, null);

				}

				break;

			case MotionEvent.ACTION_UP :
				Drawable diwrawable = android.support.v4.content.ContextCompat.getDrawable(activity.getApplicationContext(),
						MipmapIds.tm_public_backbtn_normal);
				diwrawable.setBounds(0, 0, diwrawable.getIntrinsicWidth(), diwrawable.getIntrinsicHeight());
				activity.backButton.setCompoundDrawables(diwrawable, null, null, null);
				break;
		}

		// Returning false leaves the event unconsumed, so the button's own click handling still
		// runs.
		return false;
	}
}
