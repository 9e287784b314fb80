/*
 * Lists WatchLive streams in item_watch_live rows, setting the name and loading the image through
 * Picasso. A row click passes the stream's url to ViewHelper.moreApp, which the tests show
 * starting an ACTION_VIEW intent for that url.
 */
package com.zaltenor.sportstv.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zaltenor.sportstv.Helper.ViewHelper;
import com.zaltenor.sportstv.Model.WatchLive;
import com.zaltenor.sportstv.R;

import java.util.List;

/**
 * Shows each stream's name and image; a click on a row opens the stream's url.
 */
public class WatchLiveAdapter extends RecyclerView.Adapter<WatchLiveAdapter.ViewHolder> {
    private List<WatchLive> watchLive;
    private Context context;

    public WatchLiveAdapter(List<WatchLive> watchLive, Context context) {
        this.watchLive = watchLive;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watch_live, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click listener can capture this row's stream. The listener is set
        // on every bind, which replaces the one left from the holder's previous row.
        final WatchLive stream = watchLive.get(position);
        holder.name.setText(stream.getName());
        Picasso.with(context).load(stream.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context the owner passed in, so the intent starts from that context.
                ViewHelper.moreApp(context, stream.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return watchLive.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
        }
    }
}
