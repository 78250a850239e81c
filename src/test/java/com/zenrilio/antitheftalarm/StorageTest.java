package com.zenrilio.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.room.RoomSQLiteQuery;

import com.zenrilio.antitheftalarm.Activities.FullimageviewActivity;
import com.zenrilio.antitheftalarm.Activities.SelfiViewActivity;
import com.zenrilio.antitheftalarm.DbHelper.DocumentDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.gallery.SelfieAdapter;
import app.model.CapturedSelfie;
import app.storage.InsertSelfieTask;
import app.storage.LoadSelfiesTask;
import app.storage.SelfieDaoImpl;
import app.storage.SelfieRepository;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private static final String TABLE = "CREATE TABLE CapturedSelfie (documentId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + " filePath TEXT NOT NULL, date TEXT NOT NULL, time TEXT NOT NULL, lat %1$s NOT NULL, lng %1$s NOT NULL)";

    private Application app;

    @Before
    public void setUp() {
        AppHost.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /** The gallery refreshes by itself with the selfies stored on the repository's executor, newest first. */
    @Test
    public void storedSelfiesAppearInGalleryNewestFirst() throws Exception {
        SelfiViewActivity activity = galleryWithTwo();
        assertEquals(2, activity.recyclerView.getChildCount());
        CapturedSelfie newest = activity.selfies.get(0);
        assertEquals(Arrays.asList(2, new File(app.getFilesDir(), "b.jpg").getPath(), "01-02-2024", "b.jpg", "48.1", "11.6"),
                Arrays.asList(newest.documentId, newest.filePath, newest.date, newest.time, newest.lat, newest.lng));
        assertEquals(1, activity.selfies.get(1).documentId);
    }

    @Test
    public void deleteButtonRemovesOnlyThatRow() throws Exception {
        SelfiViewActivity activity = galleryWithTwo();
        cell(activity, 1).deleteButton.performClick();
        activity.adapter.repository.executor.submit(() -> { }).get();
        waitUntil(() -> activity.selfies.size() == 1);
        assertEquals(1, activity.selfies.size());
        assertEquals(2, activity.selfies.get(0).documentId);
    }

    @Test
    public void locationAndShareButtonsSendTheRowsPlaceAndPhoto() throws Exception {
        SelfiViewActivity activity = galleryWithTwo();
        cell(activity, 1).locationButton.performClick();
        assertEquals(Uri.parse("https://www.google.com/maps/@12.5,77.25,15z"), shadowOf(activity).getNextStartedActivity().getData());
        cell(activity, 1).shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("content://" + AppHost.PACKAGE + ".provider/files/a.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Tapping a photo opens the full image screen, which shows that file; a long press opens nothing. */
    @Test
    public void tappingPhotoShowsThatFileFullScreen() throws Exception {
        SelfiViewActivity activity = galleryWithTwo();
        assertTrue(cell(activity, 1).photo.performLongClick());
        assertNull(AppHost.nextOwnActivity());
        cell(activity, 1).photo.performClick();
        Intent intent = AppHost.nextOwnActivity();
        assertEquals(FullimageviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(app.getFilesDir(), "a.jpg").getPath(), intent.getStringExtra("path"));
        Activity full = Robolectric.buildActivity(FullimageviewActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) full.findViewById(R.id.imgview)).getDrawable()).getBitmap();
        assertEquals(Arrays.asList(3, 5), Arrays.asList(shown.getWidth(), shown.getHeight()));
    }

    /** A cell bound to a record whose photo is gone shows no photo, not the one it held before. */
    @Test
    public void cellOfMissingPhotoShowsNone() throws Exception {
        SelfiViewActivity activity = galleryWithTwo();
        SelfieAdapter.SelfieViewHolder cell = cell(activity, 0);
        waitUntil(() -> cell.photo.getDrawable() != null);
        assertTrue(new File(activity.selfies.get(1).filePath).delete());
        activity.adapter.onBindViewHolder(cell, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cell.photo.getDrawable());
    }

    /** A file whose table differs is rejected, the schema's table is kept, another version is rebuilt. */
    @Test
    public void onlyTheSchemasTableIsAcceptedAndOtherVersionsAreRebuilt() throws Exception {
        SQLiteDatabase db = openFile(String.format(TABLE, "REAL"));
        db.setVersion(1);
        db.close();
        IllegalStateException rejected = assertThrows(IllegalStateException.class, () -> load(new SelfieRepository(app)));
        assertTrue(rejected.getMessage(), rejected.getMessage().contains("Expected"));
        closeDatabase();

        openFile(String.format(TABLE, "TEXT")).close();
        assertEquals("a.jpg", load(new SelfieRepository(app)).get(0).filePath);
        closeDatabase();

        db = SQLiteDatabase.openDatabase(app.getDatabasePath("documents.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.setVersion(2);
        db.close();
        assertTrue(load(new SelfieRepository(app)).isEmpty());
    }

    private static void closeDatabase() {
        DocumentDatabase.instance.close();
        DocumentDatabase.instance = null;
    }

    private SQLiteDatabase openFile(String table) {
        File file = app.getDatabasePath("documents.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("DROP TABLE IF EXISTS CapturedSelfie");
        db.execSQL(table);
        db.execSQL("INSERT INTO CapturedSelfie VALUES (7, 'a.jpg', 'd', 't', '1.5', '2.5')");
        return db;
    }

    private static List<CapturedSelfie> load(SelfieRepository repository) {
        return new LoadSelfiesTask((SelfieDaoImpl) repository.dao, RoomSQLiteQuery.acquire("SELECT * FROM CapturedSelfie", 0)).call();
    }

    private SelfiViewActivity galleryWithTwo() throws Exception {
        SelfiViewActivity activity = Robolectric.buildActivity(SelfiViewActivity.class).setup().get();
        store(activity.database, "a.jpg", "12.5", "77.25");
        store(activity.database, "b.jpg", "48.1", "11.6");
        waitUntil(() -> activity.selfies.size() == 2);
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 800);
        return activity;
    }

    private void store(SelfieRepository repository, String name, String lat, String lng) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CapturedSelfie selfie = new CapturedSelfie();
        selfie.filePath = file.getPath();
        selfie.date = "01-02-2024";
        selfie.time = name;
        selfie.lat = lat;
        selfie.lng = lng;
        repository.executor.execute(new InsertSelfieTask(repository, selfie));
        repository.executor.submit(() -> { }).get();
    }

    private static SelfieAdapter.SelfieViewHolder cell(SelfiViewActivity activity, int position) {
        return (SelfieAdapter.SelfieViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
