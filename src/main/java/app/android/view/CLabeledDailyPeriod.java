/*
 * Shows a label and a button whose text describes a daily time period, and uses that period packed
 * into a long as the value. Tapping the button while the view is editable opens a period picker
 * dialog with id 117. The dialog is seeded from the args bundle with the current period and
 * configured with the singleDay and firstDay attributes. When the dialog reports a choice,
 * onTimeSet reads the packed period back and refreshes the button text. Preferences hold the
 * period as a long, and a missing or negative entry loads as 0.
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
import yco.android.app.DailyPeriodPickerDialog;
import yco.android.app.TimeSetListener;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import app.lib.sys.TimeOfDayRange;

public final class CLabeledDailyPeriod extends ALabeledView implements TimeSetListener {

    private TextView labelView;
    private Button periodButton;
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
     * The packed period shown on the button; showPeriod turns it into text.
     */
    private long period;

    public CLabeledDailyPeriod(Context context) {
        super(context);
        initViews(null);
        initDialog(context);
    }

    public CLabeledDailyPeriod(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
        initDialog(context);
    }

    @Override
    public String getTypeName() {
        return "LabeledDailyPeriod";
    }

    @Override
    public TextView getLabelView() {
        return labelView;
    }

    @Override
    public View getEditView() {
        return periodButton;
    }

    @Override
    public Object getValue() {
        return period;
    }

    @Override
    public void setValue(Object o) {
        long l;
        // Accepts an Integer or a Long. Null or any other type resets the period to 0.
        if(o instanceof Integer)
            l = (Integer)o;
        else if(o instanceof Long)
            l = (Long)o;
        else
            l = 0;
        period = l;
        showPeriod(l);
    }

    @Override
    public Dialog createDialog(Context context, int id, Bundle args) {
        Dialog dialog;

        switch (id) {

            // Must match the id that onClick passes to showDialog. The picker starts from the
            // DAILY_PERIOD argument, or from 0 when args is null.
            case 117: {
                DailyPeriodPickerDialog periodDialog = new DailyPeriodPickerDialog(context);
                dialog = periodDialog;
                periodDialog.addListener(this);
                periodDialog.setNullButtonShown(false);
                periodDialog.setTitleText(getName());
                periodDialog.setPackedPeriod(args != null ? args.getLong("DAILY_PERIOD", 0L) : 0L);
                periodDialog.setDayOfWeekEnabled(singleDay);
                periodDialog.setFirstDay(firstDay);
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
        // The default of -1 marks a missing key. It and any negative stored value load as period
        // 0.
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
        if (id == IdRes.yco_edit_daily_period) {
            if (isEditable()) {
                Bundle args = new Bundle();
                // The current period goes into args so that createDialog can seed the picker with
                // it.
                args.putLong("DAILY_PERIOD", period);
                showDialog(117, args);
            }
        }
        else if (id == IdRes.yco_label_text)
            periodButton.requestFocus();
        else
            super.onClick(v);
    }

    @Override
    public void onTimeSet(Dialog dialog, Calendar cal) {
        DailyPeriodPickerDialog timeDialog = (DailyPeriodPickerDialog) dialog;
        // The packed period is read from the dialog; the cal argument is not used.
        period = timeDialog.getPackedPeriod();
        showPeriod(period);
    }

    private void showPeriod(long l) {
        TimeOfDayRange period;
        TextAppender s;
        String text;

        // The local range shadows the period field. The text is copied out with getText before
        // both the builder and the range are released with release2, and each of them is released
        // once.
        period = TimeOfDayRange.fromPackedLong(l);
        s = PooledTextBuilder.obtain();
        AResources.formatDateTime(s, period, firstDay);
        text = s.getText();
        s.release2();
        period.release2();
        setText(text);
    }
    
    private void initDialog(Context context) {
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.yco_label_daily_period, this, true);

        labelView = (TextView) findViewById(IdRes.yco_label_text);
        periodButton = (Button) findViewById(IdRes.yco_edit_daily_period);

        if (labelView != null) {
            // The label gets this view as its click listener directly, so a tap on it moves focus
            // to the button through onClick.
            labelView.setOnClickListener(this);
            labelView.setFocusable(false);
        }

        if (periodButton != null)
            periodButton.setOnClickListener(this);

        // With the one-argument constructor, attrs is null here and the defaults of false and 1
        // apply.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.yco);
        singleDay = a.getBoolean(Styleables.yco_cal_singleDay, false);
        firstDay = a.getInteger(Styleables.yco_cal_firstDay, 1);
        a.recycle();

        super.initViews(attrs);
    }
}
