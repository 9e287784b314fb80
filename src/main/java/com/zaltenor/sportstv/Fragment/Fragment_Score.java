/*
 * Lists the matches from a score feed whose stage is inprogress, preview or complete, and places
 * one banner ad chosen by a remote config. onCreateView creates two Volley queues and prepares the
 * Facebook and StartApp banner views. It then starts the ad config request and builds the list,
 * its adapter and the spinner, keeping the list-related parts in static fields. The static
 * liveScoreData fetches the feed and turns each qualifying entry into a LiveScore row, while
 * removeData only empties the list. Both static methods need onCreateView to have run first, or
 * they throw NullPointerException on the static fields.
 */
package com.zaltenor.sportstv.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zaltenor.sportstv.Adapter.LiveScoreAdapter;
import com.zaltenor.sportstv.Custom.CustomDecoration;
import com.zaltenor.sportstv.Helper.Ads;
import com.zaltenor.sportstv.Model.LiveScore;
import com.zaltenor.sportstv.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Score extends Fragment {

    /**
     * Root of the inflated layout. The ad listener finds goBannerAd in it when the config response
     * arrives.
     */
    private View view;
    private RecyclerView scoreRecyclerView;
    /**
     * Static, like the queue, adapter and list below, so the static liveScoreData and removeData
     * can reach them. Each onCreateView replaces them with the new view's objects.
     */
    private static ProgressBar progressBar;
    private static RequestQueue requestQueue;
    private static LiveScoreAdapter liveScoreAdapter;
    private static List<LiveScore> liveScoreList;
    private StartAppAd startAppAd = new StartAppAd(getContext());
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public static RequestQueue adsRequestQueue;
    private AdView adView;
    private InterstitialAd FbInterstitialAd;
    private com.facebook.ads.AdView mFbAddView;
    private LinearLayout adContainer;
    private Banner startAppBanner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_score, container, false);
        requestQueue = Volley.newRequestQueue(getContext());
        adsRequestQueue=Volley.newRequestQueue(getContext());

        // Built before adsControlMethod because the response listener attaches this view. It is
        // made once per view, unlike the AdMob banner, which is made per config element.
        mFbAddView=new com.facebook.ads.AdView(getContext(), Ads.fbBannerId, AdSize.BANNER_HEIGHT_50);
        adContainer=view.findViewById(R.id.banner_container);
        startAppBanner=view.findViewById(R.id.startAppBanner);
        // The response is delivered asynchronously after onCreateView returns, so the list set up
        // below is ready by then.
        adsControlMethod("home_banner");
        progressBar = view.findViewById(R.id.progressBar);
        scoreRecyclerView = view.findViewById(R.id.scoreRecyclerView);
        liveScoreList = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);
        liveScoreAdapter = new LiveScoreAdapter(liveScoreList, getContext());
        scoreRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        scoreRecyclerView.addItemDecoration(new CustomDecoration(20));
        scoreRecyclerView.setAdapter(liveScoreAdapter);


        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the dispatchers of both queues this view created. The next onCreateView replaces
        // them with new queues.
        requestQueue.stop();
        adsRequestQueue.stop();
    }

    /**
     * Empties the list and shows the spinner without sending a request. The spinner stays until a
     * later liveScoreData gets a response or an error.
     */
    public static void removeData(){
        progressBar.setVisibility(View.VISIBLE);
        liveScoreList.clear();
        liveScoreAdapter.notifyDataSetChanged();

    }

    /**
     * Clears the list, then refetches it. Rows appear once the response is parsed, or after a
     * parse error, those read before it.
     */
    public static void liveScoreData() {
        progressBar.setVisibility(View.VISIBLE);
        liveScoreList.clear();
        liveScoreAdapter.notifyDataSetChanged();

        // The body arrives as a string and is parsed into a JSONArray inside the listener. A body
        // that is not an array ends in the catch below with the list still empty.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://scores.example/get_data/livescore.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            int matchCount = jsonArray.length();

                            String matchStage;
                            String matchID;
                            String srs;
                            String datapath;
                            // Declared outside the loop, but for every entry that reaches the
                            // stage check, one of the two miniscore branches sets it before it is
                            // read.
                            String battingTeamId = "";
                            String crr;
                            String rrr;
                            String team1Name, team2Name;
                            String type;
                            String matchNumber;
                            String status;
                            String inningsCount;

                            // A JSONException on any entry ends the loop for all later entries.
                            // The catch below still shows the rows read and hides the spinner.
                            for (int i = 0; i < matchCount; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // matchId, srs, datapath and the header keys are required for
                                // every entry, even entries the stage check then skips.
                                matchID = jsonObject.getString("matchId");
                                srs = jsonObject.getString("srs");
                                datapath = jsonObject.getString("datapath");

                                JSONObject headerObject = jsonObject.getJSONObject("header");
                                matchStage = headerObject.getString("mchState");
                                type = headerObject.getString("type");
                                matchNumber = headerObject.getString("mnum");
                                status = headerObject.getString("status");
                                inningsCount = headerObject.getString("NoOfIngs");

                                String bowlteamovers = "";
                                String bowlteamscore="";
                                String bowlteamRun = "";

                                String batteamscoreLabel = "";
                                String oversLabel = "";

                                // An entry in any other stage adds no row, and the loop moves on.
                                if (matchStage.equals("inprogress") || matchStage.equals("preview") || matchStage.equals("complete")) {
                                    if (jsonObject.has("miniscore")) {
                                        JSONObject miniscoreObject = jsonObject.getJSONObject("miniscore");
                                        battingTeamId = miniscoreObject.getString("batteamid");
                                        String batteamscore = miniscoreObject.getString("batteamscore");
                                        // The labels are built only here, so an entry without
                                        // miniscore shows empty strings rather than bare prefixes.
                                        batteamscoreLabel = "Run: " + batteamscore;
                                        bowlteamscore = miniscoreObject.getString("bowlteamscore");

                                        // runs before the "/" of the bowling team's score, plus one
                                        if (bowlteamscore.equals("") || bowlteamscore.equals("00")){
                                            bowlteamRun="0";
                                        }else {
                                            try {
                                                // For "145/3" the part before "/" is 145, so
                                                // bowlteamRun becomes "146". A score with no "/"
                                                // uses the whole string, and text that is not a
                                                // number gives "0".
                                                String[] runSplitArray = bowlteamscore.split("/");
                                                bowlteamRun=String.valueOf(Integer.parseInt(runSplitArray[0])+1);
                                            }catch (Exception e){
                                                bowlteamRun="0";
                                            }
                                        }
                                        String overs = miniscoreObject.getString("overs");
                                        oversLabel = "Over: " + overs;
                                        bowlteamovers = miniscoreObject.getString("bowlteamovers");

                                        // An over count of exactly "0" shows as blank. Any other
                                        // value gets the label, so "12.3" becomes "Over: 12.3".
                                        if (bowlteamovers.equals("0")) {
                                            bowlteamovers = "";
                                        } else {
                                            bowlteamovers = "Over: " + bowlteamovers;
                                        }
                                        crr = miniscoreObject.getString("crr");
                                        rrr = miniscoreObject.getString("rrr");

                                    } else {
                                        // Without miniscore, the score and overs fields keep their
                                        // empty defaults, and there is no batting team.
                                        battingTeamId = "";
                                        crr = "";
                                        rrr = "";
                                    }


                                    // team1 and team2, with their id, name and sName keys, are
                                    // required. The getString calls whose results are unused still
                                    // throw if a key is missing, which stops the loop for this and
                                    // all later entries.
                                    JSONObject team1Object = jsonObject.getJSONObject("team1");
                                    String team1ID = team1Object.getString("id");
                                    team1Object.getString("name");

                                    JSONObject team2Object = jsonObject.getJSONObject("team2");
                                    team2Object.getString("id");
                                    team2Object.getString("name");

                                    String sTeam1;
                                    String sTeam2;

                                    // the batting team is listed first
                                    if (battingTeamId.equals(team1ID)) {
                                        // Example: batteamid "7" with team1 id "7" keeps team1
                                        // first. A batteamid of "" (no miniscore), or any id other
                                        // than team1's, puts team2 first.
                                        String team2ID = team2Object.getString("id");
                                        team1Name = team1Object.getString("name");
                                        team1Object.getString("sName");
                                        team2Name = team2Object.getString("name");
                                        team2Object.getString("sName");
                                        // Each flag address is built from a team id with a fixed
                                        // prefix and suffix, so in the else branch the flags swap
                                        // together with the names.
                                        sTeam1 = "http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + team1ID + "_50.png";
                                        sTeam2 = "http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + team2ID + "_50.png";

                                    } else {

                                        String team2ID = team2Object.getString("id");
                                        team1Name = team2Object.getString("name");
                                        team2Object.getString("sName");
                                        team2Name = team1Object.getString("name");
                                        team1Object.getString("sName");
                                        sTeam1 = "http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + team2ID + "_50.png";
                                        sTeam2 = "http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + team1ID + "_50.png";

                                    }
                                    // For inprogress, the rates read from miniscore are replaced
                                    // by "0" and bowlteamRun is kept. For preview and complete,
                                    // both rates are kept and bowlteamRun becomes "0".
                                    if (matchStage.equals("inprogress")) {
                                        rrr = "0";
                                        crr = "0";
                                    } else if (matchStage.equals("stump")) {
                                        rrr = "0";
                                    } else {
                                        bowlteamRun = "0";
                                    }
                                    // The first argument joins matchNumber and srs with a space.
                                    // matchNumber is also passed on its own further along.
                                    liveScoreList.add(new LiveScore(matchNumber +" "+ srs, battingTeamId, team1Name, sTeam1, sTeam2, team2Name, batteamscoreLabel, oversLabel, rrr, crr, bowlteamRun, bowlteamscore, bowlteamovers, status, datapath, matchNumber, matchID, type, matchStage, inningsCount));

                                }

                            }
                            // Reached only when every entry parsed. All rows are then shown at
                            // once, and the spinner is hidden.
                            liveScoreAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            liveScoreAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only hides the spinner, and the list stays as the clear
                // above left it: empty.
                progressBar.setVisibility(View.GONE);
            }
        });
        requestQueue.add(stringRequest);

    }

    /**
     * For each config element holding the adsName key, reads its action code and shows the
     * matching banner. An element without the key throws JSONException and is skipped. Ads.action
     * is -1 while the request is pending, and each branch sets it back to -1 once the element is
     * handled.
     */
    public void adsControlMethod(final String adsName){
        Ads.action=-1;
        JsonArrayRequest jsonArrayRequest=new JsonArrayRequest("http://adconfig.example/android11/activity/get.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Nothing is placed once the screen has left its activity.
                if (getContext() == null) return;
                for (int i=0; i<response.length(); i++){
                    try {

                        JSONObject jsonObject=response.getJSONObject(i);

                        JSONObject jo=jsonObject.getJSONObject(adsName);
                        // A non-numeric action makes parseInt throw NumberFormatException, which
                        // the JSONException catch below does not handle.
                        Ads.action= Integer.parseInt(jo.getString("action"));


                        // AdMob is initialised and a new SMART_BANNER view is made for every
                        // matching element, whichever branch is then taken.
                        MobileAds.initialize(getContext(),Ads.goInitialId);
                        adView=new AdView(getContext());
                        adView.setAdUnitId(Ads.goBannerId);
                        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);


                        // 0: AdMob, 1: Facebook, 2: StartApp, anything else: no banner
                        if (Ads.action==0){
                            // Resetting here means Ads.action holds the parsed code only until
                            // this element's branch starts.
                            Ads.action=-1;

                            startAppBanner.hideBanner();
                            AdRequest adRequest=new AdRequest.Builder().addTestDevice(Ads.testDevice).build();
                            // The size was set just above, so this condition holds and loadAd
                            // runs.
                            if (adView.getAdSize()!=null || adView.getAdUnitId()!=null)
                            {
                                adView.loadAd(adRequest);
                            }
                            LinearLayout layout=view.findViewById(R.id.goBannerAd);
                            // Every element with action 0 adds another new AdView to goBannerAd.
                            layout.addView(adView);
                        }

                        else if (Ads.action==1){
                            Ads.action=-1;

                            startAppBanner.hideBanner();
                            // removeView first detaches mFbAddView if an earlier element attached
                            // it, because adding a view that already has a parent throws
                            // IllegalStateException.
                            adContainer.removeView(mFbAddView);
                            adContainer.addView(mFbAddView);
                            mFbAddView.loadAd();

                        }
                        else if (Ads.action==2){
                            Ads.action=-1;

                            // Nothing is added here; the StartApp banner is already in the layout,
                            // and only showBanner or hideBanner is called on it.
                            startAppBanner.showBanner();
                        }
                        else {
                            Ads.action=-1;

                            startAppBanner.hideBanner();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Config failures are ignored. No banner is placed, and Ads.action stays at the -1 set
            // before the request.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        adsRequestQueue.add(jsonArrayRequest);
    }
}
