package com.ralralin.videostatus;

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
import com.alberio.videostatus.PlayVideoActivity;
import com.alberio.videostatus.model;
import com.google.gson.Gson;
import com.alberio.videostatus.Database.DBHelper;
import com.ralralin.videostatus.Model.VideoData;
import com.alberio.videostatus.MyAppData.Helper;
import com.ralralin.videostatus.MyAppData.MyUtils;
import com.ralralin.videostatus.Rest.ApiInterface;
import com.alberio.videostatus.Rest.Api_Client;
import encryption.Encryption;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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

public class VideoFragment extends Fragment {
    View view;
    Context context;
    RelativeLayout rl_pb;
    RecyclerView recycler;
    RecyclerViewAdapter recyclerViewAdapter;
    CatListAdapter catListAdapter;
    DBHelper db = null;
    public static ArrayList<VideoData> array_video = new ArrayList<>();
    public static String API_KEY = "YOUR_API_KEY";
    public static String PART = "snippet";
    public static String TYPE = "video";
    public static ArrayList<model> array_cat_list = new ArrayList<>();
    String title = "";
    String playlist = "";
    int imgid = 0;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_fragment, null);
        final Bundle args = getArguments();
        playlist = args.getString("playlist", "");
        imgid = args.getInt("img", 0);
        title = args.getString("title", "");
        context = getActivity();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        db.close();
    }

    public void initView() {

        rl_pb = view.findViewById(R.id.rl_pb);
        try {
            if (db == null || !db.isOpen()) {
                db = new DBHelper(context);
                db.open();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError("Error in DB open", e.toString());
        }

        recycler = view.findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new GridLayoutManager(context, 1));

        rl_pb.setVisibility(View.VISIBLE);
        new get_video_list().execute();
    }

    public void load_cat_list() {
        array_cat_list.clear();

        ApiInterface apiService = Api_Client.getClient().create(ApiInterface.class);
        Call<Object> call = apiService.getCat_List(PART, playlist, API_KEY, 50, TYPE);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                rl_pb.setVisibility(View.GONE);
                int statusCode = response.code();
                if (response.isSuccessful() && statusCode == 200) {
                    try {
                        String jsonBody = new Gson().toJson(response.body());
                        JSONObject mainJson = new JSONObject(jsonBody);
                        JSONArray items = mainJson.getJSONArray("items");
                        array_cat_list = new ArrayList<>();
                        for (int i = 0; i < items.length(); i++) {

                            JSONObject items_obj = items.getJSONObject(i);
                            JSONObject snippest_obj = items_obj.getJSONObject("snippet");

                            JSONObject thumb_obj = snippest_obj.getJSONObject("thumbnails");
                            JSONObject res_obj = snippest_obj.getJSONObject("resourceId");

                            JSONObject high = thumb_obj.getJSONObject("high");

                            model obj = new model();

                            obj.setTitle(snippest_obj.getString("title"));
                            obj.setPosition(snippest_obj.getInt("position"));
                            obj.setThumb(high.getString("url"));
                            obj.setVideo_id(res_obj.getString("videoId"));

                            array_cat_list.add(obj);
                            catListAdapter = new CatListAdapter(array_cat_list, context);
                            recycler.setAdapter(catListAdapter);
                            recycler.setNestedScrollingEnabled(false);
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                rl_pb.setVisibility(View.GONE);

            }
        });

    }

    public class get_video_list extends AsyncTask<String, String, String> {

        String url_song = "", name_song = "";
        ArrayList<model> cat_list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            array_cat_list = new ArrayList<>();
            rl_pb.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... params) {


            //the param
            ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
            param.add(new BasicNameValuePair("category", playlist));

            DefaultHttpClient httpclient = new DefaultHttpClient();
            String url = Encryption.getDefault("Key", "Salt", new byte[16]).decryptOrNull("" +
                    "");
            HttpPost httppost = new HttpPost(url);
            httppost.setHeader("key", "YOUR_SERVER_KEY");

            try {
                httppost.setEntity(new UrlEncodedFormEntity(param));
            } catch (UnsupportedEncodingException e) {
                // writing exception to log
                e.printStackTrace();
            }

            /**
             * Getting server response into response
             * */
            HttpResponse response = null;
            try {
                response = httpclient.execute(httppost);
            } catch (IOException e) {
                // writing exception to log
                e.printStackTrace();
            }
            if (response != null) {
                HttpEntity entity = response.getEntity();
                try {
                    final String responseStr = EntityUtils.toString(entity).trim();
                    JSONObject json = new JSONObject(responseStr);

                    JSONArray data = json.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jo = data.getJSONObject(i);
                        url_song = jo.getString("url");
                        name_song = jo.getString("name");

                        cat_list.add(new model(name_song, url_song, title, imgid));

                    }

                } catch (IOException e) {
                    // writing exception to log
                    e.printStackTrace();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                System.out.println("Response: " + response.getStatusLine());
            }

            httpclient.getConnectionManager().shutdown();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            rl_pb.setVisibility(View.GONE);

            array_cat_list = cat_list;
            catListAdapter = new CatListAdapter(array_cat_list, context);
            recycler.setAdapter(catListAdapter);
            recycler.setNestedScrollingEnabled(false);
        }
    }

    public class CatListAdapter extends RecyclerView.Adapter<CatListAdapter.MyViewHolder> {

        private ArrayList<model> array_cat_list;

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

        private Context context;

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
        public void onBindViewHolder(final CatListAdapter.MyViewHolder holder, final int position) {
            final model model = array_cat_list.get(position);
            holder.tv_cat.setText(model.getName());
            Glide.with(context)
                    .load(model.getImg())
                    .into(holder.iv_cat);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Helper.isInternetOn(context)) {
                        Helper.alert(context);
                    } else {
                        MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                            @Override
                            public void callbackCall() {
                                Intent intent = new Intent(context, PlayVideoActivity.class);
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }
                        }, context);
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
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewAdapter.MyViewHolder holder, final int position) {
            final VideoData model = array_cat.get(position);
            holder.tv_cat.setText(String.valueOf(model.getTitle()));
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Helper.isInternetOn(context)) {
                        Helper.alert(context);
                    } else {
                        MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                            @Override
                            public void callbackCall() {
                                Intent intent = new Intent(context, PlayVideoActivity.class);
                                intent.putExtra("position", position);
                                startActivity(intent);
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
