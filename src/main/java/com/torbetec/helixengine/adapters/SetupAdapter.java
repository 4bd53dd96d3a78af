/*
 * Fills a RecyclerView with setup cards from a list of string keys, one card per key, in the
 * list's order, all inflated from the same row_card layout. onBindViewHolder picks the card by its
 * key and only makes visible the views that card uses. The continue card's button starts
 * MainActivity and then finishes the host activity.
 */
package com.torbetec.helixengine.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetec.helixengine.R;
import com.torbetec.helixengine.activities.MainActivity;

import java.util.List;

/** The setup cards: banner, welcome, about, info, and "continue", which ends setup in the main screen. */
public class SetupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to look up strings; the rows are inflated with the parent's context instead.
     */
    private final Context context;
    private final List<String> keys;
    /**
     * The activity that the continue button starts MainActivity from and then finishes, so Back
     * from the main screen does not return to setup.
     */
    private final Activity activity;

    public SetupAdapter(Context context, List<String> keys, Activity activity) {
        this.context = context;
        this.keys = keys;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the holder caches
        // nothing, so onBindViewHolder looks each view up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_card, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.row_image);
        TextView title = holder.itemView.findViewById(R.id.row_title);
        TextView text = holder.itemView.findViewById(R.id.row_text);
        Button button = holder.itemView.findViewById(R.id.row_button);
        // A key outside these five cases binds nothing, so that row keeps every view as it was
        // inflated. Views are only ever made visible here, never hidden again, which is why each
        // row must keep its own view type.
        switch (keys.get(position)) {
            case "banner":
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.ic_launcher);
                title.setVisibility(View.VISIBLE);
                title.setText(context.getString(R.string.app_name));
                break;
            case "welcome":
                show(title, R.string.setup_welcome_title);
                show(text, R.string.setup_welcome);
                break;
            case "about":
                show(title, R.string.about);
                show(text, R.string.setup_about);
                break;
            case "info":
                show(title, R.string.setup_info_title);
                show(text, R.string.setup_info);
                break;
            case "continue":
                show(button, R.string.setup_continue);
                // The listener is set on every bind of this row, and each new listener replaces
                // the one before.
                button.setOnClickListener(v -> {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                });
                break;
        }
    }

    /**
     * Makes the view visible, then sets its text from a string resource id; Button extends
     * TextView, so the continue button also goes through here.
     */
    private void show(TextView view, int text) {
        view.setVisibility(View.VISIBLE);
        view.setText(context.getString(text));
    }

    // Each key has its own row type, so a row is never reused for a key that shows other views
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }
}
