/*
 * Shows a label beside a button and uses the button's text as the field value. The constructors
 * inflate the layout into this view through initViews, which finds the button and label and wires
 * each one only if it exists. It then passes the attributes on to the base class. A click on the
 * label moves focus to the button, and any other click goes to the base class.
 */
package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;

public class CLabeledButton extends ALabeledView {

    private Button editButton;
    private TextView labelView;

    public CLabeledButton(Context context) {
        super(context);
        initViews(null);
    }

    public CLabeledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    @Override
    public String getTypeName() {
        return "LabeledButton";
    }

    @Override
    public TextView getLabelView() {
        return labelView;
    }

    @Override
    public View getEditView() {
        return editButton;
    }

    @Override
    public Object getValue() {
        // The value is the displayed text as read through the base class getText, so no separate
        // value is kept.
        return getText();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.yco_label_text)
            editButton.requestFocus();
        else
            super.onClick(v);
    }

    @Override
    protected void initViews(AttributeSet attrs) {

        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, which is why the following findViewById calls can
        // locate its children.
        inflater.inflate(LayoutIds.yco_label_button, this, true);

        editButton = (Button) findViewById(IdRes.yco_edit_button);
        labelView = (TextView) findViewById(IdRes.yco_label_text);

        if (editButton != null)
            setupEditView();

        if (labelView != null) {
            setupLabel();
            // Takes the label out of the focus order, so focus lands on the button and not on the
            // caption.
            labelView.setFocusable(false);
        }

        super.initViews(attrs);
    }
}
