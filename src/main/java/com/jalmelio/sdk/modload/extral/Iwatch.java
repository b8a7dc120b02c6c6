/*
 * Broadcast receiver that hands every intent it gets to InstallHelper.onReceive.
 */
package com.jalmelio.sdk.modload.extral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Iwatch extends BroadcastReceiver{

	@Override
	public void onReceive(Context c, Intent i) {
		InstallHelper.onReceive(c, i);
	}

}
