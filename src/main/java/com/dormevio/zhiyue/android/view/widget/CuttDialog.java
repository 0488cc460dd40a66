/*
 * Builds and shows a full-screen confirmation dialog from an inflated layout, with a title, an
 * optional message, a confirm button and a cancel button. The confirm and delete helpers all
 * funnel into createDialog and differ only in whether the confirm label is tinted red and whether
 * a custom cancel label is passed. Confirm runs the caller's callback and then dismisses; cancel,
 * the backdrop and touches outside only dismiss.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class CuttDialog {

	public static void createConfirmDialog(final Context context,
			LayoutInflater inflater, String title, String msg,
			String deleteMsg, final ConfirmCallback callback) {
		// An empty cancel label keeps the layout's own cancel text, and the colour 0 is ignored
		// because deleteColor is false.
		createDialog(context, inflater, title, msg, deleteMsg, false, 0, "",
				callback);
	}

	public static void createDeleteDialog(final Context context,
			LayoutInflater inflater, String title, String msg,
			String deleteMsg, final ConfirmCallback callback) {
		// The confirm label is tinted rgb(231, 76, 60) to mark the action as destructive.
		createDialog(context, inflater, title, msg, deleteMsg, true,
				Color.rgb(231, 76, 60), "", callback);
	}

	public static void createDeleteDialog(final Context context,
			LayoutInflater inflater, String title, String msg,
			String deleteMsg, String cancelMsg, final ConfirmCallback callback) {
		createDialog(context, inflater, title, msg, deleteMsg, true,
				Color.rgb(231, 76, 60), cancelMsg, callback);
	}

	public static void createDeleteDialog(final Context context,
			LayoutInflater inflater, String title, String msg,
			final ConfirmCallback callback) {
		// The confirm label defaults to the btn_delete string resource.
		createDeleteDialog(context, inflater, title, msg,
				context.getString(R.string.btn_delete), callback);
	}

	public static void createDialog(final Context context,
			LayoutInflater inflater, String title, String msg,
			String deleteMsg, boolean deleteColor, int deleteColorInt,
			String cancelMsg, final ConfirmCallback callback) {
		final Dialog dialog = new Dialog(context, R.style.common_dialog);
		// The window fills the screen so that the lay_preview backdrop covers it and catches taps
		// around the dialog box.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		final View view = inflater.inflate(R.layout.dialog_cutt_style, null);
		((TextView) view.findViewById(R.id.title)).setText(title);
		((TextView) view.findViewById(R.id.text)).setText(msg);
		// A blank message hides the text view entirely rather than leaving an empty gap.
		if (StringUtils.isBlank(msg)) {
			view.findViewById(R.id.text).setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.text_delete)).setText(deleteMsg);
		// A blank cancelMsg leaves the layout's default cancel text in place.
		if (StringUtils.isNotBlank(cancelMsg)) {
			((TextView) view.findViewById(R.id.text_cancel))
					.setText(cancelMsg);
		}

		if (deleteColor) {
			((TextView) view.findViewById(R.id.text_delete))
					.setTextColor(deleteColorInt);
		}

		view.findViewById(R.id.cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		view.findViewById(R.id.delete).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The callback runs before dismiss, so if it throws, the dialog stays
						// open.
						callback.onClick(v);
						dialog.dismiss();
					}
				});

		// tapping the area around the dialog closes it
		view.findViewById(R.id.lay_preview).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		// Display size is only reachable through an Activity; with any other context the backdrop
		// keeps its layout size.
		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			view.findViewById(R.id.lay_preview)
					.setMinimumHeight(display.getHeight());
			view.findViewById(R.id.lay_preview)
					.setMinimumWidth(display.getWidth());
		}

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * onClick receives the confirm button view that was tapped.
	 */
	public interface ConfirmCallback {
		public void onClick(View view);
	}
}
