/*
 * Implements ItemSink with two callbacks that ignore their argument.
 */
package com.jalmelio.thememanager.ad.h5;

import report.callbacks.ItemSink;

class NoOpAdListener implements ItemSink {
	final H5Holder owner;
	NoOpAdListener(H5Holder h5Holder) {
		owner=h5Holder;
	}
	@Override
	public void accept(Object o) {

	}

	@Override
	public void consume(Object o) {

	}
}
