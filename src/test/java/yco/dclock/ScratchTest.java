package yco.dclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import yco.android.app.CFragmentActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    @Test
    public void settings() throws Exception {
        CMain main = Robolectric.buildActivity(CMain.class).setup().get();
        main.findViewById(R.id.dc_clock).performLongClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        System.out.println("SETTINGS " + settings + " " + settings.getExtras());
        Activity host = Robolectric.buildActivity(CFragmentActivity.class, settings).setup().get();
        View face = host.findViewById(R.id.dc_pref_clock_face_main);
        System.out.println("FACE " + face);
        View root = host.getWindow().getDecorView();
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/app-settings.png")) { shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        face.findViewById(R.id.yco_edit_button).performClick();
        Intent sel = shadowOf(host).getNextStartedActivity();
        System.out.println("SELECTOR " + sel + " " + sel.getExtras());
        Activity selector = Robolectric.buildActivity(CClockFaceSelector.class, sel).setup().get();
        View sroot = selector.getWindow().getDecorView();
        android.graphics.Bitmap s2 = android.graphics.Bitmap.createBitmap(sroot.getWidth(), sroot.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        sroot.draw(new android.graphics.Canvas(s2));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/app-selector.png")) { s2.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        android.widget.AbsListView grid = selector.findViewById(app.android.IdRes.yco_grid);
        System.out.println("GRID " + grid + " count=" + (grid == null ? -1 : grid.getCount()));
        if (grid != null && grid.getCount() > 0) {
            grid.performItemClick(grid.getChildAt(0), 0, grid.getAdapter().getItemId(0));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("FACEVALUE " + ((CLabeledClockFace) face).getValue() + " finishing=" + selector.isFinishing());
        }
        android.view.Menu m = shadowOf(host).getOptionsMenu();
        System.out.println("MENU " + m);
        if (m != null) for (int i = 0; i < m.size(); i++) System.out.println("ITEM " + m.getItem(i).getTitle() + " vis=" + m.getItem(i).isVisible());
        android.view.Menu mm = shadowOf(main).getOptionsMenu();
        System.out.println("MAINMENU " + mm);
        if (mm != null) for (int i = 0; i < mm.size(); i++) System.out.println("MITEM " + mm.getItem(i).getTitle() + " vis=" + mm.getItem(i).isVisible());
    }
}
