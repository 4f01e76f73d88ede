package app.android.view;

import android.graphics.Rect;

/**
 * 接收托拽接口
 *
 */
public interface DropTarget {

	/**
	 * 托拽放手事件
	 * @param dragSource 托拽源
	 * @param x 目标内X坐标
	 * @param y 目标内Y坐标
	 * @param xOffset 拖动X偏移
	 * @param yOffset 拖动Y偏移
	 * @param dragView 拖动视图
	 * @param dragInfo 信息
	 */
	public void onDrop(DropTargetListener dragSource,int x,int y,int xOffset,int yOffset,CDragView dragView,Object dragInfo);
	
	/**
	 * 拖拽Enter事件
	 * @param dragSource 拖拽源
	 * @param x 目标内X坐标
	 * @param y 目标内Y坐标
	 * @param xOffset 拖动X偏移
	 * @param yOffset 拖动Y偏移
	 * @param dragView 拖动视图
	 * @param dragInfo 信息
	 */
	public void onDragEnter(DropTargetListener dragSource,int x,int y,int xOffset,int yOffset,CDragView dragView,Object dragInfo);
	
	/**
	 * 拖拽Over事件
	 * @param dragSource 拖拽源
	 * @param x 目标内X坐标
	 * @param y 目标内Y坐标
	 * @param xOffset 拖动X偏移
	 * @param yOffset 拖动Y偏移
	 * @param dragView 拖动视图
	 * @param dragInfo 信息
	 */
	public void onDragOver(DropTargetListener dragSource,int x,int y,int xOffset,int yOffset,CDragView dragView,Object dragInfo);
	
	/**
	 * 拖拽退出事件
	 * @param dragSource 拖拽源
	 * @param x 目标内X坐标
	 * @param y 目标内Y坐标
	 * @param xOffset 拖动X偏移
	 * @param yOffset 拖动Y偏移
	 * @param dragView 拖动视图
	 * @param dragInfo 信息
	 */
	public void onDragExit(DropTargetListener dragSource,int x,int y,int xOffset,int yOffset,CDragView dragView,Object dragInfo);
	
	/**
	 * 是否接收托拽
	 * @param dragSource 托拽源
	 * @param x 目标内X坐标
	 * @param y 目标内Y坐标
	 * @param xOffset 拖动X偏移
	 * @param yOffset 拖动Y偏移
	 * @param dragView 拖动视图
	 * @param dragInfo 信息
	 * @return 是否接收
	 */
	public boolean canAcceptDrop(DropTargetListener dragSource,int x,int y,int xOffset,int yOffset,CDragView dragView,Object dragInfo);
	
	/**
	 * 获取点击区域
	 * @param rect 矩形
	 */
	public void getHitRect(Rect rect);
	
	/**
	 * 获取屏幕坐标
	 * @param xy 坐标数组
	 */
	public void getLocationOnScreen(int[] xy);
	
	/**
	 * 获取视图左边位置
	 */
	public int getLeft();
	
	/**
	 * 获取视图顶部位置
	 */
	public int getTop();
}
