/*
 * Stand-in for Google+'s +1 button: a plain button that, once initialized, opens the +1 target
 * for the given request code when tapped.
 */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(211, 72, 54));
	}

	public void initialize(final String url, final int requestCode) {
		setOnClickListener(v -> ((Activity) getContext()).startActivityForResult(
				new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode));
	}
}
