/*
 * Turns each key into a row. Text keys show a title and text, PayPal keys open the PayPal link in
 * a browser, and every other key becomes a button that starts a purchase through BillingProcessor
 * with the key as product id. The row layout is shared, so each bind makes visible only the views
 * its key uses. The activity is kept to start the browser and the billing flow.
 */
package com.torbetec.helixengine.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.torbetec.helixengine.R;

import java.util.List;

/**
 * The donation rows: hall of fame and info texts, one button per tier (a Play purchase of the
 * product named by the key) and the PayPal rows, which open PayPal in the browser.
 */
public class DonationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> keys;
    private final Activity activity;
    private final BillingProcessor billingProcessor;

    public DonationAdapter(Context context, List<String> keys, Activity activity, BillingProcessor billingProcessor) {
        this.context = context;
        this.keys = keys;
        this.activity = activity;
        this.billingProcessor = billingProcessor;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_card, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.row_title);
        TextView text = holder.itemView.findViewById(R.id.row_text);
        Button button = holder.itemView.findViewById(R.id.row_button);
        // For tier rows the key is both the string resource name and the product id, so a tier's
        // label and its store product must share the name.
        String key = keys.get(position);
        switch (key) {
            case "hall_of_fame":
                show(title, R.string.hall_of_fame_title);
                show(text, R.string.hall_of_fame);
                break;
            case "donation_info":
                show(title, R.string.donation_info_title);
                show(text, R.string.donation_info);
                break;
            case "paypal_info":
                show(title, R.string.paypal_info_title);
                show(text, R.string.paypal_info);
                // For this row the whole card is the tap target, while paypal_info_2 uses its
                // button.
                holder.itemView.setOnClickListener(v -> openPaypal());
                break;
            case "paypal_info_2":
                show(button, R.string.paypal_info_2);
                button.setOnClickListener(v -> openPaypal());
                break;
            default: // tier_1 .. tier_4
                // getIdentifier looks the label up by name at runtime, so key "tier_1" finds
                // R.string.tier_1. It returns 0 when no such string exists, and getString(0) then
                // throws.
                show(button, context.getResources().getIdentifier(key, "string", context.getPackageName()));
                // Each listener captures the key of its own bind, so every button buys its own
                // product.
                button.setOnClickListener(v -> billingProcessor.purchase(activity, key));
        }
    }

    private void openPaypal() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.paypal_url))));
    }

    private void show(TextView view, int text) {
        view.setVisibility(View.VISIBLE);
        // Button rows can use this too, since Button is a TextView.
        view.setText(context.getString(text));
    }

    // Each key has its own row type, so a row is never reused for a key that shows other views
    @Override
    public int getItemViewType(int position) {
        // With a view type per position, RecyclerView never shares a holder between two positions,
        // so each row inflates its own card.
        return position;
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }
}
