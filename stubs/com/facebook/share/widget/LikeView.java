/*
 * Stand-in for the Facebook SDK's like button: a plain button with the word Like.
 */
package com.facebook.share.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

public class LikeView extends Button {

	public enum Style {
		BOX_COUNT
	}

	public enum AuxiliaryViewPosition {
		INLINE
	}

	public enum ObjectType {
		PAGE
	}

	public LikeView(Context context) {
		super(context);
		setText("Like");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(59, 89, 152));
	}

	public void setLikeViewStyle(Style style) {
	}

	public void setAuxiliaryViewPosition(AuxiliaryViewPosition position) {
	}

	public void setObjectIdAndType(String objectId, ObjectType objectType) {
	}
}
