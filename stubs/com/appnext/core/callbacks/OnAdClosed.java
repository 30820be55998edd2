/*
 * Stand-in for the AppNext ad network's closed callback.
 */
package com.appnext.core.callbacks;

public interface OnAdClosed {

	void onAdClosed();
}
