package com.library.auth.ui;

/**
 * A tap on the dimmed area above the share sheet closes it, as the cancel button does.
 */
class TopClickListener extends CancelClickListener {
	TopClickListener(BaseShareActivity activity) {
		super(activity);
	}
}
