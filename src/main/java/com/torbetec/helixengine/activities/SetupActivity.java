/*
 * Shows the first-run setup screen. It always uses the light theme, asks for external-storage
 * write permission when that is needed, and shows five fixed keys in a one-column list that
 * SetupAdapter renders. The adapter is also given this activity.
 */
package com.torbetec.helixengine.activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetec.helixengine.R;
import com.torbetec.helixengine.adapters.SetupAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetupActivity extends AppCompatActivity{

    /**
     * This request code is passed with the storage permission request, so the result can be
     * matched back to this request.
     */
    private static final int STORAGE_REQUEST = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The light theme is fixed here and the dark-mode preference is not read. It is set before
        // super.onCreate so the layout takes it on.
        setTheme(R.style.AppTheme_Light);

        super.onCreate(savedInstanceState);

        final Context appContext = getApplicationContext();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_setup_activity);

        // A request is made only when the permission is missing and the system reports that no
        // rationale is needed. If a rationale is expected, for example after an earlier denial, no
        // request is made.
        if ((ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
        }

        //Find the recycler view
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        //define a layout
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        List<String> setupList = new ArrayList<>();

        //Keys of the items shown in the setup list
        setupList.add("banner");
        setupList.add("welcome");
        setupList.add("about");
        setupList.add("info");
        setupList.add("continue");

        //Specify an adapter
        SetupAdapter adapter = new SetupAdapter(appContext, setupList, this);
        recyclerView.setAdapter(adapter);
    }

}
