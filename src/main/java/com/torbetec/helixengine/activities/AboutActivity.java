/*
 * Shows the About screen as a one-column list of three fixed items that AboutAdapter renders. It
 * applies the user's dark or light theme before the activity is created, and its up arrow closes
 * the screen.
 */
package com.torbetec.helixengine.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.adapters.AboutAdapter;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        final Context appContext = getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        // The theme has to be set before super.onCreate and setContentView, so the inflated layout
        // takes its attributes from the chosen theme.
        setTheme(EngineSettings.getBoolean(preferences, appContext.getString(R.string.pref_dark_mode))? R.style.AppTheme_Dark : R.style.AppTheme_Light);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        if (getDelegate().getSupportActionBar() != null){
            getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // A span count of 1 puts each item on its own full-width row, so the grid acts as a plain
        // vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        // These keys go to AboutAdapter in this order, so this is the order the rows appear in.
        List<String> itemList = new ArrayList<>();
        itemList.add("desc");
        itemList.add("author");
        itemList.add("libs");

        AboutAdapter adapter = new AboutAdapter(itemList, getApplicationContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
        }

        // The method returns false for every item, including the home item after finish() has run.
        return false;
    }
}
