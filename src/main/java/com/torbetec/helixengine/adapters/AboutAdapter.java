/*
 * Maps each key in the given list to a title and text string pair and shows them in a shared card
 * row. The list order sets the row order, and any unknown key shows the libraries texts.
 */
package com.torbetec.helixengine.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetec.helixengine.R;

import java.util.List;

/** The About screen's rows: description, author, libraries. */
public class AboutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> keys;
    private final Context context;

    public AboutAdapter(List<String> keys, Context context) {
        this.keys = keys;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the rows need no
        // cached views.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_card, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int title;
        int text;
        // A null key throws here, because a switch on a String calls hashCode. Any key other than
        // desc or author lands in default, so a new row needs its own case.
        switch (keys.get(position)) {
            case "desc":
                title = R.string.about;
                text = R.string.about_desc;
                break;
            case "author":
                title = R.string.about_author_title;
                text = R.string.about_author;
                break;
            default: // "libs"
                title = R.string.about_libs_title;
                text = R.string.about_libs;
        }
        TextView titleView = holder.itemView.findViewById(R.id.row_title);
        TextView textView = holder.itemView.findViewById(R.id.row_text);
        // DonationAdapter uses the same row_card layout with only some views shown, so visibility
        // is set on every bind.
        titleView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        titleView.setText(context.getString(title));
        textView.setText(context.getString(text));
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }
}
