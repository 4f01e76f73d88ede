package yco.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;

import app.android.IdRes;
import app.android.R;
import app.android.view.CLabeledDate;
import app.lib.sys.CalendarDate;
import yco.dclock.CApplication;

/**
 * A dialog and a screen of the framework, opened as their callers open them, show their layouts'
 * views: a date control's picker and the error exit screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class DialogScreenLayoutsTest {

    @Test
    public void theDatePickerAndTheErrorScreenShowWhatTheyAreGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CLabeledDate date = new CLabeledDate(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.titleText, "Due").build());
        activity.setContentView(date);

        // An unset control opens the picker at today, titled with the control's name.
        date.findViewById(IdRes.yco_edit_button).performClick();
        DateDialog dialog = (DateDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = (DatePicker) dialog.findViewById(IdRes.yco_date_selector);
        Calendar today = CalendarDate.newCalendar();
        assertEquals("Due", dialog.getTitle());
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());

        // The picked day becomes the control's value when OK is pressed.
        picker.updateDate(2030, Calendar.JANUARY, 15);
        dialog.findViewById(IdRes.yco_ok_button).performClick();
        assertFalse(dialog.isShowing());
        Calendar picked = CalendarDate.newCalendar();
        picked.setTimeInMillis((Long) date.getValue());
        assertEquals(2030, picked.get(Calendar.YEAR));
        assertEquals(15, picked.get(Calendar.DAY_OF_MONTH));
        // Opened again, the picker shows the control's date.
        date.findViewById(IdRes.yco_edit_button).performClick();
        dialog = (DateDialog) ShadowDialog.getLatestDialog();
        picker = (DatePicker) dialog.findViewById(IdRes.yco_date_selector);
        assertEquals(2030, picker.getYear());
        assertEquals(15, picker.getDayOfMonth());
        dialog.dismiss();

        // The error screen shows the title and message it is started with; its report button
        // mails them.
        Intent error = new Intent(RuntimeEnvironment.getApplication(), CErrorExit.class)
                .putExtra("TITLE", "Disk full").putExtra("MESSAGE", "No space left");
        Activity exit = Robolectric.buildActivity(CErrorExit.class, error).setup().get();
        assertEquals("Disk full", ((TextView) exit.findViewById(IdRes.yco_error_exit_title)).getText().toString());
        assertEquals("No space left", ((TextView) exit.findViewById(IdRes.yco_error_exit_msg)).getText().toString());
        exit.findViewById(IdRes.yco_report_button).performClick();
        ShadowActivity.IntentForResult mail = shadowOf(exit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, mail.intent.getAction());
        assertTrue(mail.intent.getStringExtra(Intent.EXTRA_TEXT).contains("No space left"));
    }
}
