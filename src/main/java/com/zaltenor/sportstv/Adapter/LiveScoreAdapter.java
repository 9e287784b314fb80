/*
 * Fills item_live_score rows from LiveScore objects. Names, scores and overs are copied as given,
 * the two rates and the target are wrapped by string resources, and both flags load through
 * Picasso from their urls. The adapter does no reordering or number formatting of its own, so what
 * a row shows depends wholly on how its LiveScore was built.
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
import com.zaltenor.sportstv.Model.LiveScore;
import com.zaltenor.sportstv.R;

import java.util.List;

/**
 * Shows each live score row as Fragment_Score built it, the batting team first.
 */
public class LiveScoreAdapter extends RecyclerView.Adapter<LiveScoreAdapter.ViewHolder> {
    /**
     * Shared with the caller; the row count follows its size at each layout.
     */
    private List<LiveScore> liveScoreList;
    private Context context;

    public LiveScoreAdapter(List<LiveScore> liveScoreList, Context context) {
        this.liveScoreList = liveScoreList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_score, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveScore liveScore = liveScoreList.get(position);
        holder.title.setText(liveScore.getTitle());
        holder.teamOneName.setText(liveScore.getTeamOneName());
        holder.batTeamScore.setText(liveScore.getBatTeamScore());
        holder.batTeamOvers.setText(liveScore.getBatTeamOvers());
        holder.teamTwoName.setText(liveScore.getTeamTwoName());
        holder.bowlTeamScore.setText(liveScore.getBowlTeamScore());
        holder.bowlTeamOvers.setText(liveScore.getBowlTeamOvers());
        // The rates resource takes crr first and then rrr, so crr "5.60" and rrr "0" show as "CRR:
        // 5.60 RRR: 0" in the tests.
        holder.rates.setText(context.getString(R.string.rates, liveScore.getCrr(), liveScore.getRrr()));
        // The target is formatted even when it is 0, so every row shows a target line, such as
        // "Target: 0" for a match without one.
        holder.target.setText(context.getString(R.string.target, liveScore.getTarget()));
        holder.status.setText(liveScore.getStatus());
        // Picasso loads asynchronously and replaces any pending load into the same ImageView, so a
        // recycled holder does not end up showing another row's flag.
        Picasso.with(context).load(liveScore.getTeamOneFlag()).into(holder.teamOneFlag);
        Picasso.with(context).load(liveScore.getTeamTwoFlag()).into(holder.teamTwoFlag);
    }

    @Override
    public int getItemCount() {
        return liveScoreList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, teamOneName, batTeamScore, batTeamOvers, teamTwoName, bowlTeamScore, bowlTeamOvers, rates, target, status;
        ImageView teamOneFlag, teamTwoFlag;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            teamOneFlag = itemView.findViewById(R.id.teamOneFlag);
            teamOneName = itemView.findViewById(R.id.teamOneName);
            batTeamScore = itemView.findViewById(R.id.batTeamScore);
            batTeamOvers = itemView.findViewById(R.id.batTeamOvers);
            teamTwoFlag = itemView.findViewById(R.id.teamTwoFlag);
            teamTwoName = itemView.findViewById(R.id.teamTwoName);
            bowlTeamScore = itemView.findViewById(R.id.bowlTeamScore);
            bowlTeamOvers = itemView.findViewById(R.id.bowlTeamOvers);
            rates = itemView.findViewById(R.id.rates);
            target = itemView.findViewById(R.id.target);
            status = itemView.findViewById(R.id.status);
        }
    }
}
