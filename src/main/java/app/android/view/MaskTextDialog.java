/*
 * Dialog wrapped around a CLabeledEditText that is looked up in initViews. Until initViews has
 * run, every setter does nothing and getValue returns null. setText and setMaskedText reach the
 * edit view through its setText and setValue methods respectively. The dialog cannot be cancelled.
 */
package app.android.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import yco.android.app.ActionDialog;

class MaskTextDialog extends ActionDialog {

    final CLabeledMaskText maskText;
    private CLabeledEditText editText;

    public MaskTextDialog(CLabeledMaskText view, Context context) {
        super(context, 0);

        maskText = view;
    }

    public void setText(String text) {
        if (editText != null)
            editText.setText(text);
    }

    public String getValue() {
        return editText != null ? editText.getValue() : null;
    }

    public void setMaskedText(String text) {
        if (editText != null)
            editText.setValue(text);
    }

    public void setMaskedCharSequence(CharSequence text) {
        // A null sequence becomes a null string rather than the text "null", because the toString
        // call is skipped.
        String str = (text != null) ? text.toString() : null;

        setMaskedText(str);
    }

    public void setHint(String hint) {
        if (editText != null) {
            // The hint goes to the view returned by getFocusView, not to editText itself. It is
            // applied only after editText has been found.
            TextView textView = (TextView)getFocusView();

            if (textView != null)
                textView.setHint(hint);
        }
    }

    public void setHintCharSequence(CharSequence hint) {
        String str = (hint != null) ? hint.toString() : null;

        setHint(str);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.yco_dialog_mask_text_view;
    }

    @Override
    public void applyArgs(Bundle args) {
        super.applyArgs(args);
    }

    @Override
    public void initViews() {
        super.initViews();
        editText = (CLabeledEditText)findViewById(
            IdRes.yco_dialog_mask_text);
        setCancelable(false);
    }
}
