/*
 * Stand-in for the AppNext ad network's loaded callback.
 */
package com.appnext.core.callbacks;

public interface OnAdLoaded {

	void adLoaded();
}
