package com.zenrilio.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import com.zenrilio.antitheftalarm.Helpers.MyFirebaseInstanceIDService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    private MyFirebaseInstanceIDService service;
    /**
     * JUnit creates a new instance per test, so each test starts with an empty data map.
     */
    private final Map<String, String> data = new HashMap<>();

    @Before
    public void setUp() {
        AppHost.setUp();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
    }

    private String png() throws Exception {
        // A real 8x8 PNG in the cache dir, passed as a file URI, lets Picasso load the image
        // locally without network.
        File file = new File(app.getCacheDir(), "push.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** Waits for Picasso's delivery, collecting garbage meanwhile (Picasso holds targets weakly). */
    private Notification posted() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Stops as soon as any notification is posted. Otherwise it gives up after 200 rounds: 20
        // s of looper time and about 10 s of real sleep.
        for (int i = 0; i < 200 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            System.gc();
            Thread.sleep(50);
        }
        // Exactly one notification is expected, so a duplicate post fails here.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        return shadowOf(nm).getAllNotifications().get(0);
    }

    /** A notification payload without an image posts its title and body at once. */
    @Test
    public void plainNotification() throws Exception {
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("Title", "Body"), data));
        Notification n = posted();
        assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", n.extras.getString(Notification.EXTRA_TEXT));
        // No picture extra means the plain style was used, not the big-picture style.
        assertNull(n.extras.get(Notification.EXTRA_PICTURE));
    }

    /** With an image the loaded picture becomes the big picture. */
    @Test
    public void pictureNotification() throws Exception {
        data.put("image", png());
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("Title", "Body"), data));
        Notification n = posted();
        assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    /** A data-only message with image and icon posts the expanded layout. */
    @Test
    public void expandedNotification() throws Exception {
        data.put("title", "Title");
        data.put("body", "Body");
        data.put("type", "in");
        data.put("image", png());
        data.put("iconType", png());
        // A null notification part makes this a data-only message, so title, body, type and icon
        // come from the data map alone.
        service.onMessageReceived(new RemoteMessage(null, data));
        assertEquals(R.layout.expanded_lay, posted().bigContentView.getLayoutId());
    }
}
