/*
 * Extends the labeled edit text so that getText returns the cipher's encrypted form of the typed
 * text, and setValue decrypts values before display. Empty text yields null. When no cipher is
 * set, text passes through unchanged in both directions. isChanged allows for an empty field whose
 * saved value is an encrypted empty string.
 */
package app.android.view;

import android.content.Context;
import android.util.AttributeSet;

import yco.lib.crypto.StringCipher;
import app.lib.sys.TextBuffer;

public class CLabeledCryptoText extends CLabeledEditText {

    ///////////////////////////////////////////////////////////////////////////
    // Member variables

    private StringCipher cipher;

    ///////////////////////////////////////////////////////////////////////////
    // Construction

    public CLabeledCryptoText(Context context) {
        super(context);
    }

    public CLabeledCryptoText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Class-specific Methods: ALabeledView

    @Override
    public String getTypeName() {
        return "LabeledCryptoText";
    }

    @Override
    public String getText() {
        Object value;
        String str = super.getText();
        // Empty text maps to null, not to an encrypted empty string.
        if(TextBuffer.isNullOrEmpty(str))
            value = null;
        else {
            if (cipher != null)
                str = cipher.encrypt(str);
            value = str;
        }
        return (String)value;
    }

    @Override
    public void setValue(Object o) {
        String str;
        // Null is also accepted and goes to the cipher and to setText. Values of any other type
        // are ignored.
        if (o == null || o instanceof String) {
            str = (String) o;
            if (cipher != null)
                str = cipher.decrypt(str);
            setText(str);
        }
    }

    @Override
    public boolean isChanged() {
        boolean differ;
        Object value = getValue();
        Object savedValue = getSavedValue();
        // When the current value is empty and the saved value is not, the result is still
        // unchanged if the saved value equals the cipher's encryption of an empty string.
        if (isEmpty(value)) {
            differ = !isEmpty(savedValue);
            // An empty value is stored encrypted, so compare against that
            if(differ && cipher != null) {
                String str = cipher.encrypt("");
                if(str != null)
                    differ = !str.equals(savedValue);
            }
        }
        else
            differ = !value.equals(savedValue);
        return differ;
    }
}
