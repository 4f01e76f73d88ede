/*
 * A ListView that accepts only tree adapters and hands them its indentation and icon settings. The
 * constructors read the indent from resources and then let XML attributes replace it and supply
 * the icons. setAdapter copies these values into the adapter through pushToAdapter, so they must
 * be loaded before the adapter is set. The adapter also receives a reference back to this view.
 */
package app.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;
import app.android.Dimens;
import app.android.Drawables;
import app.android.Styleables;
import app.lib.sys.ObjectPool;

public class CTreeView extends ListView {
	
	private ObjectPool pool = null;
	private TreeAdapterBase adapter;
	private Drawable branchIndicator, branchSelector, leafIndicator;
	private int indent;
	private boolean noSelector;
	private TreeNodeMarker listener;
	private TreeViewObserver treeHelper = new TreeViewObserver(this);
	
	/*
	 * Public methods provided by tree view
	 */
	
	public CTreeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadIndent(context);
		loadAttributes(attrs);
	}
	
	public CTreeView(Context context, AttributeSet attrs) {
		this(context, attrs, app.android.Styles.yco_TreeView);
	}
	
	public CTreeView(Context context) {
		this(context, null, app.android.Styles.yco_TreeView);
	}
	
	public String getViewName() {
		return "TreeView";
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any other adapter type is rejected before super is called, so the list never holds an
		// adapter this view cannot configure; null also fails the instanceof test and throws.
		if(!(adapter instanceof TreeAdapterBase)) {
			throw new ViewStateException("Not tree adapter");
		}
		super.setAdapter(adapter);
		this.adapter = (TreeAdapterBase)adapter;
		// Settings are copied into the adapter only here, so later changes to the fields do not
		// reach it until setAdapter runs again.
		pushToAdapter();
	}
	
	@Override
	public String toString() {
		return new StringBuilder(String.valueOf(getViewName()))
			.append("(")
			.append(getClass().getName())
			.append(")")
			.toString();
	}
	
	/*
	 * Private methods need to implement features
	 */
	
	private void pushToAdapter() {
		if(adapter != null) {
			adapter.setIndent(indent);
			adapter.setExpandedIcon(branchIndicator);
			adapter.setCollapsedIcon(branchSelector);
			adapter.setEmptyIcon(leafIndicator);
			adapter.setAlwaysExpanded(noSelector);
			adapter.setTreeView(this);
			// A null listener is skipped, which leaves whatever node marker the adapter already
			// has.
			if(listener != null) {
				adapter.setNodeMarker(listener);
			}
		}
	}
	
	private void loadIndent(Context context) {
		// This is the resource default for the indent; it is read before the attributes so that an
		// XML value can replace it.
		indent = context.getResources().getDimensionPixelSize(Dimens.yco_indent_tree_item);
	}
	
	protected void loadAttributes(AttributeSet attrs) {
		// With null attributes, as from the one-argument constructor, the indent keeps its
		// resource value and every icon stays null.
		if(attrs != null) {
			Context context = getContext();
			Resources res = context.getResources();
			TypedArray att = context.obtainStyledAttributes(attrs, Styleables.yco);
			// The previous value is the fallback, so a missing attribute keeps the resource
			// indent.
			indent = att.getDimensionPixelSize(Styleables.yco_indent, indent);
			branchIndicator = att.getDrawable(Styleables.yco_tv_branchIndicator);
			if(branchIndicator == null) {
				branchIndicator = res.getDrawable(Drawables.yco_tree_branch_indicator);
			}
			branchSelector = att.getDrawable(Styleables.yco_tv_branchSelector);
			if(branchSelector == null) {
				branchSelector = res.getDrawable(Drawables.yco_tree_branch_selector);
			}
			noSelector = att.getBoolean(Styleables.yco_tv_noSelector, false);
			// Unlike the two branch icons, the leaf icon has no resource fallback and may stay
			// null.
			leafIndicator = att.getDrawable(Styleables.yco_tv_leafIndicator);
			// The array is recycled after the last read and must not be used past this point.
			att.recycle();
		}
	}
}
