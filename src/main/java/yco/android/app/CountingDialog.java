/*
 * A dialog that cannot be cancelled and shows a counting view, whose count survives state saving.
 * initViews must run before the count methods do anything; until then the view field is null and
 * they fall back to zero or do nothing. show registers the view before showing, and dismiss
 * unregisters it before dismissing.
 */
package yco.android.app;

import android.content.Context;
import android.os.Bundle;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.Styles;
import app.android.view.CCountingView;

public class CountingDialog extends BaseDialog implements TitleContentHost {

	private CCountingView countingView;

	public CountingDialog(Context context) {
		this(context, Styles.yco_BorderlessDialog);
	}

	public CountingDialog(Context context, int style) {
		super(context, style);
	}

	/**
	 * Returns the view's current count, or 0 when no view is bound; saveState stores this value.
	 */
	public int updateContentVisibility() {
		return countingView != null ? countingView.getCount() : 0;
	}

	public void setCount(int count) {
		if (countingView != null)
			countingView.setCount(count);
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.yco_dialog_counting_view;
	}

	@Override
	public void initViews() {
		countingView = (CCountingView) findViewById(IdRes.yco_dialog_counting_view);
		setCancelable(false);
	}

	@Override
	protected int getBackgroundRes() {
		return 0;
	}

	@Override
	public void saveState(Bundle bundle) {
		super.saveState(bundle);
		bundle.putInt("SAVED_COUNT", updateContentVisibility());
	}

	@Override
	public void restoreState(Bundle bundle) {
		super.restoreState(bundle);
		int count = bundle.getInt("SAVED_COUNT", -1);
		// Only a positive count is restored: the default -1 for a missing key and a saved 0 both
		// leave the view as it is.
		if (count > 0)
			setCount(count);
	}

	@Override
	public void show() {
		if (countingView != null)
			countingView.register();
		super.show();
	}

	@Override
	public void dismiss() {
		if (countingView != null)
			countingView.unregister();
		super.dismiss();
	}

}
