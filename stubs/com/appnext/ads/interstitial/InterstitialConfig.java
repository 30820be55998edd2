/*
 * Stand-in for the AppNext ad network's interstitial settings: the placeholder uses the button
 * text and whether back closes it.
 */
package com.appnext.ads.interstitial;

public class InterstitialConfig {

	boolean backButtonCanClose;
	String buttonText;

	public void setBackButtonCanClose(boolean backButtonCanClose) {
		this.backButtonCanClose = backButtonCanClose;
	}

	public void setAutoPlay(boolean autoPlay) {
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public void setCreativeType(String creativeType) {
	}
}
