/*
 * Robolectric tests for CuttDialog's factory methods. Each test builds a dialog on a test
 * Activity, reads its views from the latest shown dialog, and checks labels, colours, visibility,
 * sizing and click outcomes. The shared callback records the clicked view only while the dialog is
 * still showing. Each new dialog becomes the latest, so assertions always target the one created
 * just before them.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dormevio.zhiyue.android.R;

@RunWith(RobolectricTestRunner.class)
public class CuttDialogTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	private final LayoutInflater inflater = LayoutInflater.from(activity);

	private View clicked;

	/**
	 * A non-null record means the callback ran before the dialog was dismissed, because a
	 * dismissed dialog stores null instead.
	 */
	private final CuttDialog.ConfirmCallback callback = view -> clicked = getLatestDialog()
			.isShowing() ? view : null;

	/**
	 * Fails fast if the dialog is already dismissed, so a lookup never silently reads a closed
	 * dialog.
	 */
	private static TextView view(int id) {
		assertTrue(getLatestDialog().isShowing());
		return getLatestDialog().findViewById(id);
	}

	@Test
	public void confirmShowsLabelsAndCallsBackBeforeDismiss() {
		CuttDialog.createConfirmDialog(activity, inflater, "Title", "Body",
				"OK", callback);
		assertEquals("Title", view(R.id.title).getText());
		assertEquals("Body", view(R.id.text).getText());
		assertEquals(View.VISIBLE, view(R.id.text).getVisibility());
		assertEquals("OK", view(R.id.text_delete).getText());
		// A freshly inflated layout gives the default colour, which the confirm form must keep
		// unchanged.
		TextView own = inflater.inflate(R.layout.dialog_cutt_style, null)
				.findViewById(R.id.text_delete);
		assertEquals(own.getCurrentTextColor(), view(R.id.text_delete)
				.getCurrentTextColor());
		View delete = getLatestDialog().findViewById(R.id.delete);
		// The click must reach the callback while the dialog still shows and then close the
		// dialog.
		delete.performClick();
		assertSame(delete, clicked);
		assertFalse(getLatestDialog().isShowing());
	}

	@Test
	public void deleteFormsTakeLabelsInRed() {
		CuttDialog.createDeleteDialog(activity, inflater, "T", "M", callback);
		assertEquals("Delete", view(R.id.text_delete).getText());
		CuttDialog.createDeleteDialog(activity, inflater, "T", "M", "Erase",
				callback);
		assertEquals("Erase", view(R.id.text_delete).getText());
		assertEquals(Color.rgb(231, 76, 60), view(R.id.text_delete).getCurrentTextColor());
		CuttDialog.createDeleteDialog(activity, inflater, "T", "M", "Erase",
				"Keep", callback);
		assertEquals("Keep", view(R.id.text_cancel).getText());
		assertEquals(Color.rgb(231, 76, 60), view(R.id.text_delete).getCurrentTextColor());
	}

	@Test
	public void cancelAndSurroundDismissWithoutCallback() {
		// Both the cancel button and the surrounding preview area must close the dialog; clicked
		// starts null and stays null only if neither click fires the callback.
		for (int id : new int[] { R.id.cancel, R.id.lay_preview }) {
			CuttDialog.createDeleteDialog(activity, inflater, "T", "M", callback);
			getLatestDialog().findViewById(id).performClick();
			assertFalse(getLatestDialog().isShowing());
		}
		assertNull(clicked);
	}

	@Test
	public void createDialogSizesToDisplayOnlyFromActivity() {
		CuttDialog.createDialog(activity, inflater, "T", "M", "Go", true,
				Color.BLUE, "", callback);
		assertEquals(Color.BLUE, view(R.id.text_delete).getCurrentTextColor());
		// With an Activity context the preview's minimum size matches the display's height and
		// width.
		View preview = getLatestDialog().findViewById(R.id.lay_preview);
		assertEquals(activity.getWindowManager().getDefaultDisplay()
				.getHeight(), preview.getMinimumHeight());
		assertEquals(activity.getWindowManager().getDefaultDisplay()
				.getWidth(), preview.getMinimumWidth());

		// With an Application context no display sizing is applied, so the minimum height stays 0.
		CuttDialog.createDialog(activity.getApplication(), inflater, "T", "M",
				"Go", false, 0, "", callback);
		assertEquals(0, getLatestDialog()
				.findViewById(R.id.lay_preview).getMinimumHeight());
	}

	@Test
	public void blankMessageHidesTextAndBlankCancelKeepsOwnLabel() {
		// Empty and whitespace-only strings are both treated as blank: the message view is hidden
		// and cancel keeps the btn_cancel string.
		for (String blank : new String[] { "", "   " }) {
			CuttDialog.createDeleteDialog(activity, inflater, "T", blank,
					"Erase", blank, callback);
			assertEquals(View.GONE, view(R.id.text).getVisibility());
			assertEquals(activity.getString(R.string.btn_cancel),
					view(R.id.text_cancel).getText());
		}
	}
}
