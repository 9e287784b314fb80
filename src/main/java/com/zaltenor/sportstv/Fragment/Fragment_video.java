/*
 * Shows a list of live-watch entries in a RecyclerView and picks one of three banner ad networks
 * from a remote configuration. onCreateView builds the views, the adapter and two Volley queues,
 * then requests the ad configuration. The static parseJSON fills the shared list from a second
 * endpoint and removeData empties it. Both work through static fields that only hold values once
 * onCreateView has run, and they update the most recently created view. onDestroyView stops both
 * queues.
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zaltenor.sportstv.API_Helper.ApiUrl;
import com.zaltenor.sportstv.Adapter.WatchLiveAdapter;
import com.zaltenor.sportstv.Custom.CustomDecoration;
import com.zaltenor.sportstv.Helper.Ads;
import com.zaltenor.sportstv.Model.WatchLive;
import com.zaltenor.sportstv.R;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_video extends Fragment {
  private View view;

  private Banner startAppBanner;/*start*/
  private StartAppAd startAppAd = new StartAppAd(getContext());/*start*/
  private LinearLayout adContainer;
  private com.facebook.ads.AdView mFbAddView;
  private AdView adView;

  /**
   * Static so that removeData and parseJSON can reach it; each onCreateView reassigns it, so it
   * always points at the latest view's bar.
   */
  private static ProgressBar progressBar;

  /**
   * Carries only the list request from parseJSON, while the public requestQueue carries the ad
   * configuration request.
   */
  private static RequestQueue mRequestQueue;
  /**
   * Backing list shared with watchLiveAdapter; changes to it only reach the screen after
   * notifyDataSetChanged is called.
   */
  private static List<WatchLive> watchLive;
  private static WatchLiveAdapter watchLiveAdapter;
  private RecyclerView mWatchLveRCV;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_video, container, false);

    // This queue must exist before adsControlMethod, called at the end of this method, adds its
    // request to it.
    requestQueue= Volley.newRequestQueue(getContext());
    mFbAddView = new com.facebook.ads.AdView(getContext(), Ads.fbBannerId, AdSize.BANNER_HEIGHT_50);/*fb*/

    adContainer = view.findViewById(R.id.banner_container);/*fb*/
    startAppBanner = view.findViewById(R.id.startAppBanner);/*start*/

    mRequestQueue = Volley.newRequestQueue(getActivity());
    progressBar = view.findViewById(R.id.progress_bar_fixture);

    mWatchLveRCV = view.findViewById(R.id.mWatchLveRCV);
    // A fresh list and adapter replace the static ones on every view creation, so an earlier
    // view's list is no longer updated.
    watchLive = new ArrayList<>();
    watchLiveAdapter = new WatchLiveAdapter(watchLive, getContext());
    mWatchLveRCV.addItemDecoration(new CustomDecoration(20));
    mWatchLveRCV.setLayoutManager(new LinearLayoutManager(getContext()));
    mWatchLveRCV.setAdapter(watchLiveAdapter);

    // home_banner is the key looked up inside each element of the ad configuration array.
    adsControlMethod("home_banner");
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops both queues from dispatching further requests once the view has been torn down.
    requestQueue.stop();
    mRequestQueue.stop();
  }

  /**
   * Empties the list and leaves the spinner showing without fetching; like parseJSON it needs
   * onCreateView to have set the static fields first.
   */
  public static void removeData(){
    progressBar.setVisibility(View.VISIBLE);
    watchLive.clear();
    watchLiveAdapter.notifyDataSetChanged();
  }
  public static void parseJSON(){
    progressBar.setVisibility(View.VISIBLE);
    watchLive.clear();
    watchLiveAdapter.notifyDataSetChanged();
    String url ="https://backend.example/android11/get.php";
    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
            new Response.Listener<JSONObject>() {
              @Override
              public void onResponse(JSONObject response) {
                Log.e("onResponse","onResponse: "+response);
                try {
                  // An item missing any of these six keys throws and ends the loop, and items read
                  // before it stay in the list and are shown.
                  JSONArray jsonArray= response.getJSONArray("items");
                  // An empty items array leaves the list empty and only hides the spinner.
                  if (jsonArray!=null && jsonArray.length()>0){
                    for (int i=0;i<jsonArray.length();i++){
                      JSONObject jsonObject= jsonArray.getJSONObject(i);
                      String name =  jsonObject.getString("name");
                      String url =  jsonObject.getString("url");
                      String alt_url =  jsonObject.getString("alt_url");
                      String image =  jsonObject.getString("image");
                      String alt_image =  jsonObject.getString("alt_image");
                      String apk =  jsonObject.getString("apk");
                      watchLive.add(new WatchLive(name,url,alt_url,image,alt_image,apk));
                    }
                    // A single notify after the loop refreshes the whole list at once.
                    watchLiveAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                  }else {
                    progressBar.setVisibility(View.GONE);
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                  // Notifying here shows the items that were added before the failing one.
                  watchLiveAdapter.notifyDataSetChanged();
                  progressBar.setVisibility(View.GONE);
                }
              }
            }, new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error, the list stays empty and only the spinner is hidden.
                progressBar.setVisibility(View.GONE);
              }})
    {
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String>  params = new HashMap<String, String>();
        // Stays empty if generateKey throws, so the request is still sent with an empty PUBLIC-KEY
        // header.
        String header_value = "";
        try {
          header_value = ApiUrl.generateKey();
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        params.put("PUBLIC-KEY",header_value);
        return params;
      }
    };
    mRequestQueue.add(request);
  }
  public static RequestQueue requestQueue;
  public void adsControlMethod(final String name){
    // Reset to -1 so that until the configuration arrives, or if it fails, action matches none of
    // the banner cases and no banner is placed.
    Ads.action=-1;
    String url = "http://backend.example/android11/activity/get.php";

    JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
      @Override
      public void onResponse(JSONArray response) {
        // Nothing is placed once the screen has left its activity.
        if (getContext() == null) return;

        for (int i=0;i<response.length();i++){
          try {
            JSONObject object = response.getJSONObject(i);
            // An element without the name key throws here, and the catch below skips only that
            // element while the loop goes on.
            JSONObject objectOne = object.getJSONObject(name);
            // action arrives as a string, e.g. "1", and is parsed into the int that picks the
            // branch below.
            Ads.action = Integer.parseInt(objectOne.getString("action"));

            MobileAds.initialize(getContext(),
                    Ads.goInitialId);/*google*/

            // A new Google AdView is built for every element, whichever branch is then taken.
            adView = new AdView(getContext());/*google*/
            adView.setAdUnitId(Ads.goBannerId);/*google*/
            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);/*google*/

            // Case 0 hides StartApp, loads the Google banner and appends it to the goBannerAd
            // layout.
            if (Ads.action==0){
              startAppBanner.hideBanner();/*start*/
              AdRequest adRequest = new AdRequest.Builder()
                      .addTestDevice(Ads.testDevice)
                      .build();

              /*google*/
              if (adView.getAdSize() != null || adView.getAdUnitId() != null) {
                adView.loadAd(adRequest);
              }
              LinearLayout baseview = view.findViewById(R.id.goBannerAd);/*google*/
              baseview.addView(adView);/*google*/

            }else if (Ads.action==1) {

              startAppBanner.hideBanner();/*start*/
              // Removing before adding keeps addView from throwing when an earlier element already
              // placed this same Facebook view.
              adContainer.removeView(mFbAddView);/*fb*/
              adContainer.addView(mFbAddView);/*fb*/
              mFbAddView.loadAd();/*fb*/

            }else if (Ads.action==2) {

              // Case 2 shows the StartApp banner; any other value, including -1, hides it.
              startAppBanner.showBanner();/*start*/
            }else {
              startAppBanner.hideBanner();/*start*/
            }

          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {

      }
    });
    requestQueue.add(request);
  }
}
