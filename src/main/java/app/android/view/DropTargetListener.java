package app.android.view;

import android.view.View;

/**
 * 拖拽源
 *
 */
public interface DropTargetListener {
	
	/**
	 * 拖放完成事件
	 * @param changed 放置目标 View
	 * @param accepted 是否接受
	 */
	public void onDropTargetChanged(View changed,boolean accepted);

}
