package com.library.auth.ui;

/**
 * The QQ share built for QZone, which takes its pictures as a list.
 */
class QZoneShareTask extends QqShareTask {

	QZoneShareTask(BaseShareActivity activity) {

		super(activity, true);
	}
}
