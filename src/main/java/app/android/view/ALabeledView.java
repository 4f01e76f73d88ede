package app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicLong;

import app.android.AppPrefs;
import app.android.Styleables;
import app.lib.sys.Log;
import app.lib.sys.TraceManager2;
import yco.android.app.BaseActivity;
import yco.android.app.DialogFactory;
import yco.android.app.DialogFactory2;
import yco.android.app.DialogManagerFragment;

/**
 * The template of the labeled views: a label and an edit view, inflated by each subclass into
 * this layout, holding one preference value.
 * <p>
 * The value is loaded under the key its screen registers (addItem), which also makes it the
 * saved value; isChanged compares the current value with it, and containsItem writes back
 * getValueToSave.
 */
public abstract class ALabeledView extends LinearLayout
    implements View.OnClickListener, PreferenceSource, DialogFactory {

    /** The last id handed out by getViewId; ids start at 1. */
    private static final AtomicLong lastViewId = new AtomicLong();

    /** Tells this control's selector results apart from those of its siblings. */
    private final long viewId;
    /** Position stored by setSelection2 and returned unchanged by size. */
    private int index;
    /** The value set through setValue. */
    private Object value;
    /** The value last loaded, the baseline of isChanged. */
    private Object savedValue;
    /** The value an empty or cleared control stands for. */
    private Object defaultValue;
    /** Id of this control in the activity's dialog manager, -1 until registered. */
    private int dialogId = -1;
    /** Logger */
    private TraceManager2 logger = null;

    /**
     * Create a new view with the given context.
     * @param context a Context object for accessing environment-related info
     */
    public ALabeledView(Context context) {
        super(context);
        viewId = lastViewId.incrementAndGet();
    }

    /**
     * Create a new view from inflated layout
     * @param context Context object
     * @param attrs attributes defined in xml
     */
    public ALabeledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewId = lastViewId.incrementAndGet();
    }

    public abstract String getTypeName();

    /**
     * Return the label view
     * @return TextView
     */
    public abstract TextView getLabelView();

    /**
     * Return the view that shows and edits the value
     * @return View
     */
    public abstract View getEditView();

    /**
     * Return the action button next to the edit view
     * @return ImageView, or null when the control has none
     */
    public ImageView getActionButton() {
        return null;
    }

    /**
     * The id selectors send back as "VIEW_ID", unique among the controls of this process.
     */
    public final long getViewId() {
        return this.viewId;
    }

    /**
     * The label text, which titles the selectors and dialogs this control opens.
     */
    public String getName() {
        TextView label = getLabelView();
        return (label != null) ? label.getText().toString() : null;
    }

    public int getEditId() {
        View edit = getEditView();
        return (edit != null) ? edit.getId() : View.NO_ID;
    }

    /**
     * The text shown by the edit view, or null when it shows none.
     */
    public String getText() {
        View edit = getEditView();
        return (edit instanceof TextView) ? ((TextView)edit).getText().toString() : null;
    }

    /**
     * Show text in the edit view; an edit view that is no TextView ignores it.
     */
    public void setText(String text) {
        View edit = getEditView();
        if(edit instanceof TextView)
            ((TextView)edit).setText(text);
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    /**
     * Keep the value and show its string form; null shows no text.
     */
    @Override
    public void setValue(Object value) {
        this.value = value;
        setText((value != null) ? value.toString() : null);
    }

    /**
     * Set the value that an empty control saves and clearValue applies.
     */
    public void setDefaultValue(Object value) {
        this.defaultValue = value;
    }

    public void clearValue() {
        setValue(this.defaultValue);
    }

    /**
     * The value last loaded
     */
    public Object getSavedValue() {
        return this.savedValue;
    }

    /**
     * Apply a loaded value, which becomes the saved value isChanged compares with.
     */
    protected void setInitialValue(Object value) {
        this.savedValue = value;
        setValue(value);
    }

    /**
     * The value containsItem writes: the current value, or the default value when it is empty.
     */
    public Object getValueToSave() {
        Object v = getValue();
        return isEmpty(v) ? this.defaultValue : v;
    }

    /**
     * Null and values whose string form is empty are empty.
     */
    public boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    /**
     * Two empty values count as unchanged; otherwise equals of the current value decides.
     */
    @Override
    public boolean isChanged() {
        boolean changed;
        Object v = getValue();
        Object saved = getSavedValue();
        if(isEmpty(v))
            changed = !isEmpty(saved);
        else
            changed = !v.equals(saved);
        return changed;
    }

    /**
     * Whether the user may edit the value: a disabled control opens no selector.
     */
    public boolean isEditable() {
        return isEnabled();
    }

    /**
     * Release what the control registered; this one registers nothing.
     */
    public void release() {
    }

    @Override
    public int size() {
        return this.index;
    }

    @Override
    public void setSelection2(int index) {
        this.index = index;
    }

    /**
     * Load the value stored under key, of whichever type AppPrefs.getValue reads.
     */
    @Override
    public void addItem(AppPrefs prefs, String key) {
        setInitialValue(prefs.getValue(key));
    }

    /**
     * Write getValueToSave under key; null removes the key.
     */
    @Override
    public boolean containsItem(AppPrefs prefs, String key) {
        return prefs.putValue(key, getValueToSave());
    }

    @Override
    public Dialog createDialog(Context context, int dialogId, Bundle args) {
        // No dialog by default; subclasses return one for the ids they pass to showDialog.
        return null;
    }

    public void showDialog(int id) {
        showDialog(id, null);
    }

    /**
     * Show the dialog createDialog makes for id, through the hosting activity's dialog manager.
     */
    public void showDialog(int id, Bundle args) {
        DialogManagerFragment.showDialog(getContext(), getDialogId(), id, args);
    }

    @Override
    public void onClick(View v) {
        // The base handling only logs the click, and only when debug level is enabled.
        Log logger = getLogger();
        if(logger.isDebugEnabled())
            logger.debug("Clicked view [" + v + "], id [" + v.getId() + "]");
    }

    /**
     * Return logger
     * @return TraceManager2 object
     */
    public final TraceManager2 getLogger() {
        if(this.logger == null) {
            String t = getTypeName();
            this.logger = TraceManager2.createManager(t, t);
        }
        return this.logger;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append(getTypeName()).append("(").append(getClass().getName()).append(")");
        return b.toString();
    }

    /**
     * Read the attributes common to all labeled views; subclasses call it after their own
     * views are set up.
     * @param attrs the attributes, or null
     */
    protected void initViews(AttributeSet attrs) {
        if(attrs == null)
            return;
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.yco);
        String text = a.getString(Styleables.yco_titleText);
        TextView label = getLabelView();
        if(text != null && label != null)
            label.setText(text);
        a.recycle();
    }

    /**
     * A click on the label reaches onClick.
     */
    protected void setupLabel() {
        getLabelView().setOnClickListener(this);
    }

    /**
     * A click on the edit view reaches onClick.
     */
    protected void setupEditView() {
        getEditView().setOnClickListener(this);
    }

    /**
     * A click on the action button reaches onClick.
     */
    protected void setupActionButton() {
        getActionButton().setOnClickListener(this);
    }

    private int getDialogId() {
        // Registered on first request only; stays -1 while the context is not a BaseActivity.
        if(this.dialogId < 0) {
            Context context = getContext();
            if(context instanceof BaseActivity) {
                DialogFactory2 host = ((BaseActivity)context).getDialogManager();
                this.dialogId = host.register(this);
            }
        }
        return this.dialogId;
    }
}
