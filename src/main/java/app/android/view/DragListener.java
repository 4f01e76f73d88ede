package app.android.view;

/**
 * 拖拽监听
 *
 */
public interface DragListener {

	/**
	 * 拖拽停止事件
	 */
	public void onDragStopped();
	
	/**
	 * 拖拽开始事件
	 * @param dragSource 拖拽组件
	 * @param dragInfo 信息
	 * @param dragMode 模式
	 */
	public void onDropped(DropTargetListener dragSource,Object dragInfo,int dragMode);
}
