package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.Styleables;
import app.lib.sys.Log;
import app.lib.sys.TraceManager2;

/**
 * The template of preference widget
 */
public abstract class APrefView extends RelativeLayout implements 
    View.OnClickListener, RecyclableView, PreferenceSource {
    
    /**
     * Position stored by setSelection2 and returned unchanged by size.
     */
    private int index;
    /** The icon panel 
     * IdRes.yco_pref_icon
     */
    private ImageView icon;
    /** The view represents preference name
     * IdRes.yco_pref_name
     */
    private TextView titleView;
    /** The view represents preference description or summary 
     * IdRes.yco_pref_desc
     */
    private TextView descView;
    /** Cached value for comparing to known reality */ 
    private Object value = null;
    /** Logger */
    private TraceManager2 logger = null;
    
    /**
     * Create a new comp with  the given context and parent.
     * @param context a Context object for accessing environment-related info
     */
    public APrefView(Context context) {
        super(context);
    }
    
    /**
     * Create a new comp from inflated layout 
     * @param context Context object
     * @param set attributes defined in xml 
     */
    public APrefView(Context context, AttributeSet set) {
        super(context, set);
    }
    
    
    public String getTypeName() {
        return "PrefView";
    }
    
    /**
     * Get comp title
     * @return the view title value
     */
    public String getTitle() {
        TextView view = getTitleView();
        return (view != null)? view.getText().toString() : null;
    }
    
    /**
     * Set comp title
     * @param text new title
     */
    public void setTitle(String text) {
        TextView view = getTitleView();
        if(view != null)
            view.setText(text);
    }
    
    /**
     * Set title appearance
     * @param styleId the resource id of style 
     */
    public void setTitleStyle(int styleId) {
        TextView view = getTitleView();
        if(view != null)
            view.setTextAppearance(getContext(), styleId);
    }
    
    /**
     * Set desc content
     * @param text new desc
     */
    public void setDesc(String text) {
        TextView view = getDescView();
        if(view != null)
            view.setText(text);
    }
    
    /**
     * Set description appearance
     * @param styleId the resource id of style 
     */
    public void setDescStyle(int styleId) {
        TextView view = getDescView();
        if(view != null)
            view.setTextAppearance(getContext(), styleId);
    }
    
    
    /**
     * Modify button state and add to handling click
     * @param button the button
     */
    public void listenClicks(View button) {
        if(button != null) {
            button.setOnClickListener(this);
        }
    }
    
    /**
     * Save value from view 
     * @param value the value to cache
     */
    public void setValue2(Object value) {
        // The cache is stored before setValue, so a load through setValue2 leaves isChanged false
        // until the shown value changes.
        this.value = value;
        setValue(value);
    }
    
    /**
     * Read the value stored under the given key
     */
    public abstract Object readValue(AppPrefs prefs, String key);
    
    /**
     * Store the value under the given key
     */
    public abstract boolean writeValue(AppPrefs prefs, String key, Object value);  
    
    /**
     * Return logger
     * @return TraceManager2 object
     */
    public final TraceManager2 getLogger() {
        // Created on first use and then reused, named after getTypeName at that moment for both
        // arguments.
        if(this.logger != null) {
            return this.logger;
        }
        String t = getTypeName();
        this.logger = TraceManager2.createManager(t, t);
        return this.logger;
    }
    
    /**
     * Create the body view
     */
    public abstract View createBody();
    
    
    /**
     * Return comp icon view
     * @return ImageView
     */
    public ImageView getIcon() {
        return this.icon;
    }
    
    /**
     * Return comp title view
     * @return TextView
     */
    public TextView getTitleView() {
        return this.titleView;
    }
    
    /**
     * Return comp description view
     * @return TextView
     */
    public TextView getDescView() {
        return this.descView;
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
    public void addItem(AppPrefs prefs, String key) {
        Object val = readValue(prefs, key);
        // Goes through setValue2 so the value just read also becomes the baseline for isChanged.
        setValue2(val);
    }

    @Override
    public boolean containsItem(AppPrefs prefs, String key) {
        Object o = getValue();
        // Writes the current value under key and returns whatever writeValue reports.
        return writeValue(prefs, key, o);
    }
    
    @Override
    public boolean isChanged() {
        boolean found = false;
        Object o = getValue();
        // Both null counts as unchanged. A null current value against a non-null cache counts as
        // changed. Otherwise equals of the current value decides.
        if(o != null || this.value != null) {
            if(o != null)
                found= !o.equals(this.value);
            else
                found = true;
        }
        return found;
    }

    
    @Override
    public void onClick(View v) {
        // The base handling only logs the click, and only when warn level is enabled.
        Log logger = getLogger();
        int id = v.getId();
        
        if (logger.isWarnEnabled()) {
            logger.warn("Clicked view [" + v + "], id [" + id
                + "]");
        }
    }
    

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append(getTypeName()).append("(").append(getClass().getName()).append(")");
        return b.toString();
    }
    
    /**
     * Inflate pre-defined layout
     * @param layout the layout id
     */
    protected void inflateLayout(int layout) {
        LayoutInflater inflater = (LayoutInflater)
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attaching to this layout makes the inflated views children, so the lookups below can
        // find them.
        inflater.inflate(layout, this, true);
        
        // Each of these stays null when the layout lacks the id; the title and desc setters check
        // for null before use.
        icon = (ImageView)findViewById(IdRes.yco_pref_icon);
        titleView = (TextView) findViewById(IdRes.yco_pref_name);
        descView = (TextView) findViewById(IdRes.yco_pref_desc);
    }  
    
    /**
     * Read attributes
     * @param set the attributes to set
     */
    @SuppressWarnings("boxing")
    protected void readAttributes(AttributeSet set) {
        // Without attributes, nothing is applied and createBody is not called either.
        if(set == null)
            return;
        Context context = getContext();
        TypedArray values = context.obtainStyledAttributes(set, Styleables.yco);
        ImageView iconView = getIcon();
        if(iconView != null) {
            int iconId = values.getResourceId(Styleables.yco_iconSrc, 0);
            
            // A missing icon attribute yields 0; GONE hides the icon so it takes no space in the
            // layout.
            if(iconId <= 0) {
                iconView.setVisibility(View.GONE);
            }
            else {
                iconView.setImageResource(iconId);
            }
        }
        TextView titleView = getTitleView();
        if(titleView != null) {
            String text = values.getString(Styleables.yco_titleText);
            if(text != null) {
                setTitle(text);
            }
            int styleId = values.getResourceId(Styleables.yco_titleStyle, 0);
            // 0 means no style attribute was given.
            if(styleId != 0)
                setTitleStyle(styleId);
            float textSize = values.getDimension(Styleables.yco_titleTextSize, 0.0f);
            if(textSize > 0.0f) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        TextView descView = getDescView();
        if(descView != null) {
            String text = values.getString(Styleables.yco_descText);
            if(text != null) {
                setDesc(text);
            }
            int styleId = values.getResourceId(Styleables.yco_descStyle, 0);
            if(styleId != 0)
                setDescStyle(styleId);
            float textSize = values.getDimension(Styleables.yco_descTextSize, 0.0f);
            if(textSize > 0.0f) {
                descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        
        // Runs after title and desc are configured; its returned view is not used here.
        createBody();
        
        // The TypedArray is read for the last time above, so it is recycled here.
        values.recycle();
    }
}
