/*
 * Runnable that, when run, dismisses the itemPopup of its CMenuBarView.
 */
package app.android.view;

class MenuBarDismissTask implements Runnable {

    final CMenuBarView menuBar;

    MenuBarDismissTask(CMenuBarView view) {
        menuBar = view;
    }

    @Override
    public void run() {
        menuBar.itemPopup.dismiss();
    }
}
