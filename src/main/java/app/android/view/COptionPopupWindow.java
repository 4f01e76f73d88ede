package app.android.view;

import android.content.Context;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A popup window listing options. The item listener gives the options, the layout of their
 * views and binds each view.
 */
public class COptionPopupWindow extends PopupWindow {

    /** This window, as the item listener sees it. */
    final COptionPopupWindow self;
    /** Gives the options and binds their views; the list is empty without it. */
    TreeNodeAdapter itemListener;
    private final Context context;

    public COptionPopupWindow(Context context) {
        super(context);
        this.context = context;
        this.self = this;
        ListView list = new ListView(context);
        list.setAdapter(new OptionPopupAdapter(this));
        setContentView(list);
    }

    public Context getContext() {
        return context;
    }
}
