/*
 * Binds a list of fixtures to item_fixture rows, one fixture per row, copying seven texts into
 * views the holder looks up once. A row click goes to the listener given at construction, along
 * with the row's current adapter position and the same list, so the listener can read the fixture
 * itself.
 */
package com.zaltenor.sportstv.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenor.sportstv.Model.FixtureModel;
import com.zaltenor.sportstv.R;

import java.util.ArrayList;

/**
 * Shows each fixture; a click on a row is handed to the listener with its position and the list.
 */
public class FixtureAdapter extends RecyclerView.Adapter<FixtureAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference as passed in, so getItemCount follows whatever the owner puts in it.
     */
    private ArrayList<FixtureModel> list;
    private RecyclerViewClickLister clickLister;

    public interface RecyclerViewClickLister {
        /**
         * The position indexes the list passed alongside it, which is the adapter's own list.
         */
        void onClick(View v, int position, ArrayList<FixtureModel> category);
    }

    public FixtureAdapter(Context context, ArrayList<FixtureModel> list, RecyclerViewClickLister clickLister) {
        this.context = context;
        this.list = list;
        this.clickLister = clickLister;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fixture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        FixtureModel model = list.get(position);
        holder.teamOneName.setText(model.getCountryNameOne());
        holder.teamTwoName.setText(model.getCountryNameTwo());
        holder.matchNum.setText(model.getMatchNum());
        holder.series.setText(model.getSrs());
        holder.matchDate.setText(model.getMatchDate());
        holder.matchTime.setText(model.getMatchTime());
        holder.venue.setText(model.getMatchLocation());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time instead of capturing position, so the
                // index stays right after rows above are inserted or removed; it is NO_POSITION
                // (-1) while the row is being removed.
                clickLister.onClick(v, holder.getAdapterPosition(), list);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per inflated row, so binding only sets text.
         */
        TextView teamOneName, teamTwoName, matchNum, series, matchDate, matchTime, venue;

        ViewHolder(View itemView) {
            super(itemView);
            teamOneName = itemView.findViewById(R.id.teamOneName);
            teamTwoName = itemView.findViewById(R.id.teamTwoName);
            matchNum = itemView.findViewById(R.id.matchNum);
            series = itemView.findViewById(R.id.series);
            matchDate = itemView.findViewById(R.id.matchDate);
            matchTime = itemView.findViewById(R.id.matchTime);
            venue = itemView.findViewById(R.id.venue);
        }
    }
}
