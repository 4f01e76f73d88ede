/*
 * Runs a touch-driven drag. onTouchEvent must see ACTION_DOWN first so it records lastX/lastY and
 * refreshes the display size. startDrag then copies the source view into a floating CDragView, and
 * onDragEvent moves it and sends enter/over/exit events to registered DropTargets found by screen
 * hit-testing. A release drops onto the target under the finger, and endDrag removes the drag view
 * and shows the source again.
 */
package app.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

/**
 * 拖动控制
 *
 */
public class DragController implements RecyclableView{
	
	public static int MODE_HIDE_SOURCE = 0;
	public static int MODE_MOVE = 1;
	
	/** 事件监听 */
	private DragListener dragListener;
	private Context context;
	/** 是否拖动中 */
	private boolean dragging;
	/** 当前鼠标位置 */
	private float lastX;
	private float lastY;
	/** view 偏移位置 */
	private float offsetX;
	private float offsetY;
	/** 当前点目标 */
	private DropTarget currentTarget;
	/**
	 * Holds DropTarget objects. They are searched from last added to first, so a later target wins
	 * where targets overlap.
	 */
	private ArrayList dropTargets;
	private View sourceView;
	private View rootView;
	private IBinder windowToken;
	
	private Rect hitRect = new Rect();
	/**
	 * Scratch array shared by startDrag, findDropTarget and dropAt, so each call overwrites it.
	 */
	private final int[] screenLocation = new int[2];
	private InputMethodManager inputMethodManager;
	
	/** 手机参数 */
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	
	private Object dragInfo;
	private CDragView dragView;
	private Vibrator vibrator;
	
	private DropTargetListener dragSource;
	
	/** 构造函数 */
	public DragController(Context context){
		dropTargets = new ArrayList();
		this.context = context;
		this.vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public void startDrag(View view,DropTargetListener dragSource,Object dragInfo,int dragMode){
		sourceView = view;
		// The window token is stored here, and the bitmap overload reads it to hide the keyboard
		// and show the drag view.
		windowToken = view.getWindowToken();
		Bitmap bmp = createDragBitmap(view);
		// If no drawing cache can be built, no drag starts.
		if(bmp != null){
			int[] arr = screenLocation;
			view.getLocationOnScreen(arr);
			startDrag(bmp,arr[0],arr[1],0,0,bmp.getWidth(),bmp.getHeight(),dragSource,dragInfo,dragMode);
			bmp.recycle();
			// Hidden only in MODE_HIDE_SOURCE; endDrag makes the view visible again.
			if(dragMode == MODE_HIDE_SOURCE) view.setVisibility(View.GONE);
		}
	}
	
	public void startDrag(Bitmap bmp,int screenX,int screenY,int textureLeft,int textureTop,int textureWidth,int textureHeight,DropTargetListener dragSource,Object dragInfo,int dragMode){
		if(inputMethodManager == null){
			inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
		
		if(dragListener != null) dragListener.onDropped(dragSource,dragInfo,dragMode);
		
		// This is where the finger sits inside the bitmap. For example, lastX=150 with the view's
		// left edge at screenX=100 gives 50.
		int touchX = (int)lastX - screenX;
		int touchY = (int)lastY - screenY;
		
		offsetX = lastX - screenX;
		offsetY = lastY - screenY;
		
		dragging = true;
		this.dragSource = dragSource;
		this.dragInfo = dragInfo;
		
		vibrator.vibrate(35);
		
		dragView = new CDragView(context,bmp,touchX,touchY,textureLeft,textureTop,textureWidth,textureHeight);
		dragView.show(windowToken,(int)lastX,(int)lastY);
	}
	
	private Bitmap createDragBitmap(View v){
		v.clearFocus();
		v.setPressed(false);
		
		boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);
		
		int color = v.getDrawingCacheBackgroundColor();
		// The cache is built with no background colour. An existing cache is destroyed first when
		// a colour was set, so it gets rebuilt.
		v.setDrawingCacheBackgroundColor(0);
		
		if(color != 0){
			v.destroyDrawingCache();
		}
		
		v.buildDrawingCache();
		Bitmap bitmap = v.getDrawingCache();
		Bitmap bm = null;
		if(bitmap == null) return null;
		else{
			// The cache is copied because destroyDrawingCache on the next line releases it. The
			// view's caching settings are then restored.
			bm = Bitmap.createBitmap(bitmap);
			v.destroyDrawingCache();
			v.setWillNotCacheDrawing(willNotCache);
			v.setDrawingCacheBackgroundColor(color);
		}
		return bm;
	}
	
	public boolean isDragging(KeyEvent k){
		return dragging;
	}
	
	public void cancelDrag(){
		endDrag();
	}
	
	private void endDrag(){
		// Does nothing when no drag is running, so a cancel after a release is harmless.
		if(dragging){
			dragging = false;
			if(sourceView != null){
				sourceView.setVisibility(View.VISIBLE);
			}
			if(dragListener != null){
				dragListener.onDragStopped();
			}
			
			if(dragView != null){
				dragView.hide();
				dragView = null;
			}
		}
	}
	
	public boolean onTouchEvent(MotionEvent event){
		final int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN){
			// Display size is refreshed only on ACTION_DOWN, and onDragEvent clamps with the size
			// from the last down.
			updateDisplayMetrics();
		}
		
		int screenX = clamp((int)event.getRawX(),0,displayMetrics.widthPixels);
		int screenY = clamp((int)event.getRawY(),0,displayMetrics.heightPixels);
		
		switch(action){
			case MotionEvent.ACTION_DOWN:
				lastX = screenX;
				lastY = screenY;
				currentTarget = null;
				break;
				
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(dragging) dropAt(screenX,screenY);
				endDrag();
				break;
		}
		// Returns true once a drag is running, so the caller can take over the event stream.
		return dragging;
	}
	
	public boolean onUnhandledMove(View v,int direction){
		return rootView != null && rootView.dispatchUnhandledMove(v, direction);
	}
	
	public boolean onDragEvent(MotionEvent event){
		if(!dragging) return false;
		
		final int action = event.getAction();
		int screenX = clamp((int)event.getRawX(), 0, displayMetrics.widthPixels);
        int screenY = clamp((int)event.getRawY(), 0, displayMetrics.heightPixels);
        
        switch(action){
        	case MotionEvent.ACTION_DOWN:
        		lastX = screenX;
        		lastY = screenY;
        		break;
        		
        	case MotionEvent.ACTION_MOVE:
        		// The drag view follows the raw position, while target lookup uses the clamped
        		// one.
        		dragView.moveTo((int)event.getRawX(), (int)event.getRawY());
        		DropTarget target = null;
        		int[] coordinates = screenLocation;
        		target = findDropTarget(screenX,screenY,coordinates);
        		if(target != null){
        			// Staying on the same target gives onDragOver. Moving to another target sends
        			// onDragExit to the old one, then onDragEnter to the new one. Leaving all
        			// targets sends only an exit.
        			if(currentTarget == target){
        				target.onDragOver(dragSource, coordinates[0], coordinates[1], (int)offsetX, (int)offsetY, dragView, dragInfo);
        			}
        			else{
        				if(currentTarget != null) currentTarget.onDragExit(dragSource, coordinates[0], coordinates[1], (int)offsetX, (int)offsetY, dragView, dragInfo);
        				target.onDragEnter(dragSource, coordinates[0], coordinates[1], (int)offsetX, (int)offsetY, dragView, dragInfo);
        			}
        		}
        		else{
        			if(currentTarget != null){
        				currentTarget.onDragExit(dragSource, coordinates[0], coordinates[1], (int)offsetX, (int)offsetY, dragView, dragInfo);
        			}
        		}
        		currentTarget = target;
        		break;
        		
        	case MotionEvent.ACTION_UP:
        		if(dragging){
        			dropAt(screenX,screenY);
        		}
        		endDrag();
        		break;
        		
        	case MotionEvent.ACTION_CANCEL:
        		endDrag();
        		break;
        }
        return true;
	}
	
	/**
	 * 拖拽结束
	 */
	private boolean dropAt(float screenX,float screenY){
		int[] coordinates = screenLocation;
		DropTarget target = findDropTarget((int)screenX,(int)screenY,coordinates);
		boolean accepted = false;
		if(target != null){
			// The target gets an exit before the accept check. The source learns whether the drop
			// was taken through onDropTargetChanged. The result is true whenever any target lies
			// under the point.
			target.onDragExit(dragSource, coordinates[0], coordinates[1], (int)offsetX, (int)offsetY, dragView, dragInfo);
			if(target.canAcceptDrop(dragSource, coordinates[0], coordinates[1], (int)offsetX, (int)offsetY, dragView, dragInfo)){
				target.onDrop(dragSource, coordinates[0], coordinates[1], (int)offsetX, (int)offsetY, dragView, dragInfo);
				dragSource.onDropTargetChanged((View)target, true);
				accepted = true;
			}
			else{
				dragSource.onDropTargetChanged((View)target, false);
				accepted = true;
			}
		}
		return accepted;
	}
	
	private DropTarget findDropTarget(int x,int y,int[] dropCoordinates){
		final Rect r = hitRect;
		final ArrayList targets = dropTargets;
		
		int count = targets.size();
		for(int i = count - 1; i >= 0; i--){
			DropTarget target = (DropTarget)targets.get(i);
			final Rect hitRect = r;
			target.getHitRect(hitRect);
			target.getLocationOnScreen(dropCoordinates);
			// getHitRect is relative to the parent, so shifting by screen position minus left/top
			// gives screen coordinates. For example, left=20 and top=40 at screen (120,340) turns
			// rect (20,40,220,140) into (120,340,320,440).
			hitRect.offset(dropCoordinates[0] - target.getLeft(), dropCoordinates[1] - target.getTop());
			if(hitRect.contains(x, y)){
				// Turns the coordinates into target-local ones. A touch at (150,360) in the
				// example above gives (30,20).
				dropCoordinates[0] = x - dropCoordinates[0];
				dropCoordinates[1] = y - dropCoordinates[1];
				return target;
			}
		}
		return null;
	}
	
	private void updateDisplayMetrics(){
		final Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(displayMetrics);
	}
	
	/**
	 * Keeps val in [min, max-1]. For example, clamp(1080,0,1080) gives 1079 and clamp(-5,0,1080)
	 * gives 0.
	 */
	private static int clamp(int val,int min,int max){
		if(val < min) return min;
		else if(val >= max) return max - 1;
		else return val;
	}
	
	public void addDropTarget(DropTarget target){
		// Duplicates are not checked.
		dropTargets.add(target);
	}
}
