/*
 * Binds PointTable rows to item_point_table. Each row sets the team's name and its p, w, l, nr, t,
 * points and nrr texts straight from the model, in the list's order, with no sorting or
 * arithmetic.
 */
package com.zaltenor.sportstv.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenor.sportstv.Model.PointTable;
import com.zaltenor.sportstv.R;

import java.util.List;

/**
 * Shows each team's columns of the points table.
 */
public class PointTableAdapter extends RecyclerView.Adapter<PointTableAdapter.ViewHolder> {
    /**
     * Held by reference; the owner fills or empties it, and the count follows.
     */
    private List<PointTable> pointTable;
    private Context context;

    public PointTableAdapter(List<PointTable> pointTable, Context context) {
        this.pointTable = pointTable;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_point_table, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PointTable team = pointTable.get(position);
        holder.name.setText(team.getName());
        // Values pass through unchanged, so an nrr of "+1.250" keeps its plus sign.
        holder.p.setText(team.getP());
        holder.w.setText(team.getW());
        holder.l.setText(team.getL());
        holder.nr.setText(team.getNr());
        holder.t.setText(team.getT());
        holder.points.setText(team.getPoints());
        holder.nrr.setText(team.getNrr());
    }

    @Override
    public int getItemCount() {
        return pointTable.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is found once per inflated row.
         */
        TextView name, p, w, l, nr, t, points, nrr;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            p = itemView.findViewById(R.id.p);
            w = itemView.findViewById(R.id.w);
            l = itemView.findViewById(R.id.l);
            nr = itemView.findViewById(R.id.nr);
            t = itemView.findViewById(R.id.t);
            points = itemView.findViewById(R.id.points);
            nrr = itemView.findViewById(R.id.nrr);
        }
    }
}
