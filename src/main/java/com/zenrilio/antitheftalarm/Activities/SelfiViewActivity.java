/*
 * Shows captured selfies newest first in a two-column grid and opens a tapped one in
 * FullimageviewActivity. A Room query on CapturedSelfie is wrapped in LiveData from the
 * invalidation tracker, so each change to that table reruns LoadSelfiesTask. The fresh list is
 * then pushed into both the selfies field and the adapter.
 */
package com.zenrilio.antitheftalarm.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.ads.ActionHandler;
import app.gallery.SelfieAdapter;
import app.alarm.helpers.Analytics;
import app.alarm.helpers.PrefsStore;
import app.model.CapturedSelfie;
import app.storage.LoadSelfiesTask;
import app.storage.SelfieDaoImpl;
import app.storage.SelfieRepository;

import com.zenrilio.antitheftalarm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelfiViewActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public SelfieAdapter adapter;
    public SelfieRepository database;
    /**
     * Starts empty so the adapter can be built before the first query result arrives; each
     * LiveData update replaces it wholesale.
     */
    public List<CapturedSelfie> selfies = new ArrayList<>();

    public PrefsStore preferences;
    public Analytics logger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new PrefsStore(SelfiViewActivity.this);

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(preferences.getLanguageCode()));
        resources.updateConfiguration(configuration, displayMetrics);

        setContentView(R.layout.activity_selfi_view);

        recyclerView = (RecyclerView) findViewById(R.id.recyler);
        GridLayoutManager lLayout = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(lLayout);

        logger = new Analytics(this);
        logger.logScreenView("Selfie Activity : Screen shown");

        database = new SelfieRepository(getApplication());
        // Installs a VM policy built with no detection options, which replaces any VM policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        adapter = new SelfieAdapter(getApplication(), this, new ActionHandler() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(SelfiViewActivity.this, FullimageviewActivity.class);
                // Indexes selfies with the adapter position, which holds because onChanged gives
                // the adapter this same list.
                intent.putExtra("path", selfies.get(position).filePath);
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {
            }
        }, selfies);
        recyclerView.setAdapter(adapter);

        SelfieDaoImpl selfieDao = (SelfieDaoImpl) database.dao;
        // Takes zero bind arguments because the SQL has no placeholders; descending documentId
        // puts the highest ids first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CapturedSelfie ORDER BY documentId DESC", 0);
        LoadSelfiesTask loadTask = new LoadSelfiesTask(selfieDao, query);

        // The false flag runs the query outside a transaction, and the observer is tied to this
        // activity's lifecycle.
        selfieDao.__db.getInvalidationTracker().createLiveData(new String[]{"CapturedSelfie"}, false, loadTask).observe(SelfiViewActivity.this, new Observer<List<CapturedSelfie>>() {
            @Override
            public void onChanged(List<CapturedSelfie> capturedSelfies) {
                selfies = capturedSelfies;
                adapter.selfies = selfies;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Takes a View so it matches the android:onClick handler signature; it logs the tap and closes
     * the screen.
     */
    public void finishthis(View w) {
        logger.logScreenView("Selfie Activity : Finish clicked");
        finish();
    }
}
