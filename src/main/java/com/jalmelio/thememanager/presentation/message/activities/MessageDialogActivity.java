/*
 * Hosts one message fragment chosen by type and target from the launching intent. Picked images
 * from an activity result are forwarded to the fragment registered through setFragment. Every
 * title change is mirrored into the toolbar title view.
 */
package com.jalmelio.thememanager.presentation.message.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import app.account.AccountHelper;
import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.message.fragment.BaseMessageFragment;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

public class MessageDialogActivity extends ChannelActivity {
	private TextView titleView;
	/**
	 * Set only through setFragment. loadFragment's fragment is a local variable that does not
	 * assign this field, so onActivityResult drops results until a fragment registers itself.
	 */
	public BaseMessageFragment fragment;

	private void bindViews() {
		titleView = (TextView) findViewById(ResIds.toolbarTitle);
		// Runs after titleView is bound because onTitleChanged writes into it.
		setTitle("");
	}

	/**
	 * Sources are tried in order: the data URI, then a targetData extra of the form type:target,
	 * then the url and type extras.
	 */
	private void loadFragment() {
		Intent intent = getIntent();
		String target = null;
		String type = null;
		String targetData = intent.getStringExtra("targetData");
		Uri uri = intent.getData();
		if (uri != null) {
			type = uri.getQueryParameter("type");
			if (uri.toString().contains("messagedialog")) {
				// Example: a URI containing messagedialog with target=t, type=x and id=7 gives
				// target t&type=x&id=7, carrying type and id inside the target string.
				target = uri.getQueryParameter("target") + "&type=" + type
						+ "&id=" + uri.getQueryParameter("id");
			} else {
				target = uri.getQueryParameter("target");
			}
		} else if (targetData != null) {
			String[] tokens = targetData.split(":");
			// Exactly one colon is required, so a target that itself contains a colon, such as a
			// URL with a scheme, is rejected.
			if (tokens.length != 2) {
				showToast(this, "错误的targetData参数");
				return;
			} else {
				type = tokens[0];
				target = tokens[1];
			}
		} else {
			target = intent.getStringExtra("url");
			type = intent.getStringExtra("type");
		}

		if (type != null && target != null) {
			BaseMessageFragment fragment = BaseMessageFragment.create(type,
                    target);
			if (fragment == null) {
				showToast(this, "错误的类型");
			} else {
				FragmentTransaction trans = getSupportFragmentManager()
                        .beginTransaction();
				trans.replace(ResIds.fragmentContainer, fragment);
				trans.commit();
			}
		} else {
			showToast(this, "参数错误");
		}
	}

	public void setFragment(BaseMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data == null) {
			return;
		}

		Bundle extra = data.getExtras();
		if (extra == null) {
			return;
		}

		if (fragment == null) {
			return;
		}

		// Only the outputList string list from the result extras is passed on.
		fragment.onImagesSelected(extra.getStringArrayList("outputList"));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutRes.tm_message_dialog_activity);
		super.onCreate(savedInstanceState);
		bindViews();
		loadFragment();
		AccountHelper.setAuthState(this, 0);

	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		titleView.setText(title);
	}

}
