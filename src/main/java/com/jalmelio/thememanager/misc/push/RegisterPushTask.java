/*
 * Posted by scheduleRegister; a NoSuchFieldError thrown during registration is printed and
 * swallowed instead of ending the process.
 */
package com.jalmelio.thememanager.misc.push;

import android.content.Context;

final class RegisterPushTask implements Runnable {

	final Context context;

	RegisterPushTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			PushRegistrar.registerPush(context);
		} catch (NoSuchFieldError e) {
			e.printStackTrace();
		}
	}

}
