/*
 * Shows one row for each scheduler parameter, along with that parameter's value in the profile
 * named by the "profile" intent extra. ExtraParams gives a space-separated list of parameter
 * names. Each name is looked up in that profile's preferences on a background thread, and the two
 * parallel arrays are given to a new CPUSchedulerAdapter. The adapter is then attached on the main
 * thread. A swipe-to-refresh gesture reruns the whole load, which replaces the adapter.
 */
package com.torbetec.helixengine.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.adapters.CPUSchedulerAdapter;
import com.torbetec.helixengine.engine.tuning.ExtraParams;

public class CPUSchedulerActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This comes from the "profile" extra and is null when the launching intent has none. It
     * selects which profile's preferences are read and is also handed to the adapter.
     */
    private String profile;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The background task writes a new adapter here and onPostExecute reads it, so each load
     * replaces the previous adapter.
     */
    private RecyclerView.Adapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        final Context appContext = getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        setTheme(EngineSettings.getBoolean(preferences, appContext.getString(R.string.pref_dark_mode))? R.style.AppTheme_Dark : R.style.AppTheme_Light);

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_cpuscheduler);

        if (getDelegate().getSupportActionBar() != null){
            getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        profile = getIntent().getStringExtra("profile");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        // Posting delays the first load until the layout has been attached, so the refresh spinner
        // turned on in onPreExecute can actually show.
        swipeRefreshLayout.post(this::loadList);
    }

    private void loadList() {
        new AsyncTask<Void, Void, Void>(){
            @Override
            protected void onPreExecute(){
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            protected Void doInBackground(Void... params) {
                final Context appContext = getApplicationContext();

                String scheduler = ExtraParams.getParamList(false, appContext);
                // Splitting on one space turns "a b" into ["a", "b"]. An empty string gives [""],
                // so one row with an empty name, and two spaces next to each other give an empty
                // entry between them.
                String[] schedulers = scheduler.split(" ");

                // govs runs in parallel with schedulers: govs[i] holds the stored value for
                // schedulers[i].
                String[] govs = new String[schedulers.length];

                for (int i = 0; i < schedulers.length; i++){

                    govs[i] = ExtraParams.getParam(schedulers[i], EngineSettings.getProfilePreferences(profile, appContext));

                }

                // The adapter is built off the main thread but only attached in onPostExecute,
                // because views may only be touched on the main thread.
                adapter = new CPUSchedulerAdapter(profile, appContext, schedulers, govs);

                return null;
            }

            @Override
            protected void onPostExecute(Void nothing){
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
                // The spinner is turned off only after the new adapter is attached, which also
                // ends a swipe-started refresh.
                swipeRefreshLayout.setRefreshing(false);
            }
        }.execute();
    }

    @Override
    public void onRefresh() {
        loadList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
        }

        return false;
    }
}
