/*
 * Lists the scheduler parameters of one profile in a single-column RecyclerView with
 * pull-to-refresh. Each load runs in an AsyncTask: the background step reads the names and current
 * values, builds a fresh adapter and stores it in a field, then the UI-thread step attaches it and
 * stops the spinner. The first load is posted from onCreate, and every swipe starts another.
 */
package com.torbetec.helixengine.engine;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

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
	 * Read from the "profile" intent extra; it is null if the extra is missing.
	 */
	private String profileName;
	private RecyclerView recyclerView;
	/**
	 * Replaced by each load and attached to the list only in onPostExecute.
	 */
	private RecyclerView.Adapter adapter;
	private SwipeRefreshLayout refreshLayout;

	private void loadSchedulers() {
		new AsyncTask() {
			@Override
			protected final void onPreExecute() {
				CPUSchedulerActivity.this.refreshLayout
						.setRefreshing(true);
			}

			@Override
			protected final Object doInBackground(Object[] params) {
				Context context = CPUSchedulerActivity.this
						.getApplicationContext();
				// The names come from splitting one space-separated string, so "a b" gives two
				// entries.
				String[] schedAvailable = ExtraParams
						.getParamList(false, context)
						.split(" ");
				// Kept parallel to schedAvailable, so index i holds the value for name i.
				String[] currentValues = new String[schedAvailable.length];
				for (int i = 0; i < schedAvailable.length; i++) {
					// The profile's preferences are looked up again for every name.
					currentValues[i] = ExtraParams
							.getParam(
									schedAvailable[i],
									EngineSettings
											.getProfilePreferences(CPUSchedulerActivity.this.profileName,
													context));
				}
				// This adapter is built off the UI thread but is not shown until onPostExecute
				// runs.
				CPUSchedulerActivity.this.adapter = new CPUSchedulerAdapter(
						CPUSchedulerActivity.this.profileName, context, schedAvailable,
						currentValues);
				return null;
			}

			@Override
			protected final void onPostExecute(Object result) {
				CPUSchedulerActivity.this.adapter
						.notifyDataSetChanged();
				CPUSchedulerActivity.this.recyclerView
						.setAdapter(CPUSchedulerActivity.this.adapter);
				CPUSchedulerActivity.this.refreshLayout
						.setRefreshing(false);
			}
		}
		.execute(new Void[]{});
	}

	@Override
	public final void onRefresh() {
		loadSchedulers();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.sched_settings));
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_cpuscheduler);

		if (getDelegate().getSupportActionBar() != null)
			getDelegate().getSupportActionBar()
					.setDisplayHomeAsUpEnabled(true);

		profileName = getIntent()
				.getStringExtra("profile");

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
		recyclerView.setLayoutManager(gridLayoutManager);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
		refreshLayout
				.setOnRefreshListener(this);
		refreshLayout
				.setColorSchemeResources(R.color.colorAccent);

		// Posting defers the first load until the layout's message queue runs it, so
		// setRefreshing(true) has a visible view.
		refreshLayout.post(new Runnable() {
			@Override
			public final void run() {
				loadSchedulers();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home)
			finish();
		// Returns false even after finishing for the home button, so the item is never reported as
		// handled.
		return false;
	}
}
