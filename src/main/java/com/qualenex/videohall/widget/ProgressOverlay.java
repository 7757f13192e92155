/*
 * Full-screen progress layer, inflated once at construction. The first visible() call attaches it
 * over the activity's content, later calls only unhide it, and gone() hides it.
 */
package com.qualenex.videohall.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.qualenex.videohall.R;

public class ProgressOverlay {
	private View progressView;
	private Context context;
	private LayoutInflater inflater;

	public ProgressOverlay(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		progressView = inflater.inflate(R.layout.progress_http, null);
	}

	private LinearLayout.LayoutParams layoutParams;

	public void visible() {
		// Null params mean the view has never been attached, so it is added only once. The context
		// must be an Activity for the cast to succeed.
		if (this.layoutParams == null) {
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			((Activity) context).addContentView(this.progressView, layoutParams);
		} else {
			this.progressView.setVisibility(View.VISIBLE);
		}
	}

	public void gone() {
		this.progressView.setVisibility(View.GONE);
	}
}
