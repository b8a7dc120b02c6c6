/*
 * Declares slot id and slot type accessors, and each one throws NullPointerException when called.
 */
package app.ad.model;

public class AdInfo {

	public String getSlotId() {
		throw null;
	}

	public int getSlotType() {
		throw null;
	}
}
