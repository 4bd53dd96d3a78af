/*
 * Shows the donation screen. It is a one-column list of info rows and tier rows, handled by
 * DonationAdapter, which receives a BillingProcessor. The processor is created and initialized in
 * onCreate and released in onDestroy. Purchase-flow results come back through onActivityResult to
 * the processor, and the processor then reports the outcome through the IBillingHandler callbacks
 * here, which show toasts.
 */
package com.torbetec.helixengine.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.adapters.DonationAdapter;

import java.util.ArrayList;
import java.util.List;

public class DonationActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * This field is shared with DonationAdapter and is valid from onCreate until release() in
     * onDestroy.
     */
    private BillingProcessor billingProcessor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        final Context appContext = getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        // The theme has to be applied before super.onCreate so every view uses it.
        setTheme(EngineSettings.getBoolean(preferences, appContext.getString(R.string.pref_dark_mode))? R.style.AppTheme_Dark : R.style.AppTheme_Light);

        super.onCreate(savedInstanceState);

        // The processor is created and initialized before the list is built, since DonationAdapter
        // receives it.
        billingProcessor = BillingProcessor.newBillingProcessor(this, "YOUR_LICENSE_KEY", this);
        billingProcessor.initialize();

        // Locking the screen to portrait stops rotation from recreating the activity, and with it
        // the billing processor, while the screen is open.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_donation);

        if (getDelegate().getSupportActionBar() != null){
            getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        // These keys go to DonationAdapter, and their order is the order of the rows: two info
        // rows, four tier rows, then two more info rows.
        List<String> paymentList = new ArrayList<>();

        paymentList.add("hall_of_fame");
        paymentList.add("donation_info");
        paymentList.add("tier_1");
        paymentList.add("tier_2");
        paymentList.add("tier_3");
        paymentList.add("tier_4");
        paymentList.add("paypal_info");
        paymentList.add("paypal_info_2");

        DonationAdapter adapter = new DonationAdapter(getApplicationContext(), paymentList, this, billingProcessor);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result reaches super only when billingProcessor.handleActivityResult returns false.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            // If the processor does not claim the result, it goes to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            // release() is called before super.onDestroy, and only if onCreate got as far as
            // creating the processor.
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
        }

        return false;
    }

    @Override
    public void onBillingError(int i, Throwable error) {
        // Only positive codes show a toast. The code is appended with no space, so code 3 shows
        // "...Error code:3". Zero or negative codes are ignored without any message.
        if (i > 0) {
            Toast.makeText(getApplication(), "Donation failed, Please try again. Error code:".concat(String.valueOf(i)), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // The same message is shown for any product, since productId and details are not read.
        Toast.makeText(getApplication(), "Donation successful!", Toast.LENGTH_LONG).show();
    }

    /**
     * The interface requires this callback, but it does nothing here.
     */
    @Override
    public void onPurchaseHistoryRestored() {
    }

    /**
     * This callback does nothing; the list is built in onCreate without waiting for
     * initialization.
     */
    @Override
    public void onBillingInitialized() {
    }
}
