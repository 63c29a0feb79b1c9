/*
 * Shows a one-column list of entries for the category named by the "playlist" argument.
 * onCreateView reads the playlist, img and title arguments. initView then opens the DBHelper, sets
 * up the grid and starts get_video_list, which posts the category to a server and builds one model
 * per returned entry. In onPostExecute those models are published to the static array_cat_list
 * through a new CatListAdapter. Tapping a card, when a connection exists, passes through MyUtils'
 * loadintretial callback before PlayVideoActivity starts with the card's position. load_cat_list
 * fills the same recycler from a Retrofit call instead.
 */
package com.alberio.videostatus;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alberio.videostatus.Database.DBHelper;
import com.alberio.videostatus.Model.VideoData;
import com.alberio.videostatus.MyAppData.Helper;
import com.alberio.videostatus.MyAppData.MyUtils;
import com.alberio.videostatus.Rest.ApiInterface;
import com.alberio.videostatus.Rest.Api_Client;
import encryption.Encryption;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the entries of one category, named by the "playlist" argument, fetched from a server; each
 * card leads to PlayVideoActivity.
 */
public class VideoFragment extends Fragment {

    /**
     * Static list of VideoData, the element type that RecyclerViewAdapter binds.
     */
    public static ArrayList<VideoData> array_video = new ArrayList<VideoData>();
    /**
     * These three fixed query values are passed by load_cat_list to getCat_List, together with the
     * playlist and a count of 50.
     */
    public static String API_KEY = "YOUR_API_KEY";
    public static String PART = "snippet";
    public static String TYPE = "video";
    Context context;
    RecyclerView recycler;
    RecyclerViewAdapter recyclerViewAdapter;
    CatListAdapter catListAdapter;
    View view;
    DBHelper db = null;
    RelativeLayout rl_pb;
    /**
     * Static, so it outlives this fragment and is shared by all instances. get_video_list and
     * load_cat_list each assign a new list here rather than editing the list an adapter already
     * holds; the clear at the start of load_cat_list is the exception.
     */
    public static ArrayList<model> array_cat_list = new ArrayList<model>();

    /**
     * Filled from the fragment arguments in onCreateView. playlist is the category sent to the
     * server; title and imgid are copied into every entry that get_video_list builds.
     */
    String title="",playlist="";
    int imgid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_fragment, null);
        // The fragment must be created with arguments, because getArguments is dereferenced
        // without a check.
        playlist = getArguments().getString("playlist","");
        imgid = getArguments().getInt("img");
        title = getArguments().getString("title","");

        context = getActivity();
        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        db.close();
    }


    public void initView()
    {
        rl_pb = view.findViewById(R.id.rl_pb);
        try
        {
            if (db == null || !db.isOpen())
            {
                db = new DBHelper(context);
                db.open();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            Logger.logError("Error in DB open",ex.toString());
        }

        recycler=view.findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,1);
        recycler.setLayoutManager(gridLayoutManager);
        // The progress overlay is shown here and again in onPreExecute, and hidden only when the
        // task finishes.
        rl_pb.setVisibility(View.VISIBLE);

        // The fetch runs off the main thread. The adapter is attached only in onPostExecute, so
        // until then the recycler has no adapter.
        new get_video_list().execute();


    }


    public class get_video_list extends AsyncTask<String, String, String> {

        /**
         * Overwritten for each JSON entry, so only the last pair remains after the loop.
         */
        String url_song="",name_song="";
        // This task's own entries; another fragment's fetch can't add to them.
        ArrayList<model> cat_list = new ArrayList<model>();
        @Override
        protected void onPreExecute() {
            // A fresh list is set before the fetch, so an adapter built from an earlier list keeps
            // its own data.
            array_cat_list = new ArrayList<model>();
            rl_pb.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... params) {

            // The category is the only form field, URL-encoded into the POST body.
            ArrayList<BasicNameValuePair> param=new ArrayList<>();
            param.add(new BasicNameValuePair("category",playlist));

            HttpClient client=new DefaultHttpClient();
            // The endpoint address is produced at run time by decryptOrNull from a fixed encrypted
            // string.
            String url=Encryption.getDefault("Key", "Salt", new byte[16])
                    .decryptOrNull("eNN5Q37o0sx6rvMSBU5YIuE7xzA5NPW4jqJlnlb87H6yfquSXk+j1hZ6lYjucIGsNUzZk8H8MSME\nVZPl+J9OfA==\n");

            HttpPost post=new HttpPost(url);
            // A fixed "key" header is sent with each request.
            post.setHeader("key", "YOUR_SERVER_KEY");

            try {
                // If encoding fails, the exception is printed and the request is sent without a
                // body.
                post.setEntity(new UrlEncodedFormEntity(param));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HttpResponse response = null;

            try {
                // An IOException leaves response null, which skips parsing; cat_list then stays
                // empty and onPostExecute shows no rows.
                response = client.execute(post);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (response!= null)
            {
                HttpEntity entity = response.getEntity();
                String responseStr = null;
                try {
                    // Expects a JSON object whose "data" array holds objects with string "url" and
                    // "name" fields.
                    responseStr = EntityUtils.toString(entity).trim();

                    JSONObject total_obj = new JSONObject(responseStr);
                    JSONArray data = total_obj.getJSONArray("data");

                    // Each entry becomes one model. If a getJSONObject or getString call throws,
                    // the loop stops, entries already added are kept, and the exception is
                    // printed. For example, with three entries where the second lacks "url",
                    // cat_list ends with one model.
                    for(int i=0;i<data.length();i++)
                    {
                        JSONObject jo = data.getJSONObject(i);
                        url_song=jo.getString("url");
                        name_song=jo.getString("name");

                        // Built from the entry's name and url together with the fragment's title
                        // and imgid, which are the same for every entry.
                        cat_list.add(new model(name_song,url_song,title, imgid));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                System.out.println("Response: " + response.getStatusLine());
            }

            // The connection manager is shut down whether or not the request succeeded. The task
            // returns null; onPostExecute reads only cat_list.
            client.getConnectionManager().shutdown();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            rl_pb.setVisibility(View.GONE);

            // The fetched entries become the static list, so the adapter and the field share one
            // list.
            array_cat_list = cat_list;
            catListAdapter = new CatListAdapter(array_cat_list, context);
            recycler.setAdapter(catListAdapter);
            // Nested scrolling is disabled for the recycler, the same as in load_cat_list.
            recycler.setNestedScrollingEnabled(false);

        }
    }

    /**
     * Rebuilds array_cat_list from getCat_List. For each element of "items" it reads the snippet's
     * "title" and "position", thumbnails.high "url" and resourceId "videoId" into one model.
     */
    public void load_cat_list()
    {
        // Empties the list the current adapter may hold before the request is sent. A new list
        // replaces it once a response parses.
        array_cat_list.clear();
        ApiInterface apiService = Api_Client.getClient().create(ApiInterface.class);

        Call<Object> call = apiService.getCat_List(PART,playlist,API_KEY,50,TYPE);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                rl_pb.setVisibility(View.GONE);
                int statusCode = response.code();
                // Only a successful response with status 200 is parsed; any other response just
                // hides the progress view.
                if (response.isSuccessful() && statusCode == 200) {

                    try {
                        // The body arrives as a generic Object, so Gson serialises it back to JSON
                        // and it is reparsed as a JSONObject.
                        String jsonBody = new Gson().toJson(response.body());
                        JSONObject jsonOriginal = new JSONObject(jsonBody);
                        JSONArray items = jsonOriginal.getJSONArray("items");

                        array_cat_list=new ArrayList<model>();

                        for (int i=0; i<items.length(); i++)
                        {

                            JSONObject items_obj=items.getJSONObject(i);
                            JSONObject snippest_obj=items_obj.getJSONObject("snippet");
                            JSONObject thumb_obj=snippest_obj.getJSONObject("thumbnails");
                            JSONObject res_obj=snippest_obj.getJSONObject("resourceId");
                            JSONObject high_obj=thumb_obj.getJSONObject("high");

                            model obj = new model();
                            obj.setTitle(snippest_obj.getString("title"));
                            obj.setPosition(snippest_obj.getInt("position"));
                            obj.setThumb(high_obj.getString("url"));
                            obj.setVideo_id(res_obj.getString("videoId"));

                            array_cat_list.add(obj);

                            // A new adapter is set after every item, so the visible list grows as
                            // items parse. With three items, three adapters are built and the last
                            // one shows all three.
                            catListAdapter = new CatListAdapter(array_cat_list, context);
                            recycler.setAdapter(catListAdapter);
                            recycler.setNestedScrollingEnabled(false);

                        }

                    } catch (Exception ex) {
                        // A missing key or other parse error stops the loop and shows its message
                        // as a toast. Items parsed before it remain in the list and in the last
                        // adapter set.
                        Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                 // A network failure hides the progress view and leaves the list as it was cleared
                 // at the start.
                 rl_pb.setVisibility(View.GONE);
            }
        });
    }


    public class CatListAdapter extends RecyclerView.Adapter<CatListAdapter.MyViewHolder> {

        /**
         * Shadows the outer static list. Each adapter keeps the list it was built with, even after
         * the static field is reassigned.
         */
        private ArrayList<model> array_cat_list;
        private Context context;
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView iv_cat;
            public TextView tv_cat;
            CardView cardView;

            public MyViewHolder(View view) {
                super(view);

                iv_cat = view.findViewById(R.id.iv_cat);
                tv_cat = view.findViewById(R.id.tv_cat);
                cardView = view.findViewById(R.id.cardview);
            }
        }

        public CatListAdapter(ArrayList<model> array_cat_list, Context context) {
            this.array_cat_list = array_cat_list;
            this.context = context;
        }

        @Override
        public CatListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cat_list_item, parent, false);

            return new CatListAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CatListAdapter.MyViewHolder holder, final int position) {

            final model catItem = array_cat_list.get(position);

            holder.tv_cat.setText(catItem.getName());
            Glide.with(context).load(catItem.getImg()).into(holder.iv_cat);

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no connection only the alert is shown. Otherwise the activity start is
                    // deferred to callbackCall, so it happens only if MyUtils invokes that
                    // callback.
                    if (!Helper.isInternetOn(context))
                    {
                        Helper.alert(context);
                    }
                    else {
                        MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                            @Override
                            public void callbackCall()
                            {
                                Intent in=new Intent(context,PlayVideoActivity.class);
                                // Only the position in this adapter's list is sent; the intent
                                // carries no entry data.
                                in.putExtra("position",position);
                                startActivity(in);
                            }
                        },context);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return array_cat_list.size();
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

        /**
         * Uses the same card layout as CatListAdapter but is bound to VideoData and sets only the
         * title; no image is loaded into iv_cat.
         */
        private ArrayList<VideoData> array_cat;
        private Context context;


        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView tv_cat;
            public ImageView iv_cat;
            CardView cardView;

            public MyViewHolder(View view) {
                super(view);

               iv_cat = view.findViewById(R.id.iv_cat);
               tv_cat = view.findViewById(R.id.tv_cat);
               cardView = view.findViewById(R.id.cardview);
            }
        }

        public RecyclerViewAdapter(ArrayList<VideoData> array_cat, Context context) {
            this.array_cat = array_cat;
            this.context = context;


        }

        @Override
        public RecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cat_list_item, parent, false);

            return new RecyclerViewAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.MyViewHolder holder, final int position) {

            final VideoData model=array_cat.get(position);

            holder.tv_cat.setText(String.valueOf(model.getTitle()));

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same connection check and callback-gated start as CatListAdapter, again
                    // passing only the position.
                    if (!Helper.isInternetOn(context))
                    {
                        Helper.alert(context);
                    }
                    else
                    {
                        MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                            @Override
                            public void callbackCall() {
                                Intent in=new Intent(context,PlayVideoActivity.class);
                                in.putExtra("position",position);
                                startActivity(in);

                            }
                        }, context);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return array_cat.size();
        }
    }
}
