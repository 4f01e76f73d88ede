package app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.android.AppPrefs;
import app.android.Colors;
import app.android.Dimens;
import app.android.Drawables;
import app.android.Styleables;
import yco.android.app.BaseActivity;
import yco.android.app.DialogFactory;
import yco.android.app.DialogFactory2;
import yco.android.app.DialogManagerFragment;
import yco.android.comp.ViewUtils;
import app.lib.sys.TraceManager2;

/**
 * The enhanced version of Spinner, with 2 arrows on left and right sides and
 * usage of popups.
 */
public abstract class ASpinner extends AbsSpinner implements 
    DialogInterface.OnClickListener, DialogFactory, RecyclableView, PreferenceSource {
    

    /**
     * Text view of value
     */
    private Rect textRect;
    /**
     * Left arrow hot rect
     */
    private Rect leftRect;
    /**
     * Right arrow hot rect
     */
    private Rect rightRect;
    /**
     * The last value 
     */
    private Object savedValue;
    
    /**
     * A value of 0 or less means the text size is 75% of the text area height.
     */
    private float textSize;
    /** largest width used to size the arrow icons */
    private float maxWidth;
    /** minimum available height*/
    private float minHeight;
    private int defaultWidth;
    private int defaultHeight;
    /** unit ratios of buttons, text field and spinner. 
     * this will define how values displayed in 3 parts
     * Apply against width and height of ViewGroup
     */
    private float ratioW;
    /**
     * Width divided by ratioW, for example 300 / 6 = 50.
     */
    private float unitW; 
    private float ratioH;
    private float unitH;
    /**  The text of hint */
    private CharSequence prompt;
    
    /**
     * Gravity for value text
     * 0: at center, 1: at left, other: at right
     */
    private int textAlign;
    /** 0: one button on left and other on right, 
     * 1: all buttons are on right,
     * other: all buttons are on left.
     */
    private int valueGravity;
    
    /**
     * Indicator of dialog should be opened.
     * True: disable dialog, otherwise
     */
    private boolean noPopup;
    
    /**
     * The direction of last user interaction with spinner, -1 is left, 1 is right
     */
    private int lastDirection = 0;
    
    /**
     * Told when a step would move past either end; true means the step was to the left.
     */
    private ViewCheckListener boundaryListener;
    /**
     * Holds ItemBinder instances without duplicates; addListener locks on the list itself.
     */
    private List listeners;
    
    
    /**
     * The current position
     */
    private int index;
    
    /**
     * Defines color of text
     */
    private int valueColor;
    /**
     * Defines color of spinner
     */
    private int bgColor;
    /**
     * Owning dialog id
     */
    private int dialogId = -1;
    
    /**
     * The drawable object contains arrows
     */
    private Drawable upImage;
    private Drawable downImage; 
    private Drawable background;
    private Bitmap upBitmap;
    private Bitmap upDisabledBitmap;
    private Bitmap downBitmap;
    private Bitmap downDisabledBitmap;
    private Bitmap leftArrow;
    private Bitmap rightArrow;
    
    /**
     * Besides being a plain value, its type (Integer, String or Long) picks the preference getter
     * in addItem and serves as its default.
     */
    private Object itemValue;
    private Object extra;
    /** 
     * Whether the spinner accepts user interaction */
    private boolean ready;
    
    /**
     * TraceManager2 object
     */
    private TraceManager2 logger = null;
    
    /**
     * Create a new spinner with the given context and parent.
     * @param context a Context object for accessing environment-related info
     */
    public ASpinner(Context context) {
        super(context);
        initDefaults(context);
        Resources res = context.getResources();
        this.valueColor = Color.BLACK;
        this.bgColor = Color.WHITE;
        this.background = res.getDrawable(Drawables.yco_spinner_background);
        loadUpIcons();
        loadDownIcons();
        this.defaultHeight = (int)res.getDimension(Dimens.yco_space_spinner_height);
        this.defaultWidth = ViewUtils.dpToPx(context, 60.0f);
        this.minHeight = this.defaultHeight;
        this.maxWidth = this.defaultWidth;
    }
    
    /**
     * Create a new spinner from inflated layout 
     * @param context Context object
     * @param set attributes defined in xml 
     */
    public ASpinner(Context context, AttributeSet set) {
        super(context, set);
        // Attributes are read before initDefaults. initDefaults touches none of the attribute
        // fields, so this order does not matter. With the one-argument constructor the colors,
        // drawables, icons and sizes get the same defaults as an empty attribute set.
        readAttributes(set);
        initDefaults(context);
    }
    
    @Override
    protected void finalize() throws Throwable {
        // Drops this spinner's registration with the host's dialog manager when it is collected.
        DialogFactory2 host = getHost();
        if(host != null)
            host.unregister(this);
    }
    
    public String getTypeName() {
        return "Spinner";
    }
    
    /**
     * Add new listener
     * @param listener the listener to add
     */
    public final void addListener(ItemBinder listener) {
        // A listener already present is not added again.
        synchronized (this.listeners) {
            if(!this.listeners.contains(listener))
                this.listeners.add(listener);
        }
    }
    
    
    /**
     * Determine, this field ready to use.
     * @return true field ready to use, false otherwise
     */
    public final boolean isReady() {
        return this.ready;
    
    }
    
    /**
     * Return hint of this spin
     * @return the property value
     */
    public final CharSequence getPrompt() {
        return this.prompt;
    }
    
    /**
     * Extra, arbitrary value
     * @param data the data object
     */
    public final void setExtra(Object data) {
        this.extra = data;
    }
    
    /**
     * The value associated with this instance
     * @return value represented by field
     */
    @SuppressWarnings("boxing")
    public final Object getItemValue() {
        return itemValue;
    }
    
    /**
     * Set the the value object
     * @param object the value object
     */
    public final void setItemValue(Object object) {
        itemValue = object;
    }
    
    
    /**
     * Return adapter and throws exception for nullable values
     * @return SpinnerAdapter
     * @throws ViewLayoutException if adapter is not set
     */
    public final SpinnerAdapter requireAdapter() {
        SpinnerAdapter result = super.getAdapter();
        if(result == null)
            throw new ViewLayoutException("Spinner not set up yet");
        return result;
    }
    
    /**
     * Update adapter via internal callers
     * @param adapter the new adapter
     */
    protected final void setAdapterInternal(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
    }
    
    /**
     * Redirect user to use setup method 
     * @param adapter the new adapter
     * @throws ViewLayoutException clients cannot use these methods
     */
    @Override
    public final void setAdapter(SpinnerAdapter adapter) {
        // Always throws; subclasses install adapters through setAdapterInternal.
        throw new ViewLayoutException("Other adapters not supported. Use SetupSpinner method");        
    }
    
    /**
     * Return dialog id to contact dialog controller
     */
    public final int getDialogId() {
        // Registered on first request only; stays -1 while the context is not a BaseActivity.
        if(this.dialogId < 0 && getHost() != null) {
            this.dialogId = getHost().register(this);
        }
        return this.dialogId;
    }
    
    /**
     * Return the dialog manager of the hosting activity
     * @return DialogFactory2 object or null
     */
    protected final DialogFactory2 getHost() {
        Context context = getContext();
        return (context instanceof BaseActivity) 
            ? ((BaseActivity)context).getDialogManager() : null;
    }
    
    /**
     * Base integer ID to get arrow bitmap pointing up 
     * @return resource id
     */
    protected int getUpIconResId() {
        return Drawables.yco_spin_upward;
    }    
    /**
     * Base integer ID to get arrow bitmap pointing down 
     * @return resource id
     */
    protected int getDownIconResId() {
        return Drawables.yco_spin_downward;
    }
     
    
    @Override
    public int size() {
        return this.index;
    }

    @Override
    public void setSelection2(int index) {
       this.index = index;
    }
    
    @Override
    public Object getValue() {
        return getValue2();
    }

    @Override
    public void setValue(Object value) {
        // savedValue is set before onValueChanged, so it is the baseline that isChanged compares
        // against.
        this.savedValue = value;
        onValueChanged(value); 
    }
    
    public void applyValue(Object value) { 
        setValue(value);
    }

    @Override
    public void addItem(AppPrefs prefs, String key) {
        // A null item value, or one of another type, leaves the value untouched. If the getter
        // throws ClassCastException, the item value itself is applied.
        Object value = getItemValue();
        if(value != null) {
            try {
                if(value instanceof Integer) {
                    applyValue(prefs.getInt(key, ((Integer)value).intValue()));
                }
                else if(value instanceof String) {
                    applyValue(prefs.getString(key, (String)value));
                }
                else if(value instanceof Long) {
                    applyValue(prefs.getLong(key, ((Long)value).longValue()));
                }
            }
            catch(ClassCastException x) {
                setValue(value);
            }
        }
    }

    @SuppressWarnings("boxing")
    @Override
    public boolean containsItem(AppPrefs prefs, String key) {

        // Only Integer, String and Long are written, returning true. Null or any other type writes
        // nothing and returns false.
        Object value = getValue();
        if(value == null) {
            return false;
        }
        else if(value instanceof Integer) {
            prefs.putInt(key, ((Integer)value).intValue());
            return true;
        }
        else if(value instanceof String) {
            prefs.putString(key, (String)value);
            return true;
        }
        else if(value instanceof Long) {
            prefs.putLong(key, ((Long)value).longValue());
            return true;
        }
        return false;
    }
    
    @Override
    public boolean isChanged() {
        boolean found = false;
        Object o = getValue();
        // Both null counts as unchanged. A null current value against a non-null saved value
        // counts as changed.
        if(o != null || this.savedValue != null) {
            if(o != null)
                found= !o.equals(this.savedValue);
            else
                found = true;
        }
        return found;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int index = getSelectedItemPosition();
        
        // which is the chosen dialog item. Choosing the current item changes nothing and notifies
        // no one.
        if(which != index)
            setSelection(which);
        
        if(which != index) {
            // A dialog choice has no arrow direction, so lastDirection is reset to 0.
            this.lastDirection = 0;
            notifyListeners();
        }
    }
    
    @Override
    public Dialog createDialog(Context context, int dialogId, Bundle arguments) {
        // No dialog by default; subclasses return one for the id from getDialogId.
        return null;
    }
    
    
    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn first, so arrows and text are painted over it.
        drawBackground(canvas);
        drawArrows(canvas);
        drawValueText(canvas);
    }
    
    /**
     * Adds new event handler to process keypad event.
     * @return true if the key was handled
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    
        // Up and left step back, down and right step forward. The key is reported as handled even
        // when moveSelection does nothing.
        switch(keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                moveSelection(-1);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                moveSelection(1);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        
        // 120dp is the default width used for WRAP_CONTENT.
        int defaultW = ViewUtils.dpToPx(getContext(), 120.0f);
        int wSize = defaultW;
        int hSize = this.defaultHeight;
        
        ViewGroup.LayoutParams layout = getLayoutParams();
        
        // WRAP_CONTENT uses the defaults and any other size takes the spec size; both are then
        // capped at the spec size.
        wSize = (layout.width == LayoutParams.WRAP_CONTENT)? wSize : width; 
        wSize = (wSize > width)? width : wSize; 
        
        hSize = (layout.height == LayoutParams.WRAP_CONTENT)? hSize : height;
        hSize = (hSize > height)? height : hSize;
        
        // minHeight wins over the cap. For example, spec height 40 with minHeight 48 measures 48.
        hSize = (hSize < this.minHeight)? (int)this.minHeight : hSize; 
        
        // A zero result, such as an unspecified spec of size 0, falls back to the defaults.
        setMeasuredDimension((wSize != 0)? wSize : defaultW, 
            (hSize != 0)? hSize : this.defaultHeight);
        
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        
        int lastL = 0;
        int lastT = 0;
        int leftR1 = lastL;
        int rightR1 = 0;
        int textR1 = 0;
        
        this.unitW = w * 1.0f/this.ratioW;
        // With ratioH 1, unitH equals h, so every rect spans the full height.
        this.unitH = h * 1.0f/this.ratioH;
        
        int rectHeight1 = (int)(this.unitH * 1.0f);
        
        // Each arrow area is a square of side h and the text gets the rest. For example, w 300 and
        // h 50 gives arrows of 50 and text of 200. This needs w of at least 2h, or the text width
        // turns negative.
        int rectWidth2 = w - h*2;
        int rectHeight2 = h;
        
        // With the numbers above: gravity 0 puts left at 0, text at 50 and right at 250. Gravity 1
        // puts text at 0, left at 200 and right at 250. Any other value puts left at 0, right at
        // 50 and text at 100.
        if(valueGravity == 0) {
            leftR1 = lastL;
            textR1 = lastL + rectHeight2;
            rightR1 = textR1 + rectWidth2;
        }
        else if(valueGravity == 1) {
            textR1 = lastL;
            leftR1 = textR1 + rectWidth2;
            rightR1 = leftR1 + rectHeight2;
        }
        else {
            leftR1 = lastL;
            rightR1 = leftR1 + rectHeight2;
            textR1 = rightR1 + rectHeight2;
        }
        
        this.leftRect.set(leftR1, lastT, leftR1 + rectHeight2, lastT + rectHeight1);
        this.rightRect.set(rightR1, lastT, rightR1 + rectHeight2, lastT + rectHeight1);
        this.textRect.set(textR1, lastT, textR1 + rectWidth2, lastT + rectHeight1);
        
        super.onSizeChanged(w, h, oldw, oldh);
    }
    
    /**
     * Modify event handling and adjust depending on within metrics
     * @param e the motion event object
     * @return true if event handled, otherwise  false
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        
        switch(e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int)e.getX();
                int y = (int)e.getY();
                
                // Only ACTION_DOWN acts, and it is consumed even outside all three rects.
                if(this.textRect.contains(x, y)) {
                    openPopup();
                }
                else if(this.leftRect.contains(x, y)) {
                    moveSelection(-1);
                }
                else if(this.rightRect.contains(x, y)) {
                    moveSelection(1);
                }
                
                return true;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }
    
    @SuppressWarnings("boxing")
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable result;
        // The state is wrapped only when a dialog id was registered, so restoring can re-register
        // under the same id.
        if(this.dialogId >=0) {
            Bundle bundle = new Bundle();
            result = bundle;
            bundle.putParcelable("VIEW_SAVED_STATE", super.onSaveInstanceState());
            bundle.putInt("DIALOG_CREATOR_ID",this.dialogId);
        }
        else {
            result = super.onSaveInstanceState();
        }
            
        return result;
    }
    
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A non-Bundle state is the plain parent state saved by the else branch above.
        if(!(state instanceof Bundle))
            super.onRestoreInstanceState(state);
        else  {
            Bundle bundle = (Bundle)state;
            Parcelable viewSavedState = bundle.getParcelable("VIEW_SAVED_STATE");
            super.onRestoreInstanceState(viewSavedState);
            
            // Re-registration happens only when the saved id differs; the host's returned id
            // becomes dialogId.
            int creatorId = bundle.getInt("DIALOG_CREATOR_ID", this.dialogId);
            if(creatorId != this.dialogId) {
                DialogFactory2 host = getHost();
                if(host != null)
                    this.dialogId = host.registerWithId(this, creatorId);
            }
        }
    
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append(getTypeName()).append("(").append(getClass().getName()).append(")");
        return b.toString();
    }
    
    private void moveSelection(int direction) {
        // Ignored while not ready. lastDirection is recorded even when the step hits an end. For
        // example, 3 items at index 2 stepping right reaches 3, so the selection stays and
        // boundaryListener gets false.
        if(isReady()) {
            lastDirection = direction;
            int currentIndex = getSelectedItemPosition();
            int itemCount = getCount();
            // Any direction other than -1 steps right.
            boolean shiftLeft = (direction == -1)? true : false;
            currentIndex = (shiftLeft)? currentIndex - 1 : currentIndex + 1;
            
            if(currentIndex >= 0 && currentIndex < itemCount) {
                setSelection(currentIndex);
                invalidate(this.textRect);
                notifyListeners();
            }
            else if(boundaryListener != null) {
                boundaryListener.onCheckedChanged(this, shiftLeft);
            }
        }
    }

    /**
     * Call listeners about user interaction 
     */
    protected void notifyListeners() {
        // Listeners receive getValue2 after the selection has changed; an empty list returns
        // before any call.
        Object val = getValue2();
        Iterator i = this.listeners.iterator();
        if(!i.hasNext())
            return;
        
        do 
            ((ItemBinder)i.next()).bindItem(this, val);
        while(i.hasNext());      
 
    }
      
    private void openPopup() {
        
        // Opens only when popups are allowed, the spinner is ready and there is more than one
        // item.
        if(!this.noPopup && isReady()) {
            if(getCount() > 1)
                DialogManagerFragment.showDialog(getContext(), 
                    getDialogId(), 111);
        }
    }
  
    private void drawBackground(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Draw the background
        if(this.background != null)
            setBackgroundDrawable(this.background);
        else {
            Paint bg = new Paint();
            float bottom =  this.textRect.bottom ;
            RectF r1 = new RectF(0.0f, 0.0f, (float)width, bottom);
            bg.setColor(this.bgColor);
            canvas.drawRoundRect(r1, 0, 0, bg);
        }
       
        Resources res = getContext().getResources();
        int borderColor = res.getColor(Colors.yco_color_spinner_border);
        int separatorColor = res.getColor(Colors.yco_color_spinner_separator);
        // Set up paints
        Paint p = new Paint();
        p.setColor(borderColor);
        Paint bg2 = new Paint();
        bg2.setColor(separatorColor);       
        float b = (float)textRect.bottom;
        float separatorLeft = 0.0f;
        float separatorRight = 0.0f;
        
        
        // Separators sit at the right edges named for each gravity; for gravity 0 in the example
        // above they fall at 50 and 250.
        if(this.valueGravity == 0) {
            separatorLeft = (float)leftRect.right;
            separatorRight = (float)textRect.right;
        }
        else if(this.valueGravity == 1) {
            separatorLeft = (float)this.textRect.right;
            separatorRight = (float)this.leftRect.right;
        }
        else {
            separatorLeft = (float)this.leftRect.right;
            separatorRight = (float)this.rightRect.right;
        }
        
        // draw between buttons and value
        canvas.drawLine(separatorLeft, 0.0f, separatorLeft, b, bg2);
        canvas.drawLine(separatorRight, 0.0f, separatorRight, b, bg2);
        
        // The four-sided border is drawn only without a background or with a ColorDrawable.
        if(this.background == null || (this.background != null 
                && (this.background instanceof ColorDrawable))) {
            // draw on 4 sides
            canvas.drawLine(0.0f, 0.0f, (float) width, 0.0f, p);
            canvas.drawLine(0.0f, 0.0f, 0.0f, (float) height, p);
            canvas.drawLine(0.0f, (float) height, (float) width, (float) height, p);
            canvas.drawLine((float) width, 0.0f, (float) width, (float) height, p);
        }
    }
    
    private void drawArrows(Canvas canvas) {
        Paint p = new Paint();
        
        // Arrow bitmaps are re-chosen on every draw from readiness, count and position.
        updateArrowBitmaps();
        
        Rect dest;
        if(this.leftArrow != null) {
            dest = computeIconRect(this.leftRect);
            canvas.drawBitmap(this.leftArrow, null, dest, p);
        }
        if(this.rightArrow != null) {
            dest = computeIconRect(this.rightRect);
            canvas.drawBitmap(this.rightArrow, null, dest, p);
        }
    
    }
    
    /**
     * Set arrow bitmaps depending on position and status of spinner field.
     */
    private void updateArrowBitmaps() {
        int itemCount = getCount();
        int currentIndex = getSelectedItemPosition();
        
        // For example, with 3 items at index 0 the left arrow is disabled and the right one
        // enabled. With a single item both are disabled.
        boolean showLeft = (isReady() && itemCount  > 1 && currentIndex > 0)? true : false;
        this.leftArrow = (showLeft)? upBitmap : upDisabledBitmap;
        boolean showRight = (isReady() && itemCount > 1 && currentIndex+1 < itemCount)? true : false;
        this.rightArrow = (showRight)? downBitmap : downDisabledBitmap;
        
    }
    
    private Rect computeIconRect(Rect src) {
       
        int left = src.left;
        int top = src.top;
        int right = src.right;
        int bottom = src.bottom;
        
        float maxZoom = 0.8f;
        int height = bottom - top;
        int width = right - left;
        // The icon side is 80% of the smaller of rect width and maxWidth, and the height is capped
        // to it; the icon is centered in the rect. For example, a 50x50 rect with maxWidth 40
        // gives 32, placed at offset 9,9.
        int shortSide = (width > this.maxWidth)? (int)this.maxWidth : width; 
        
        int imgSize = (int)(((float)shortSide) * maxZoom);

        if(height > imgSize) 
            height = imgSize;
        
        if((right-left) > imgSize) {
            int newStart =  ((right-left)-imgSize)/2;
            left += newStart;
        }
        if((bottom - top) > height) { 
            int newStart =   ((bottom-top)-height)/2; 
            top += newStart;
        }
        
        return new Rect(left, top, left + imgSize, top + height);
    }
    
    /**
     * Draw text value on canvas
     * @param canvas the canvas to draw on
     */
    private void drawValueText(Canvas canvas) {
        float w = (float)(this.textRect.right - this.textRect.left);
        float h = (float)(this.textRect.bottom - this.textRect.top);
        
        Object displayValue = getDisplayValue();
        
        String text = (displayValue != null)? displayValue.toString() : "";
        PointF offsetRef = new PointF();
        Paint p = createTextPaint(this.valueColor, w, h, offsetRef, text);
        float x = (float)this.textRect.left;
        x += offsetRef.x;
        float y = (float)this.textRect.top;
        y += offsetRef.y;
        canvas.drawText(text, x, y , p);

    }
    
    /**
     * 
     * @param color the text color
     * @param maxW the width of text surface
     * @param maxH the height of surface
     * @param pos receives the text drawing offset
     * @param text the text to measure
     * @return The paint object for draw text
     */
    private Paint createTextPaint(int color, float maxW, float maxH, PointF pos, String text) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        int w3 = this.textAlign;
        p.setTextAlign((w3 == 0)? Paint.Align.CENTER 
             : ((w3 == 1)? Paint.Align.LEFT : Paint.Align.RIGHT));
        
        // For example, a text area 50 high gives a text size of 37.5.
        if(this.textSize > 0) {
            p.setTextSize(this.textSize);
        }
        else
            p.setTextSize(maxH * 0.75f);
        
        // The text is squeezed when the summed glyph widths exceed 80% of the area. For example,
        // an area of 200 gives a limit of 160, and text 240 wide gets scaleX 0.667.
        float maxTextW = maxW * 0.8f;
        
        float[] widths = new float[text.length()];
        int count = p.getTextWidths(text, widths);
        float average = 0.0f;
        for(int i=0; i < count; i++)
            average += widths[i];
        
        float scaleX = (average > maxTextW)? maxTextW/average : 1.0f;
        p.setTextScaleX(scaleX);
        
        Paint.FontMetrics t = p.getFontMetrics();
        
        // horizontal anchor matching the text alignment
        float xAdjust;
        // The x anchor matches the Paint alignment set above: middle, left edge or right edge.
        if(this.textAlign == 0)
            xAdjust = maxW/2.0f;
        else if(this.textAlign == 1)
            xAdjust = 0.0f;
        else
            xAdjust = maxW;
        
        pos.x = xAdjust;
        // Centers the baseline vertically, since ascent is negative. For example, maxH 50 with
        // ascent -28 and descent 7 gives (50 + 21) / 2 = 35.5.
        pos.y = (maxH - (t.ascent + t.descent))/2.0f;
        return p;
    }
    
    private void loadUpIcons() {
        Drawable up = this.upImage;
        Resources res = getContext().getResources();
        if(up == null) {
            up = res.getDrawable(getUpIconResId());
        }
        // Child 0 is taken as the enabled image and child 1 as the disabled one; both must be
        // BitmapDrawable or the cast throws.
        if(up != null && (up instanceof StateListDrawable)) {
            StateListDrawable sld = (StateListDrawable)up;
            sld.selectDrawable(0);
            BitmapDrawable bd = (BitmapDrawable)sld.getCurrent();
            this.upBitmap = bd.getBitmap();
            sld.selectDrawable(1);
            bd = (BitmapDrawable)sld.getCurrent();
            this.upDisabledBitmap = bd.getBitmap();
        }
        else {
            this.upBitmap = BitmapFactory.decodeResource(res, Drawables.yco_v_upward);
            this.upDisabledBitmap = BitmapFactory.decodeResource(res, 
                Drawables.yco_v_upward_disable);        
        }
        
        // Initial arrow only; updateArrowBitmaps replaces it on each draw.
        this.leftArrow = this.upBitmap;
    }
    
    private void loadDownIcons() {
        Drawable up = this.downImage;
        Resources res = getContext().getResources();
        if(up == null) {
            up = res.getDrawable(getDownIconResId());
        }
        // Same rule as loadUpIcons: child 0 is enabled, child 1 is disabled, and both must be
        // BitmapDrawable.
        if(up != null && (up instanceof StateListDrawable)) {
            StateListDrawable sld = (StateListDrawable)up;
            sld.selectDrawable(0);
            BitmapDrawable bd = (BitmapDrawable)sld.getCurrent();
            this.downBitmap = bd.getBitmap();
            sld.selectDrawable(1);
            bd = (BitmapDrawable)sld.getCurrent();
            this.downDisabledBitmap = bd.getBitmap();
        }
        else {
            this.downBitmap = BitmapFactory.decodeResource(res, Drawables.yco_v_downward);
            this.downDisabledBitmap = BitmapFactory.decodeResource(res, 
                Drawables.yco_v_downward_disable);            
        }
        
        this.rightArrow = this.downBitmap;
    }
    
    /**
     * Apply useful defaults to internal fields
     * @param context Context to access system resources
     */
    private void initDefaults(Context context) {
        this.index = 0;
        this.savedValue = null;
        this.listeners = new ArrayList();
        // ready is private and never cleared in this class, so isReady stays true.
        this.ready = true;
        
        // ratioW 6 and ratioH 1 feed unitW and unitH in onSizeChanged.
        this.ratioW = 6.0f;
        this.ratioH = 1.0f;
        this.textRect = new Rect();
        this.leftRect = new Rect();
        this.rightRect = new Rect();
        // Focus lets D-pad keys reach onKeyDown.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
    
    /**
     * Read UI attributes
     * @param attrs Attributes set to read
     */
    protected void readAttributes(AttributeSet attrs) {
        if(attrs == null)
            return;
        
        Context context = getContext();
        TypedArray values = context.obtainStyledAttributes(attrs, Styleables.yco);
        
        this.textSize = values.getDimension(Styleables.yco_textSize, 0.0f);
        this.prompt = values.getString(Styleables.yco_sp_prompt);
        this.textAlign = values.getInteger(Styleables.yco_textAlign, 0);
        this.noPopup = values.getBoolean(Styleables.yco_sp_noPopup, false);
        this.valueGravity = values.getInteger(Styleables.yco_sp_valueGravity, 0);
        // The text color defaults to black; the fill color is always white.
        this.valueColor = values.getColor(Styleables.yco_sp_valueColor, Color.BLACK);
        this.bgColor = Color.WHITE;
        this.background = values.getDrawable(Styleables.yco_sp_background);
        if(this.background == null) {
            Resources res = context.getResources();
            // After this point background is never null.
            this.background = res.getDrawable(Drawables.yco_spinner_background);
        }
        
        this.upImage = values.getDrawable(Styleables.yco_sp_upImage);
        this.downImage = values.getDrawable(Styleables.yco_sp_downImage);
        
        loadUpIcons();
        loadDownIcons();
        
        Resources res = context.getResources();
        this.defaultHeight = (int)res.getDimension(Dimens.yco_space_spinner_height);
        this.defaultWidth = ViewUtils.dpToPx(context, 60.0f);
        // These default to the spinner height resource and to 60dp respectively.
        this.minHeight = values.getDimension(Styleables.yco_sp_minHeight, this.defaultHeight);
        this.maxWidth = values.getDimension(Styleables.yco_sp_maxSpinWidth, this.defaultWidth);

        values.recycle();
    }

    /**
     * Called when a value is assigned to the spinner
     * @param value the newly assigned value
     */
    public abstract void onValueChanged(Object value);
    
    /**
     * The value associated with this spin
     * @return value represented by field
     */
    public abstract Object getValue2();
    
    /**
     * Value associated with spin, firing nothing
     * @return the current value
     */
    public abstract Object getDisplayValue();

}
