package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.Styleables;

/**
 * The template of the labeled number fields: an edit text restricted by the key listener of the
 * subclass, its text shown and parsed with the yco:valueFormat pattern when one is given.
 */
public abstract class ALabeledNumber extends ALabeledView {

    private EditText editText;
    private TextView labelView;
    /** Null when no valueFormat attribute was given. */
    private DecimalFormat format;

    public ALabeledNumber(Context context) {
        super(context);
        initViews(null);
    }

    public ALabeledNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    /**
     * The key listener that restricts what can be typed
     */
    public abstract NumberKeyListener getKeyListener();

    /**
     * The format of the shown number, or null
     */
    public DecimalFormat getFormat() {
        return format;
    }

    /**
     * Whether a sign may be typed, as the input type of the layout's edit text says.
     */
    public boolean isSigned() {
        return (editText.getInputType() & InputType.TYPE_NUMBER_FLAG_SIGNED) != 0;
    }

    @Override
    public TextView getLabelView() {
        return labelView;
    }

    @Override
    public View getEditView() {
        return editText;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.yco_label_text)
            editText.requestFocus();
        else
            super.onClick(view);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.yco_label_edit_text, this, true);

        editText = (EditText) findViewById(IdRes.yco_edit_text);
        labelView = (TextView) findViewById(IdRes.yco_label_text);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.yco);
            String pattern = a.getString(Styleables.yco_valueFormat);
            if (pattern != null)
                format = new DecimalFormat(pattern);
            a.recycle();
        }

        if (editText != null) {
            setupEditView();
            // isSigned reads the input type the layout gave, before the listener sets its own.
            editText.setKeyListener(getKeyListener());
        }
        if (labelView != null) {
            setupLabel();
            labelView.setFocusable(false);
        }

        super.initViews(attrs);
    }
}
