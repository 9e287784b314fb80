/*
 * Shows a points table for one fixed series as a list, and places one banner ad chosen by a remote
 * config. onCreateView builds the list, its adapter and two Volley queues, stores them in static
 * fields, and starts the ad config request. The table itself is fetched only when the static
 * getPointTableInfo is called, and removeData empties it. Both static methods use the fields of
 * the most recently created view, so onCreateView must have run first or they throw
 * NullPointerException. The ad response picks AdMob, Facebook, StartApp or no banner from an
 * integer action code.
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zaltenor.sportstv.Adapter.PointTableAdapter;
import com.zaltenor.sportstv.Helper.Ads;
import com.zaltenor.sportstv.Model.PointTable;
import com.zaltenor.sportstv.R;
import com.facebook.ads.AdSize;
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

public class Fragment_Point_Table extends Fragment
{

    /**
     * Root of the inflated layout. adsControlMethod looks up its banner containers in it only when
     * the config response arrives.
     */
    private View view;
    /**
     * Static so that the static fetch and clear methods can reach it. Each onCreateView replaces
     * it, together with the list, adapter and spinner below.
     */
    private static RequestQueue requestQueue;
    private RecyclerView recyclerView_pointTable;
    private static List<PointTable> pointTable;
    private static PointTableAdapter pointTableAdapter;
    private static ProgressBar progressBar;
    public static RequestQueue adsRequestQueue;
    private StartAppAd startAppAd = new StartAppAd(getContext());
    private AdView adView;
    private com.facebook.ads.AdView mFbAddView;
    private LinearLayout adContainer;
    private Banner startAppBanner;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        view=inflater.inflate(R.layout.fragment_point_table, container, false);
        // This queue serves the table request; adsRequestQueue serves the ad config request.
        requestQueue= Volley.newRequestQueue(getContext());
        progressBar=view.findViewById(R.id.progress_bar_fixture);
        recyclerView_pointTable=view.findViewById(R.id.recyclerView_pointTable);
        pointTable=new ArrayList<>();
        // The spinner shows from the start. Only a response, parse error or network error in
        // getPointTableInfo hides it, and onCreateView itself does not fetch the table.
        progressBar.setVisibility(View.VISIBLE);
        adsRequestQueue=Volley.newRequestQueue(getContext());
        pointTableAdapter=new PointTableAdapter(pointTable,getContext());
        recyclerView_pointTable.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_pointTable.setAdapter(pointTableAdapter);

        // Only the placement key home_banner is requested here.
        adsControlMethod("home_banner");

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops the dispatchers of both queues this view created. The next onCreateView replaces
        // them with new queues.
        requestQueue.stop();
        adsRequestQueue.stop();
    }

    /**
     * Empties the table and shows the spinner without sending any request. The spinner stays until
     * a later getPointTableInfo gets a response or an error.
     */
    public static void removeData()
    {
        progressBar.setVisibility(View.VISIBLE);
        pointTable.clear();
        pointTableAdapter.notifyDataSetChanged();
    }

    /**
     * Rows are appended in the order of the "Teams" array, and the adapter is notified after the
     * clear and again after the loop.
     */
    public static void getPointTableInfo()
    {
        pointTable.clear();
        pointTableAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        // A GET with no body. The series is fixed in the query, so every call fetches the same
        // table.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://scores.example/android1/point/?seriesId=2697", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // The expected shape is an object "group" holding the array "Teams". If either
                    // is missing, the code throws before any row is added, so the table stays
                    // empty.
                    JSONObject jsonObject=response.getJSONObject("group");
                    JSONArray jsonArray= jsonObject.getJSONArray("Teams");
                    for(int i=0; i<jsonArray.length(); i++)
                    {
                        JSONObject obj=jsonArray.getJSONObject(i);
                        // getString also accepts numeric values and returns their text, so a JSON
                        // number 2 arrives as "2". A key missing from any team throws here.
                        String  id=obj.getString("id");
                        String name=obj.getString("name");
                        String p=obj.getString("p");
                        String w=obj.getString("w");
                        String l=obj.getString("l");
                        String nr=obj.getString("nr");
                        String t=obj.getString("t");
                        String points=obj.getString("points");
                        String nrr=obj.getString("nrr");
                        pointTable.add(new PointTable(id,name,p,w,l,nr,t,points,nrr));
                    }

                    pointTableAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // A missing key in any team ends the loop, and the rows read before it are
                    // shown. The spinner is hidden either way.
                    e.printStackTrace();
                    pointTableAdapter.notifyDataSetChanged();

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

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * adsName is the placement key looked up in each element of the config array. Until the response
     * arrives, Ads.action is -1, which is the no-banner case. Every element holding the key runs
     * the whole setup again. Elements without it throw JSONException and are skipped.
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

                        // Both banner views are built for every matching element, but each is
                        // attached only in its own branch.
                        mFbAddView=new com.facebook.ads.AdView(getContext(), Ads.fbBannerId, AdSize.BANNER_HEIGHT_50);
                        adContainer=view.findViewById(R.id.banner_container);
                        startAppBanner=view.findViewById(R.id.startAppBanner);

                        // AdMob is initialised again for every matching element before its view is
                        // made.
                        MobileAds.initialize(getContext(),Ads.goInitialId);
                        adView=new AdView(getContext());
                        adView.setAdUnitId(Ads.goBannerId);
                        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);


                        // 0: AdMob, 1: Facebook, 2: StartApp, anything else: no banner
                        if (Ads.action==0){

                            startAppBanner.hideBanner();
                            AdRequest adRequest=new AdRequest.Builder().addTestDevice(Ads.testDevice).build();
                            // The size was set just above, so this condition holds and loadAd
                            // runs.
                            if (adView.getAdSize()!=null || adView.getAdUnitId()!=null)
                            {
                                adView.loadAd(adRequest);
                            }
                            LinearLayout layout=view.findViewById(R.id.goBannerAd);
                            // The AdMob banner goes into goBannerAd, a different container from
                            // the banner_container used by the Facebook branch.
                            layout.addView(adView);
                        }

                        else if (Ads.action==1){
                            startAppBanner.hideBanner();
                            // mFbAddView was created for this element, so it has no parent yet and
                            // addView accepts it.
                            adContainer.addView(mFbAddView);
                            mFbAddView.loadAd();

                        }
                        else if (Ads.action==2){
                            // Nothing is added here; the StartApp banner is already in the layout,
                            // and only showBanner or hideBanner is called on it.
                            startAppBanner.showBanner();
                        }
                        else {
                            startAppBanner.hideBanner();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Config failures are ignored. No banner is placed, and Ads.action stays -1.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        adsRequestQueue.add(jsonArrayRequest);
    }
}
