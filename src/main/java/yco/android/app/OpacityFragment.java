/*
 * Lets the user set an opacity from 0 to 255 for a sample widget and place that widget on a drag
 * layer. onActivityCreated binds the views and inflates the subclass's widget layout into the
 * movable container. It then loads the stored opacity, pushes it to the seek bar, label and
 * widget, and posts OpacityLayoutTask to position the container. The seek bar runs inverted, so
 * each user change stores 255 minus its progress under getPrefKey. When the view is destroyed, the
 * container's position is read from its layout params and stored under getPositionKey.
 */
package yco.android.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import app.android.view.CAbsoluteLayout;
import app.android.view.CDragLayer;
import app.android.view.DragController;
import yco.android.widget.WidgetRefreshCallback;
import yco.lib.uif.a.Point2;

/**
 * Fragment that lets the user pick an opacity value for a sample widget.
 * 
 * Touching the widget's container starts dragging it on the drag layer;
 * touching the drag layer moves the container to that position.
 */
public abstract class OpacityFragment
extends BaseFragment
implements 
	View.OnClickListener,
	View.OnLongClickListener,
	View.OnTouchListener,
	SeekBar.OnSeekBarChangeListener,
	TitleContentHost,
	WidgetRefreshCallback {

	/**
	 * Set once in initOpacity after the range check; later seek-bar changes are saved to the
	 * registry but do not update this field.
	 */
	private int opacity;
	private View opacityWidget;
	
	private SeekBar bar;
	private TextView label;
	private CDragLayer dragLayer;
	private ViewGroup container;
	private ViewGroup top;
	private DragController dragController;
		
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
	    super.onCreateView(inflater, parent, savedInstanceState);
	    View top = inflater.inflate(getLayoutId(), null);
	    setContentView(top);
	    return top;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		dragController = new DragController(getContext());
		setTitleRes(getTitleResId());

		bindViews();
		initOpacity();
	}

	@Override
	public void onDestroyView() {
		// Subclass cleanup runs before the position is saved. saveWidgetPosition reads the
		// container's layout params, so the container must have been bound.
		if (opacityWidget != null) onWidgetReleased(opacityWidget);
		saveWidgetPosition();
		super.onDestroyView();
	}

	// ----------------------------------------------------------------------
	//	Widget
	// ----------------------------------------------------------------------

	/**
	 * The layout resource of the widget to use as the sample UI in the
	 * transparent layer. The widget is inflated into the container which
	 * itself is movable using a drag controller.
	 */
	public int getWidgetLayoutRes() { return 0; }

	/**
	 * Called when the widget has been inflated into the container.
	 */
	public void onWidgetInflated(View widget) {
		
	}

	/**
	 * Called before the selected opacity is applied to the widget.
	 */
	public void onWidgetPrepared(View widget) {
		
	}

	/**
	 * Called when the fragment's view is about to be destroyed. Free all
	 * resources set up in {@link #onWidgetPrepared(View)} here.
	 */
	public void onWidgetReleased(View widget) {
		
	}
	
	// ----------------------------------------------------------------------
	//	Dragging
	// ----------------------------------------------------------------------
	
	/**
	 * Starts dragging the given view on the drag layer.
	 */
	public boolean startDrag(View source) {
		dragController.startDrag(source, dragLayer, source, DragController.MODE_HIDE_SOURCE);
		return true;
	}
	
	// ----------------------------------------------------------------------
	//	SeekBar.OnSeekBarChangeListener interface
	// ----------------------------------------------------------------------

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Progress 0 maps to opacity 255 and progress 255 maps to 0. Changes made in code,
			// such as setProgress in initOpacity, arrive with fromUser false and are ignored here.
			int opacity = 255 - progress;
			saveOpacity(opacity);
			updateOpacityLabel(opacity);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	// ----------------------------------------------------------------------
	//	View.OnClickListener interface
	// ----------------------------------------------------------------------
	
	@Override
	public void onClick(View v) {
	}
	
	@Override
	public boolean onLongClick(View v) {
		// Outside touch mode the long click is left unhandled.
		return !v.isInTouchMode() ? false : startDrag(v);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = true;
		final int id = v.getId();
		final int action = event.getAction();
		
		if (id == IdRes.yco_pref_opacity_container) {
			if (action == MotionEvent.ACTION_DOWN) handled = startDrag(v);
		} else if (id == IdRes.yco_pref_opacity_layer) {
			if (action == MotionEvent.ACTION_DOWN) {
				// Raw coordinates are relative to the screen, not to the drag layer.
				int rawX = (int) event.getRawX();
				int rawY = (int) event.getRawY();
				dragLayer.setChildPosition(container, rawX, rawY);
			}
		} else {
			handled = onTouch(v, event);
		}
		
		return handled;
	}
	
	// ----------------------------------------------------------------------
	//	WidgetRefreshCallback
	// ----------------------------------------------------------------------
	
	@Override
	public void refresh() {
		opacityWidget.invalidate();
	}
	
	@Override
	public void onWidgetIds(int[] ids) {
		opacityWidget.invalidate();
	}
	
	// ----------------------------------------------------------------------
	//	STUB ROUTINES
	// ----------------------------------------------------------------------

	public abstract void applyOpacity(View widgetRoot, int opacity);
	
	public abstract int getDefaultOpacity(View widgetRoot);
	
	public abstract int getPositionKey();

	public abstract int getPrefKey();
	
	// ----------------------------------------------------------------------
	//	PRIVATE METHODS
	// ----------------------------------------------------------------------
	
	private int loadOpacity() {
		// -1 marks a missing value, and initOpacity treats it as out of range.
		return getRegistry().getInt(getPrefKey(), -1);
	}

	private void saveOpacity(int opacity) {
		getRegistry().putInt(getPrefKey(), opacity);
	}

	@Override
	public int getLayoutId() { return LayoutIds.yco_pref_opacity_view; }
	
	/**
	 * Called from OpacityLayoutTask after layout, because the widths and heights read below are
	 * zero before the views are laid out.
	 */
	final void placeWidget() {
		Point2 pos = getRegistry().getRecord(getPositionKey()); 
		final int x0 = (pos != null) ? pos.x : 0;
		final int y0 = (pos != null) ? pos.y : 0;
		final int o_width = dragLayer.getWidth();
		final int o_height = dragLayer.getHeight();
		final int c_width = container.getWidth();
		final int c_height = container.getHeight();
		// Pulls the saved point back so the container fits. With a 480x800 layer, a 200x100
		// container and a saved point of (350, 760), x1 becomes 280 and y1 becomes 700. A
		// container larger than the layer gives a negative value, which the next two lines raise
		// to 0. With no saved record the container starts at (0, 0).
		int x1 = x0 + c_width > o_width ? o_width - c_width : x0;
		int y1 = y0 + c_height > o_height ? o_height - c_height : y0;
		x1 = x1 >= 0 ? x1 : 0;
		y1 = y1 >= 0 ? y1 : 0;
		
		// Keep the container inside the drag layer.
		CAbsoluteLayout.LayoutParams lp = (CAbsoluteLayout.LayoutParams) container.getLayoutParams();
		lp.positionX = x1;
		lp.positionY = y1;
		dragLayer.updateViewLayout(container, lp);
	}
	
	private void saveWidgetPosition() {
		AppPrefs pr = getRegistry();
		CAbsoluteLayout.LayoutParams lp = (CAbsoluteLayout.LayoutParams) container.getLayoutParams();
		Point2 pos = new Point2(lp.positionX, lp.positionY);
		pr.setRecord(getPositionKey(), pos);
	}
	
	private void updateOpacityLabel(int opacity) {
		if (label != null) {
			// The label shows how far the bar has moved rather than the opacity: opacity 255 reads
			// 0%, and opacity 128 gives round(49.8) = 50%.
			int percent = Math.round((255 - opacity) * 100.0f / 255.0f);
			String percentText = String.valueOf(percent) + '%';
			int resId = ResourceIds.yco_pref_opacity_text;
			String labelText = getString(resId, percentText);
			label.setText(labelText);
		}
		// Runs on every user change as well as at start-up, so the widget follows the bar live.
		if (opacityWidget != null) applyOpacity(opacityWidget, opacity);
	}
	
	private void bindViews() {
		top = (ViewGroup) findViewById(IdRes.yco_pref_opacity_top);
		dragLayer = (CDragLayer) findViewById(IdRes.yco_pref_opacity_layer);
		label = (TextView) findViewById(IdRes.yco_pref_opacity_label);
		bar = (SeekBar) findViewById(IdRes.yco_pref_opacity_bar);
		container = (ViewGroup) findViewById(IdRes.yco_pref_opacity_container);

		if (dragLayer != null) {
			DragController dc = dragController;
			dragLayer.setDragController(dc);
			dc.addDropTarget(dragLayer);
		}
		
		if (bar != null) {
			// The bar covers the whole 0..255 opacity range, and each key step moves it by 10.
			bar.setMax(255);
			bar.setKeyProgressIncrement(10);
			bar.setOnSeekBarChangeListener(this);
		}
		
		if (container != null) {
			container.setOnTouchListener(this);
			int layoutRes = getWidgetLayoutRes();
			// The widget is only looked up when a layout is given, and it must carry the
			// yco_pref_opacity_widget id. Otherwise opacityWidget stays null, and the widget
			// callbacks and applyOpacity are skipped.
			if (layoutRes > 0) {
				LayoutInflater.from(getContext()).inflate(layoutRes, container);
				opacityWidget = container.findViewById(IdRes.yco_pref_opacity_widget);
				if (opacityWidget != null) onWidgetInflated(opacityWidget);
			}
		}
	}
	
	/**
	 * Load opacity and init the UI.
	 */
	private void initOpacity() {
		// onWidgetPrepared runs before getDefaultOpacity and applyOpacity, so a subclass can set
		// up what those calls need.
		if (opacityWidget != null) {
			onWidgetPrepared(opacityWidget);
		}
		
		opacity = loadOpacity();
		// A missing or out-of-range value is replaced by the widget's default, and that default is
		// saved. Without a widget the value falls back to fully opaque 255, and nothing is saved.
		if ((opacity < 0) || (opacity > 255)) {
			if (opacityWidget != null) {
				opacity = getDefaultOpacity(opacityWidget);
				saveOpacity(opacity);
			} else {
				opacity = 255;
			}
		}
		
		if (bar != null) {
			int progress = 255 - opacity;
			bar.setProgress(progress);
		}
		updateOpacityLabel(opacity);
		
		// Deferred to the content view's message queue so that placeWidget sees laid-out sizes.
		getContentView().post(new OpacityLayoutTask(this));
	}
	
}
