package com.zenrilio.antitheftalarm.Activities;

import a.b.c.h;
import a.o.p;
import a.s.j;
import a.s.k;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActionHandler;
import app.gallery.SelfieAdapter;
import app.alarm.helpers.Analytics;
import app.alarm.helpers.PrefsStore;
import app.antitheft.alarm.model.CapturedSelfie;
import app.storage.LoadSelfiesTask;
import app.storage.SelfieDaoImpl;
import app.storage.SelfieRepository;

import com.zenrilio.antitheftalarm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shows captured selfies in a two-column grid, newest first, and refreshes as the table changes.
 */
public class SelfiViewActivity extends h {

    public RecyclerView recyclerView;
    public SelfieAdapter adapter;
    public SelfieRepository database;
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
        // The stored language is applied before the layout is inflated.
        configuration.setLocale(new Locale(preferences.getLanguageCode()));
        resources.updateConfiguration(configuration, displayMetrics);

        setContentView(R.layout.activity_selfi_view);

        recyclerView = (RecyclerView) findViewById(R.id.recyler);
        GridLayoutManager lLayout = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(lLayout);

        logger = new Analytics(this);
        logger.logScreenView("Selfie Activity : Screen shown");

        database = new SelfieRepository(getApplication());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built with no checks, replacing any earlier one.
        StrictMode.setVmPolicy(builder.build());

        // The adapter starts with the empty list; the observer below swaps in query results.
        adapter = new SelfieAdapter(getApplication(), this, new ActionHandler() {
        }, selfies);
        recyclerView.setAdapter(adapter);

        SelfieDaoImpl selfieDao = (SelfieDaoImpl) database.dao;
        TreeMap<Integer, j> queryPool = j.b;
        j query;
        // Reuse a pooled query object when one is free, otherwise create a new one
        acquireQuery:
        {
            synchronized (queryPool) {
                Map.Entry<Integer, j> entry = queryPool.ceilingEntry(0);
                if (entry != null) {
                    queryPool.remove(entry.getKey());
                    query = entry.getValue();
                    query.c = "SELECT * FROM CapturedSelfie ORDER BY documentId DESC";
                    query.j = 0;
                    break acquireQuery;
                }
            }
            // Reached only when the pool is empty; both paths end with the same SQL and j set to
            // 0.
            query = new j(0);
            query.c = "SELECT * FROM CapturedSelfie ORDER BY documentId DESC";
            query.j = 0;
        }
        a.s.g tracker = selfieDao.db.e;
        String[] tableNames = {"CapturedSelfie"};
        LoadSelfiesTask loadTask = new LoadSelfiesTask(selfieDao, query);
        a.s.f_2 container = tracker.j;
        // Names are resolved through the tracker before checking; an unknown table throws
        // IllegalArgumentException here rather than later during the query.
        String[] resolvedTables = tracker.d(tableNames);
        for (String table : resolvedTables) {
            if (!tracker.b_4.containsKey(table.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + table);
            }
        }

        // Observing with this activity ties the updates to its lifecycle; each new result replaces
        // the list and notifies the adapter.
        new k<>(container.b, container, false, loadTask, resolvedTables).d(SelfiViewActivity.this, new p<List<CapturedSelfie>>() {
            @Override
            public void a(List<CapturedSelfie> capturedSelfies) {
                selfies = capturedSelfies;
                // The adapter is handed the new list itself, not a copy.
                adapter.selfies = selfies;
                adapter.a_5.b();
            }
        });
    }

    /**
     * Bound from the layout; logs the click and closes the screen.
     */
    public void finishthis(View w) {
        logger.logScreenView("Selfie Activity : Finish clicked");
        finish();
    }
}
