/*
 * Opens AboutActivity through IntentFactory, which routes it to the CFragmentActivity host. Then
 * it checks what the host shows. The fragment's view is the container's only child and the title
 * comes from a string resource. goBack swaps in a new instance. Dialogs from createDialog with ids
 * 12 and 17 show different buttons. For 17, the button pressed decides whether the host finishes
 * and with which result code.
 */
package yco.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.android.IdRes;
import app.android.IntentFactory;
import yco.dclock.AboutActivity;
import yco.dclock.CApplication;
import yco.dclock.R;

/**
 * A fragment screen opened through IntentFactory is shown by its host activity, and the host's
 * back-key dialog returns the button pressed as the screen's result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class FragmentHostTest {

    /**
     * The intent's component is the host class, not AboutActivity, so the test builds
     * CFragmentActivity from it.
     */
    private CFragmentActivity openAbout() {
        Intent intent = IntentFactory.getInstance().createIntent(RuntimeEnvironment.getApplication(),
            AboutActivity.class, false, false, 100);
        assertEquals(CFragmentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFragmentNamedByTheIntent() {
        CFragmentActivity host = openAbout();

        BaseFragment shown = host.getFragment();
        assertTrue(shown instanceof AboutActivity);
        ViewGroup container = host.findViewById(IdRes.yco_fragment_container);
        // The fragment's root view must be child 0 of the container.
        assertSame(shown.getView(), container.getChildAt(0));
        assertEquals(host.getString(R.string.dc_about_title), host.getTitle().toString());
        TextView version = host.findViewById(IdRes.yco_about_version);
        assertFalse(version.getText().toString().isEmpty());
    }

    @Test
    public void goingBackFromTheScreenShowsAFreshOne() {
        CFragmentActivity host = openAbout();
        BaseFragment old = host.getFragment();

        // After goBack the host holds a different AboutActivity instance, and the container still
        // has exactly one child.
        old.goBack();

        BaseFragment shown = host.getFragment();
        assertTrue(shown instanceof AboutActivity);
        assertNotSame(old, shown);
        ViewGroup container = host.findViewById(IdRes.yco_fragment_container);
        assertEquals(1, container.getChildCount());
        assertSame(shown.getView(), container.getChildAt(0));
    }

    @Test
    public void alertHasOnlyItsCloseButton() {
        CFragmentActivity host = openAbout();
        // Dialog 12 shows only the OK button, labelled close. The cancel and null buttons are
        // GONE.
        YesNoCancelDialog alert = (YesNoCancelDialog) host.createDialog(host, 12, null);
        alert.show();
        TextView close = alert.findViewById(IdRes.yco_ok_button);
        assertEquals(host.getString(R.string.yco_gen_close), close.getText().toString());
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, alert.findViewById(IdRes.yco_cancel_button).getVisibility());
        assertEquals(View.GONE, alert.findViewById(IdRes.yco_null_button).getVisibility());
    }

    @Test
    public void backKeyDialogReturnsTheAnswer() {
        CFragmentActivity host = openAbout();
        YesNoCancelDialog ask = (YesNoCancelDialog) host.createDialog(host, 17, null);
        ask.show();
        // The null button only dismisses, so the host keeps running. Cancel finishes it with
        // RESULT_CANCELED.
        ask.findViewById(IdRes.yco_null_button).performClick();
        assertFalse(ask.isShowing());
        assertFalse(host.isFinishing());

        ask = (YesNoCancelDialog) host.createDialog(host, 17, null);
        ask.show();
        ask.findViewById(IdRes.yco_cancel_button).performClick();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());

        // A new host is opened because the previous one is already finishing. OK then finishes it
        // with RESULT_OK.
        host = openAbout();
        ask = (YesNoCancelDialog) host.createDialog(host, 17, null);
        ask.show();
        ask.findViewById(IdRes.yco_ok_button).performClick();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
