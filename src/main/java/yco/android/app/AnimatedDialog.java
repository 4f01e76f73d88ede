package yco.android.app;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.android.AnimIds;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.Styles;

/**
 * Borderless dialog that shows a spinning wheel while a task runs; it has no text and no buttons.
 */
public class AnimatedDialog extends BaseDialog {

	public AnimatedDialog(Context context) {
		super(context, Styles.yco_BorderlessDialog);
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.yco_dialog_spinning_view;
	}

	@Override
	public void initViews() {
		View wheel = findViewById(IdRes.yco_dialog_spinning_view);
		if (wheel != null)
			wheel.startAnimation(AnimationUtils.loadAnimation(getContext(), AnimIds.yco_anim_spin_with_delay));
	}

	@Override
	protected int getBackgroundRes() {
		return 0;
	}
}
