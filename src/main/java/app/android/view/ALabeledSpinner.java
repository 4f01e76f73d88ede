package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.lib.sys.Log;

/**
 * The template of the labeled spinners: the spinner holds the value, and tells this view of
 * each change the user makes.
 */
public abstract class ALabeledSpinner extends ALabeledView implements ItemBinder {

    /** Whether the user has picked in the spinner. */
    private boolean picked;

    /**
     * Create a new view with the given context.
     * @param context a Context object for accessing environment-related info
     */
    public ALabeledSpinner(Context context) {
        super(context);
    }

    /**
     * Create a new view from inflated layout
     * @param context Context object
     * @param attrs attributes defined in xml
     */
    public ALabeledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called by the spinner after the user changed its selection. The spinner keeps the value
     * and isChanged reads it from there, so the change is only noted and logged.
     */
    @Override
    public void bindItem(View view, Object data) {
        this.picked = true;
        Log logger = getLogger();
        if(logger.isDebugEnabled())
            logger.debug("Value of [" + getName() + "] changed to [" + data + "]");
    }

    /**
     * A key never saved leaves the spinner on its first option, which counts as unchanged until
     * the user picks.
     */
    @Override
    public boolean isChanged() {
        return (this.picked || getSavedValue() != null) && super.isChanged();
    }
}
