/*
 * Shows a label and a button whose text describes a daily time, kept as a packed int and reported
 * as a long. Tapping the button while the view is editable opens a time picker dialog with id 115.
 * The dialog is seeded from the args bundle with the current time and configured with the
 * singleDay and firstDay attributes. onTimeSet reads the packed time back from the dialog and
 * refreshes the button text. Preferences hold the value as a long, and a missing or negative entry
 * loads as 0.
 */
package app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import app.android.AResources;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.AppPrefs;
import app.android.Styleables;
import yco.android.app.DailyTimePickerDialog;
import yco.android.app.TimeSetListener;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import app.lib.sys.TimeOfDayRange;

public final class CLabeledDailyTime extends ALabeledView implements TimeSetListener {

    private TextView labelView;
    private Button timeButton;
    /**
     * First day of the week, used for the button text and by the dialog; read from the attributes,
     * and 1 when absent.
     */
    private int firstDay;
    /**
     * Whether the dialog enables choosing the day of week; false when the attribute is absent.
     */
    private boolean singleDay;
    /**
     * Packed time of day as an int. getValue widens it to a long so that containsItem can store it
     * with putLong.
     */
    private int time;

    public CLabeledDailyTime(Context context) {
        super(context);
        initViews(null);
        initDialog(context);
    }

    public CLabeledDailyTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
        initDialog(context);
    }

    @Override
    public String getTypeName() {
        return "LabeledDailyTime";
    }

    @Override
    public TextView getLabelView() {
        return labelView;
    }

    @Override
    public View getEditView() {
        return timeButton;
    }

    @Override
    public Object getValue() {
        return (long) time;
    }

    @Override
    public void setValue(Object o) {
        int value;
        // A Long is cut down to its low 32 bits by intValue. Null or any other type resets the
        // time to 0.
        if(o instanceof Integer)
            value = (Integer)o;
        else if(o instanceof Long)
            value = ((Long)o).intValue();
        else
            value = 0;
        time = value;
        showTime(value);
    }

    public void onDismiss() {
    }

    @Override
    public Dialog createDialog(Context context, int id, Bundle args) {
        Dialog dialog;

        switch (id) {

            // Must match the id that onClick passes to showDialog. The picker starts from the
            // DAILY_TIME argument, or from 0 when args is null.
            case 115: {
                DailyTimePickerDialog timeDialog = new DailyTimePickerDialog(context);
                dialog = timeDialog;
                timeDialog.addListener(this);
                timeDialog.setNullButtonShown(false);
                timeDialog.setTitleText(getName());
                timeDialog.setPacked(args != null ? args.getInt("DAILY_TIME", 0) : 0);
                timeDialog.setDayOfWeekEnabled(singleDay);
                timeDialog.setFirstDay(firstDay);
                break;
            }
            default:
                dialog = super.createDialog(context, id, args);
                break;
        }

        return dialog;
    }

    @Override
    public void addItem(AppPrefs prefs, String key) {
        // The default of -1 marks a missing key. It and any negative stored value load as 0, and
        // setValue narrows a Long back to int.
        long period = prefs.getLong(key, -1L);
        if(period < 0)
            period = 0;
        setInitialValue(Long.valueOf(period));
    }

    @Override
    public boolean containsItem(AppPrefs prefs, String key) {
        Object v = getValueToSave();
        boolean b;
        if(v == null)
            b = false;
        else if(v instanceof Long) {
            // Only a Long is written. Null or any other type returns false and leaves the
            // preferences untouched.
            prefs.putLong(key, (Long) v);
            b = true;
        }
        else
            b = false;
        return b;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.yco_edit_daily_time) {
            if (isEditable()) {
                Bundle args = new Bundle();
                // The current packed time goes into args so that createDialog can seed the picker
                // with it.
                args.putInt("DAILY_TIME", time);
                showDialog(115, args);
            }
        }
        else if (id == IdRes.yco_label_text)
            timeButton.requestFocus();
        else
            super.onClick(v);
    }

    @Override
    public void onTimeSet(Dialog dialog, Calendar cal) {
        DailyTimePickerDialog timeDialog = (DailyTimePickerDialog) dialog;
        // The packed time is read from the dialog; the cal argument is not used.
        time = timeDialog.getPacked();
        showTime(time);
    }

    private void showTime(int packed) {
        TimeOfDayRange range;
        TextAppender s;
        String text;

        // The text is copied out with getText before both the builder and the range are released
        // with release2.
        range = TimeOfDayRange.fromPacked(packed);
        s = PooledTextBuilder.obtain();
        AResources.formatDateTime(s, range, firstDay);
        text = s.getText();
        s.release2();
        range.release2();
        setText(text);
    }
    
    private void initDialog(Context context) {
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.yco_label_daily_time, this, true);

        labelView = (TextView) findViewById(IdRes.yco_label_text);
        timeButton = (Button) findViewById(IdRes.yco_edit_daily_time);

        if (labelView != null) {
            // The label gets this view as its click listener directly, so a tap on it moves focus
            // to the button through onClick.
            labelView.setOnClickListener(this);
            labelView.setFocusable(false);
        }

        if (timeButton != null)
            timeButton.setOnClickListener(this);

        // With the one-argument constructor, attrs is null here and the defaults of false and 1
        // apply.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.yco);
        singleDay = a.getBoolean(Styleables.yco_cal_singleDay, false);
        firstDay = a.getInteger(Styleables.yco_cal_firstDay, 1);
        a.recycle();

        super.initViews(attrs);
    }
}
