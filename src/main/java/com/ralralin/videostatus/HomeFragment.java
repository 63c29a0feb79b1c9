/*
 * Builds the home screen: a two-column grid of categories obtained from the hosting MainActivity,
 * plus an auto-looping banner pager holding one entry. onCreateView runs initView and then
 * fillimg, and onDestroyView closes the database helper opened in initView. Tapping a grid cell or
 * the banner first checks connectivity. Offline it shows Helper's alert; online it asks MyUtils to
 * run loadintretial and, in its callback, passes a title, playlist id and image to
 * MainActivity.setvideos.
 */
package com.ralralin.videostatus;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alberio.videostatus.MainActivity;
import com.alberio.videostatus.model;
import com.alberio.videostatus.Database.DBHelper;
import com.ralralin.videostatus.Model.VideoData;
import com.alberio.videostatus.MyAppData.Helper;
import com.ralralin.videostatus.MyAppData.MyUtils;
import com.wfl.autolooppager.AutoLoopPager;
import com.wfl.autolooppager.RecycleAdapter;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    /**
     * Static, so it is shared by every instance. initView empties it and nothing in this fragment
     * refills it.
     */
    public static ArrayList<VideoData> array_video = new ArrayList<>();
    RecyclerView recycler;
    View view;
    DBHelper db = null;
    Context context;
    ArrayList<model> al_cat = new ArrayList<>();
    CatListAdapter catListAdapter;
    public ArrayList<model> al_banner = new ArrayList<>();
    private AutoLoopPager autoLoopPager;
    LoopPagerAdapter loopPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_fragment, null);
        context = getActivity();
        initView();
        fillimg();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        db.close();
    }

    public void initView() {
        try {
            // Reopens only when there is no helper or it was closed, since onDestroyView closes
            // it.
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
        recycler.setLayoutManager(new GridLayoutManager(context, 2));
        array_video.clear();
        // Casts the host, so this fragment must be attached to a MainActivity or a
        // ClassCastException is thrown.
        al_cat = ((MainActivity) getActivity()).al_cat();
        catListAdapter = new CatListAdapter(al_cat, context);
        recycler.setAdapter(catListAdapter);
        // Keeps the grid from handling nested scrolling itself, so it moves with a scrolling
        // parent instead of scrolling on its own.
        recycler.setNestedScrollingEnabled(false);
    }


    public void fillimg() {
        autoLoopPager = view.findViewById(R.id.autoPager);
        // Rebuilt each time the view is created, so the banner always holds exactly the one entry
        // added below.
        al_banner = new ArrayList<model>();
        al_banner.add(new model(getString(R.string._1), R.mipmap.ee, "marathi"));
        loopPagerAdapter = new LoopPagerAdapter(al_banner, getActivity());
        autoLoopPager.setAdapter(loopPagerAdapter);
        autoLoopPager.setVisibility(View.VISIBLE);
    }

    /**
     * Adapter for AutoLoopPager, whose RecycleAdapter base uses getCount and onRecycleViewHolder
     * instead of RecyclerView's method names.
     */
    public class LoopPagerAdapter extends RecycleAdapter<LoopPagerAdapter.MyViewHolder> {

        private ArrayList<model> array_cat_list;
        private Context context;


        public LoopPagerAdapter(ArrayList<model> array_cat_list, Context context) {
            this.array_cat_list = array_cat_list;
            this.context = context;

        }

        @Override
        public LoopPagerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_pager, parent, false);
            return new LoopPagerAdapter.MyViewHolder(itemView);
        }


        public class MyViewHolder extends RecycleAdapter.ViewHolder {
            public ImageView iv_cat;
            CardView cardView;

            public MyViewHolder(View view) {
                super(view);
                iv_cat = view.findViewById(R.id.iv_cat);
                cardView = view.findViewById(R.id.cardview);

            }
        }

        @Override
        protected void onRecycleViewHolder(MyViewHolder holder) {

        }

        @Override
        public int getCount() {
            // With the single banner entry, the pager has one page.
            return array_cat_list.size();
        }

        @Override
        public void onBindViewHolder(LoopPagerAdapter.MyViewHolder holder, int position) {

            model model = array_cat_list.get(position);

            // The image is a resource id, so Glide loads it as a resource.
            Glide.with(context).load(model.getImg()).into(holder.iv_cat);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Helper.isInternetOn(context)) {
                        Helper.alert(context);
                    } else {
                        // The callback reads entry 0 rather than the bound position. With the one
                        // entry added in fillimg, these are the same page.
                        MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                            @Override
                            public void callbackCall() {

                                ((MainActivity) getActivity()).setvideos(array_cat_list.get(0).getTitle(),
                                        array_cat_list.get(0).getPlaylistid(),
                                        array_cat_list.get(0).getImg());
                            }
                        }, context);
                    }

                }
            });

        }

    }

    /**
     * Fills the category grid. Each cell shows a title and an image, and a tap opens that
     * category's videos through MainActivity.
     */
    public class CatListAdapter extends RecyclerView.Adapter<CatListAdapter.MyViewHolder> {

        private ArrayList<model> array_cat_list;
        private Context context;


        public CatListAdapter(ArrayList<model> array_cat_list, Context context) {
            this.array_cat_list = array_cat_list;
            this.context = context;

        }

        @Override
        public CatListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cat_list_item_home, parent, false);
            return new CatListAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CatListAdapter.MyViewHolder holder, final int position) {

            model model = array_cat_list.get(position);
            holder.tv_cat.setText(model.getTitle());
            // The image value is passed straight to Glide, which loads it as a resource id.
            Glide.with(context).load(model.getImg()).into(holder.iv_cat);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Helper.isInternetOn(context)) {
                        Helper.alert(context);
                    } else {
                        // The callback runs later, so it reads the final position captured at bind
                        // time to select the tapped category.
                        MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                            @Override
                            public void callbackCall() {
                                ((MainActivity) getActivity()).setvideos(array_cat_list.get(position).getTitle(),
                                        array_cat_list.get(position).getPlaylistid(),
                                        array_cat_list.get(position).getImg());
                            }
                        }, context);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the list returned by MainActivity.al_cat; an empty list leaves the grid
            // blank.
            return array_cat_list.size();
        }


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
    }
}
