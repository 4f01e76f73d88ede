package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The template of preference rows that show their value: the description line shows the label a
 * LabelProvider gives for it.
 */
public abstract class APrefValue extends APrefView {

    private LabelProvider labelProvider;

    public APrefValue(Context context) {
        super(context);
    }

    public APrefValue(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Set the provider of the shown label; the label shows when a value is set.
     * @param provider the provider
     */
    public void setLabelProvider(LabelProvider provider) {
        this.labelProvider = provider;
    }

    /**
     * The description line is the body that shows the value.
     */
    @Override
    public View createBody() {
        return getDescView();
    }

    /**
     * Show the provider's label for value; without a provider the description stays.
     */
    protected void showLabel(Object value) {
        if(this.labelProvider != null)
            setDesc(this.labelProvider.getLabelFor(this, value));
    }
}
