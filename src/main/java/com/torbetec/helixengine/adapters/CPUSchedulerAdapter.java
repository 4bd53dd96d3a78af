/*
 * Lists governor tunables from two parallel arrays, names and values, which must have the same
 * length; each pair gets one row. Tapping a row opens a text dialog, and OK stores the trimmed
 * text in values, saves it through ExtraParams into the named profile's preferences and redraws
 * that row. values is edited in place, so the caller's array sees the change too.
 */
package com.torbetec.helixengine.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.engine.tuning.ExtraParams;

/**
 * The CPU governor's tunables with the profile's values; a tap edits one value into the profile.
 */
public class CPUSchedulerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String profile;
    private final Context context;
    /**
     * names[i] and values[i] describe the same tunable; getItemCount counts names only.
     */
    private final String[] names;
    private final String[] values;

    public CPUSchedulerAdapter(String profile, Context context, String[] names, String[] values) {
        this.profile = profile;
        this.context = context;
        this.names = names;
        this.values = values;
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
        title.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
        title.setText(names[position]);
        text.setText(values[position]);
        // The position is read at tap time, so the row edited is the one now in that place, not
        // the one first bound there.
        holder.itemView.setOnClickListener(v -> edit(v.getContext(), holder.getAdapterPosition()));
    }

    // The dialog needs the screen's context, the row's, not the application context
    private void edit(Context screen, int position) {
        EditText input = new EditText(screen);
        input.setText(values[position]);
        new AlertDialog.Builder(screen)
                .setTitle(names[position])
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Trimmed, so " 50 " is saved as "50", and a blank entry is saved as "".
                    values[position] = input.getText().toString().trim();
                    // The adapter's context opens the preferences; the dialog's context is used
                    // only for the views.
                    ExtraParams.setParam(names[position], values[position], EngineSettings.getProfilePreferences(profile, context));
                    // Only this row is redrawn, with the new value.
                    notifyItemChanged(position);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
