/*
 * Stand-in for the AppNext ad network's error callback.
 */
package com.appnext.core.callbacks;

public interface OnAdError {

	void adError(String message);
}
