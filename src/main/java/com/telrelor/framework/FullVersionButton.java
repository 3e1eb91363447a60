/*
 * A button inflated from XML that opens the store page of the package set through
 * setFullVersionPackage; setRightTop pins it to the top-right corner of its parent.
 */
package com.telrelor.framework;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class FullVersionButton extends Button implements View.OnClickListener {
	private String fullVersionPackage;

	public FullVersionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setFullVersionPackage(String fullVersionPackage) {
		this.fullVersionPackage = fullVersionPackage;
	}

	public void setRightTop() {
		// The cast needs a RelativeLayout parent and layout params already assigned, so call this
		// only once the button sits in such a layout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		setLayoutParams(params);
	}

	public void onClick(View v) {
		getContext().startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + fullVersionPackage)));
	}
}
