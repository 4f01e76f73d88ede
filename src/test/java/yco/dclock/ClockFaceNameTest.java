/*
 * Exercises the naming screen, CClockFaceName, on a picture file passed as the intent's data, and
 * the camera path that leads to it from the face selector. startNaming copies a bundled face into
 * the data directory and launches the screen on it; OK then moves the picture to the shared face
 * folder under the typed name. Style buttons run a face task on its own thread that writes a
 * suffixed sibling file, and awaitFile polls for that file while draining the main looper. The
 * camera tests write the photo to the EXTRA_OUTPUT path the selector asked for, then deliver the
 * result back.
 */
package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.android.AppEnvironment;
import app.android.view.CLabeledEditText;

/**
 * The naming screen: a new picture is moved into the faces folder under the name given, and each
 * style button of its style bar prepares the picture in its own style.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class ClockFaceNameTest {

    @Test
    public void okSavesThePictureUnderTheGivenName() throws Exception {
        AppEnvironment env = DigitalClockSystem.getEnvironment();
        File picture = new File(env.getDataDirectory(), "temp_output1.png");
        Activity activity = startNaming(picture);

        ((CLabeledEditText) activity.findViewById(R.id.dc_clock_face_name)).setValue("Sky");
        activity.findViewById(R.id.yco_ok_button).performClick();

        // OK writes Sky.png into the shared folder, removes the source picture and finishes the
        // screen.
        assertTrue(new File(env.resolveSharedPath("dcface"), "Sky.png").exists());
        assertFalse(picture.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachStyleButtonPreparesItsOwnStyle() throws Exception {
        File data = new File(DigitalClockSystem.getEnvironment().getDataDirectory());
        Activity activity = startNaming(new File(data, "temp_output2.png"));
        // The clock is clicked before the style buttons, as the user reaches them.
        activity.findViewById(R.id.dc_clock).performClick();

        activity.findViewById(R.id.dc_clock_face_menu_corner_round).performClick();
        // Each style writes the picture under its own suffix: temp_output2.png becomes
        // temp_output2_cr.png for round corners and temp_output2_fo.png for the frame.
        awaitFile(new File(data, "temp_output2_cr.png"));
        activity.findViewById(R.id.dc_clock_face_menu_frame).performClick();
        awaitFile(new File(data, "temp_output2_fo.png"));
    }

    /**
     * NATIVE graphics mode renders bitmaps for real, which the pixel check at the end depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraPhotoUsedWithoutCroppingIsPreviewed() throws Exception {
        Activity selector = Robolectric.buildActivity(CClockFaceSelector.class).setup().get();
        // Robolectric has no media store, which is asked to scan a camera's output file for apps
        // that target less than R.
        selector.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        // The camera item starts a capture for result; the test then writes a 96 by 60 solid
        // magenta PNG to its EXTRA_OUTPUT path, as a camera would.
        shadowOf(selector).clickMenuItem(R.id.dc_clock_face_selector_option_camera);
        Intent camera = shadowOf(selector).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(96, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(
                ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK comes with no data, so the selector must read the photo from the output path
        // it chose.
        shadowOf(selector).receiveResult(camera, Activity.RESULT_OK, null);
        // No crop app is installed, so the only choice is to use the photo without cropping.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        // The selector's next started activity is the naming screen, built here from that intent
        // as the system would launch it.
        Activity naming = Robolectric.buildActivity(CClockFaceName.class,
                shadowOf(selector).getNextStartedActivityForResult().intent).setup().get();
        View clock = naming.findViewById(R.id.dc_clock);
        Bitmap drawn = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(drawn));
        // Pixel (1,1) lies inside the clock view, so magenta there shows the photo itself is drawn
        // as the face.
        assertEquals(Color.MAGENTA, drawn.getPixel(1, 1));
    }

    @Test
    public void aCameraPhotoTakenWhileTheSelectorWasRecreatedIsStillNamed() throws Exception {
        // The controller is kept so the selector can be recreated while the camera request is
        // outstanding.
        ActivityController<CClockFaceSelector> controller = Robolectric.buildActivity(CClockFaceSelector.class).setup();
        controller.get().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        shadowOf(controller.get()).clickMenuItem(R.id.dc_clock_face_selector_option_camera);
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        Uri photo = (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Any image will do as the photo, so the bundled face is copied to the requested output
        // path.
        Files.copy(new File("src/main/assets/face/Blue.png").toPath(), new File(photo.getPath()).toPath());

        // recreate() replaces the selector with a new instance built from saved state; the result
        // goes to that new instance, so it must still know the pending photo.
        Activity selector = controller.recreate().get();
        shadowOf(selector).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        // The naming intent must carry the same output URI the first instance requested.
        assertEquals(photo, shadowOf(selector).getNextStartedActivityForResult().intent.getData());
    }

    /** Starts the naming screen on a copy of a bundled face. */
    private static Activity startNaming(File picture) throws Exception {
        // Files.copy fails if the target already exists, so each caller passes a file name of its
        // own.
        Files.copy(new File("src/main/assets/face/Blue.png").toPath(), picture.toPath());
        Intent naming = new Intent(RuntimeEnvironment.getApplication(), CClockFaceName.class)
                .setData(Uri.fromFile(picture));
        return Robolectric.buildActivity(CClockFaceName.class, naming).setup().get();
    }

    /** Waits for the face task, which runs on a thread of its own, to write the file. */
    private static void awaitFile(File file) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each round so
        // results the task posts back are delivered.
        for (int i = 0; i < 200 && !file.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(file + " is prepared", file.exists());
    }
}
