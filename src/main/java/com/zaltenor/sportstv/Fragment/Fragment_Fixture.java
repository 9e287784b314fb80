/*
 * Shows a vertical list of upcoming matches fetched over HTTP, together with interstitial and
 * banner ads chosen by a remote setting. onCreateView calls initView, which creates the Volley
 * queue, may start an interstitial from the current Ads.action value, requests the banner setting
 * through adsControlMethod, then calls loadData and attaches FixtureAdapter to the RecyclerView.
 * The queue, list, adapter and progress bar are static so the static loadData and its callbacks
 * can reach them. Ads.action is a shared flag that initView reads and that adsControlMethod and
 * the ad callbacks overwrite.
 */
package com.zaltenor.sportstv.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.zaltenor.sportstv.Adapter.FixtureAdapter;
import com.zaltenor.sportstv.Custom.CustomDecoration;
import com.zaltenor.sportstv.Helper.Ads;
import com.zaltenor.sportstv.Helper.ViewHelper;
import com.zaltenor.sportstv.Model.FixtureModel;
import com.zaltenor.sportstv.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Fixture extends Fragment {
    /**
     * Created anew in each initView, shared by loadData and adsControlMethod, and stopped in
     * onDestroyView.
     */
    public static RequestQueue requestQueue;
    private RecyclerView fixtureRecyclerView;
    /**
     * Replaced in onCreate and again at the start of every loadData call; the response handler
     * fills whichever instance is current.
     */
    public static ArrayList <FixtureModel> list;
    public static FixtureAdapter fixtureAdapter;
    /**
     * Static so the static loadData callbacks can hide it.
     */
    private static ProgressBar progress_bar_fixture;
    LinearLayoutManager linearVertical;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private StartAppAd startAppAd = new StartAppAd(getContext());
    private InterstitialAd FbInterstitialAd;


    private LinearLayout adContainer;
    private com.facebook.ads.AdView mFbAddView;
    private View view;
    private AdView adView;
    private Banner startAppBanner;

    /**
     * Returns a fragment with an empty arguments bundle; all state is built later in onCreate and
     * initView.
     */
    public static Fragment_Fixture newInstance () {

        Bundle args=new Bundle();
        Fragment_Fixture fragment=new Fragment_Fixture();
        fragment.setArguments (args);

        return fragment;

    }



    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        list = new ArrayList<> ();

    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate (R.layout.fragment_fixture, container, false);
        initView (view);
        return view;
    }

    private void initView (View view) {
        // Must exist before loadData and adsControlMethod below enqueue their requests.
        requestQueue = Volley.newRequestQueue (getContext ());

        // Runs before adsControlMethod resets the flag, so it sees whatever value Ads.action held
        // when the view was created: 1 loads a Facebook interstitial, 2 shows a StartApp ad, and
        // anything else shows none.
        if (Ads.action == 1) {
            FbInterstitialAd =new InterstitialAd(FacebookSdk.getApplicationContext (), Ads.fbInterstitialId);
            FbInterstitialAd.setAdListener (new InterstitialAdListener () {
                @Override
                public void onInterstitialDisplayed (Ad ad) {

                }

                @Override
                public void onInterstitialDismissed (Ad ad) {

                }

                @Override
                public void onError (Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded (Ad ad) {
                    // Shown as soon as it finishes loading, then the shared flag goes back to -1,
                    // the value adsControlMethod also uses for nothing pending.
                    FbInterstitialAd.show ();
                    Ads.action = -1;
                }

                @Override
                public void onAdClicked (Ad ad) {

                }

                @Override
                public void onLoggingImpression (Ad ad) {

                }
            });
            AdSettings.addTestDevice (Ads.testDevice);
            FbInterstitialAd.loadAd ();

        } else if (Ads.action == 2) {
            StartAppSDK.init (getContext (), Ads.startAppId, true);
            startAppAd.disableSplash ();
            startAppAd.showAd (getContext ());

        }

        // The reply arrives later on the main thread, after this method returns, so adContainer,
        // startAppBanner and mFbAddView assigned just below are already set when its handler uses
        // them.
        adsControlMethod ("home_banner");
        mFbAddView = new com.facebook.ads.AdView (getContext (), Ads.fbBannerId, AdSize.BANNER_HEIGHT_50);
        adContainer = view.findViewById (R.id.banner_container);
        startAppBanner = view.findViewById (R.id.startAppBanner);


        fixtureRecyclerView = view.findViewById (R.id.fixture_recyclerView);
        progress_bar_fixture = view.findViewById (R.id.progress_bar_fixture);
        // Stays visible until one of loadData's success, parse-error or network-error handlers
        // hides it.
        progress_bar_fixture.setVisibility (View.VISIBLE);

        // Runs before the adapter is built, so the list handed to FixtureAdapter is the instance
        // loadData just created and its response handler adds matches to.
        loadData ();

        // The click callback is empty, so tapping a row does nothing.
        fixtureAdapter = new FixtureAdapter (getContext (), list, new FixtureAdapter.RecyclerViewClickLister () {
            @Override
            public void onClick (View v, int position, ArrayList <FixtureModel> category) {

            }
        });

        linearVertical = new LinearLayoutManager (getContext (), LinearLayoutManager.VERTICAL, false);

        fixtureRecyclerView.addItemDecoration (new CustomDecoration (20));
        fixtureRecyclerView.setLayoutManager (linearVertical);
        fixtureRecyclerView.setAdapter (fixtureAdapter);

    }

    /**
     * Fetches the schedule and refills list. The success, parse-error and network-error paths all
     * hide the progress bar. After a parse error, matches added before it stay in list and are
     * shown.
     */
    public static void loadData () {

        list = new ArrayList<> ();

        StringRequest stringRequest = new StringRequest (Request.Method.GET, "https://fixtures-api.example/get_data/schedule.php", new Response.Listener<String> () {
            @Override
            public void onResponse (String response) {
                try {
                    JSONObject jsonObject = new JSONObject (response);
                    // country is required: without it getJSONArray throws and the catch shows an
                    // empty list. A missing series key leaves an empty array, so the series loop
                    // below never runs and no match is added.
                    JSONArray country = jsonObject.getJSONArray ("country");
                    JSONArray series = new JSONArray ();
                    if (jsonObject.has("series")) {  // check if json file has the data or not

                        series = jsonObject.getJSONArray ("series");

                    }

                    if (jsonObject.has("matches")) {  // check if json file has the data or not

                        JSONArray mat = jsonObject.getJSONArray ("matches");
                        for (int i = 0 ; i < mat.length () ; i++) {
                            FixtureModel model = new FixtureModel ();
                            JSONObject js = mat.getJSONObject (i);
                            /*Json data fetch using model loop.*/
                            js.getString ("match_id");
                            String mnum = js.getString ("m_desc");
                            String srs_id = js.getString ("series_id");

                            // Date and time are both derived from the same start_time value by
                            // ViewHelper.
                            String formattedTime = ViewHelper.getTimeFromUTCTimestamp (js.getString ("start_time"));

                            String formattedDate = ViewHelper.getDateFromUTCTimestamp (js.getString ("start_time"));

                            model.setMatchDate (formattedDate);
                            model.setMatchTime (formattedTime);
                            model.setMatchNum (mnum);

                            // venue is optional; without it the match location is never set on the
                            // model.
                            if (js.has ("venue")) {  // check if json file has the data or not
                                JSONObject venue = js.getJSONObject ("venue");

                                String vloc = venue.getString ("country");


                                model.setMatchLocation (vloc);
                            }

                            // The first two entries are the ids of the two sides. With fewer than
                            // two, for example ["5"], both sides get defaultCountryId, giving
                            // "106" and "106".
                            JSONArray livec = js.getJSONArray ("country");
                            String defaultCountryId = "106";
                            String flc1, flc2;
                            if (livec.length () > 1) {
                                flc1 = livec.getString (0);
                                flc2 = livec.getString (1);
                            } else {
                                flc1 = defaultCountryId;
                                flc2 = defaultCountryId;
                            }


                            model.setCountryFlagOne (flc1);
                            model.setCountryFlagTwo (flc2);

                            // add country name
                            for (int k = 0 ; k < country.length () ; k++) {
                                // Matches each id in the top-level country table against the two
                                // side ids. Because of the else-if, when both sides share an id,
                                // as with the default, only name one is set and name two stays
                                // unset.
                                JSONObject data = country.getJSONObject (k);

                                String country_id = data.getString ("id");

                                if (country_id.equals (flc1)) {
                                    model.setCountryNameOne (data.getString ("name"));

                                } else if (country_id.equals (flc2)) {
                                    model.setCountryNameTwo (data.getString ("name"));
                                }

                            }

                            // add series name; only matches of series 2697 are listed

                            for (int k = 0 ; k < series.length () ; k++) {
                                JSONObject data = series.getJSONObject (k);
                                // A match from another series still walks the whole series table
                                // without being added. A match from the wanted series is added at
                                // most once, thanks to the break, and is dropped if the table has
                                // no entry with that id.
                                if (srs_id.equals ("2697")) {
                                    if (data.getString ("id").equals ("2697")) {
                                        model.setSrs (data.getString ("name"));
                                        list.add (model);
                                        break;
                                    }
                                }

                            }

                        }

                    }


                    /*Refresh the adapter and hide the progress bar*/
                    fixtureAdapter.notifyDataSetChanged ();
                    progress_bar_fixture.setVisibility (View.GONE);
                } catch (JSONException e) {

                    e.printStackTrace ();
                    Log.d ("ERROR", e.getMessage ());
                    fixtureAdapter.notifyDataSetChanged ();
                    progress_bar_fixture.setVisibility (View.GONE);
                }
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse (VolleyError error) {
                // String.valueOf turns a null message into the text "null". The adapter is not
                // notified here, so the list loadData emptied stays empty.
                Log.d ("ERROR", String.valueOf (error.getMessage ()));
                progress_bar_fixture.setVisibility (View.GONE);

            }
        });
        requestQueue.add (stringRequest);

    }

    @Override
    public void onResume () {
        super.onResume ();

    }

    @Override
    public void onDestroyView () {
        super.onDestroyView ();
        // Stops the dispatchers of the queue created in initView; a later onCreateView creates a
        // fresh one.
        requestQueue.stop ();
    }

    /* Check Ads Controlling */
    public void adsControlMethod (final String adsName) {
        // Cleared first, so the flag stays -1 if the request fails or no element carries adsName.
        Ads.action = -1;
        // Expects a JSON array whose elements each hold an object under the adsName key, for
        // example "home_banner", with an action field.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest ("http://ads-config.example/android11/activity/get.php", new Response.Listener <JSONArray> () {
            @Override
            public void onResponse (JSONArray jsonArray) {
                // Nothing is placed once the screen has left its activity.
                if (getContext () == null) return;
                for (int i = 0 ; i < jsonArray.length () ; i++) {

                    JSONObject jsonObject = null;
                    try {
                        // A JSONException from one element, such as a missing adsName key, is
                        // caught inside the loop, so the remaining elements are still processed.
                        jsonObject = jsonArray.getJSONObject (i);

                        JSONObject data = jsonObject.getJSONObject (adsName);
                        Ads.action = Integer.parseInt (data.getString ("action"));

                        MobileAds.initialize (getContext (), Ads.goInitialId);

                        // Google Banner
                        adView = new AdView (getContext ());
                        adView.setAdUnitId (Ads.goBannerId);
                        adView.setAdSize (com.google.android.gms.ads.AdSize.SMART_BANNER);
                        // Action values: 0 Google banner, 1 Facebook banner, 2 StartApp banner, 3
                        // no ads. Each branch puts the flag back to -1, so a later initView skips
                        // its interstitial unless something changes Ads.action first. A value
                        // outside 0 to 3 is left in place.
                        if(Ads.action == 0) {

                            Ads.action = -1;

                            startAppBanner.hideBanner ();



                            AdRequest adRequest = new AdRequest.Builder ()
                                    .addTestDevice (Ads.testDevice)
                                    .build ();

                            // Loads when either the size or the unit id is present; both were set
                            // just above.
                            if (adView.getAdSize () != null || adView.getAdUnitId () != null) {
                                adView.loadAd (adRequest);

                            }

                            // Every element that selects action 0 adds another AdView to
                            // goBannerAd.
                            LinearLayout goAdLayout = view.findViewById (R.id.goBannerAd);

                            goAdLayout.addView (adView);

                        } else if (Ads.action == 1) {	// FaceBook Banner

                            Ads.action = -1;

                            startAppBanner.hideBanner ();

                            // ViewGroup.addView throws if the child already has a parent, so
                            // removing the same Facebook view first allows it to be placed again
                            // when several elements select action 1.
                            adContainer.removeView (mFbAddView);
                            adContainer.addView (mFbAddView);
                            mFbAddView.loadAd ();

                        } else if (Ads.action == 2) {	// StartApp Banner

                            Ads.action = -1;

                            startAppBanner.showBanner ();

                        } else if (Ads.action == 3) {	// No Ads

                            Ads.action = -1;

                            startAppBanner.hideBanner ();

                            // Only the Facebook container and the StartApp banner are hidden;
                            // goBannerAd is left as it is.
                            adContainer.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace ();
                    }
                }

            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse (VolleyError error) {

            }
        });

        // Uses the shared queue, so this request is stopped together with the others in
        // onDestroyView.
        requestQueue.add (jsonArrayRequest);


    }

}
