package com.zenrilio.antitheftalarm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenrilio.antitheftalarm.Activities.FromPocketActivity;
import com.zenrilio.antitheftalarm.Activities.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: Android's part is played by Robolectric. Prints each screen reached and the texts of
 * the last, and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    /** The start command: a fresh install ends on the privacy screen. */
    @Test
    public void start() throws Exception {
        List<String> reached = new ArrayList<>();
        Activity last = AppHost.launch(reached);
        List<String> texts = new ArrayList<>();
        AppHost.visibleTexts(last.getWindow().getDecorView(), texts);
        System.out.println("Activities reached: " + reached);
        System.out.println("Visible texts: " + texts);
        View screen = last.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException if the target directory does not exist in
        // the working directory.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The check comes last so the screenshot is saved even when the wrong screen is reached.
        assertEquals(PrivacyActivity.class, last.getClass());
    }

    /** Next on the privacy screen keeps the consent, so later starts open the options screen. */
    @Test
    public void consentOpensOptionsLater() throws Exception {
        List<String> reached = new ArrayList<>();
        // The click must commit the consent, because the second launch below reads it to skip the
        // privacy screen.
        AppHost.launch(reached).findViewById(R.id.txtnext).performClick();
        assertEquals(FromPocketActivity.class.getName(), AppHost.nextOwnActivity().getComponent().getClassName());
        assertEquals(FromPocketActivity.class, AppHost.launch(reached).getClass());
    }
}
