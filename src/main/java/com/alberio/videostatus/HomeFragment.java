/*
 * Builds the home screen: a two-column grid of categories supplied by MainActivity and an
 * auto-looping banner pager. onCreateView inflates the layout, then initView opens a DBHelper and
 * sets up the grid, and fillimg fills the pager with a single banner. Tapping a banner or category
 * checks connectivity, shows Helper's alert when offline, and otherwise asks MyUtils to run
 * loadintretial with a callback that passes an item's title, playlist id and image to
 * MainActivity.setvideos. The helper opened in initView is closed in onDestroyView.
 */
package com.alberio.videostatus;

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
import com.alberio.videostatus.Database.DBHelper;
import com.alberio.videostatus.Model.VideoData;
import com.alberio.videostatus.MyAppData.Helper;
import com.alberio.videostatus.MyAppData.MyUtils;
import com.wfl.autolooppager.AutoLoopPager;
import com.wfl.autolooppager.RecycleAdapter;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    /**
     * Static, so one list is shared by every HomeFragment instance and outlives any single view;
     * initView empties it.
     */
    public static ArrayList<VideoData> array_video = new ArrayList<>();
    View view;
    Context context;
    /**
     * Opened in initView only when null or closed, and closed in onDestroyView.
     */
    DBHelper db = null;
    RecyclerView recycler;
    ArrayList<model> al_cat = new ArrayList<>();
    CatListAdapter catListAdapter;
    public ArrayList<model> al_banner = new ArrayList<>();
    private AutoLoopPager autoLoopPager;
    LoopPagerAdapter loopPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain both the recycler and autoPager views that initView and fillimg
        // look up.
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
            if (db == null || !db.isOpen()) {
                db = new DBHelper(context);
                db.open();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("Error in DB open", e.toString());
        }

        //  setting up the RecyclerView
        recycler = view.findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);
        // Span count 2 places categories two per row, so for example 5 categories fill three rows
        // with the last one alone.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recycler.setLayoutManager(layoutManager);

        array_video.clear();

        // The cast requires the host activity to be MainActivity; the grid shows exactly the list
        // that al_cat returns.
        al_cat = ((MainActivity) getActivity()).al_cat();

        catListAdapter = new CatListAdapter(al_cat, context);
        recycler.setAdapter(catListAdapter);
        // With nested scrolling off, the grid's scrolls are not dispatched to a nested-scrolling
        // parent.
        recycler.setNestedScrollingEnabled(false);
    }

    public void fillimg() {

        autoLoopPager = view.findViewById(R.id.autoPager);

        // A fresh list on each call means repeated calls do not stack duplicate banners.
        al_banner = new ArrayList<>();

        // The pager gets a single entry built from a string resource, a mipmap image and a label.
        al_banner.add(new model(getString(R.string._1), R.mipmap.ii, "punjabi"));



        loopPagerAdapter = new LoopPagerAdapter(al_banner, getActivity());
        autoLoopPager.setAdapter(loopPagerAdapter);
        autoLoopPager.setVisibility(View.VISIBLE);

    }

    /**
     * Adapter for AutoLoopPager's RecycleAdapter: getCount gives the number of banners, and
     * onBindViewHolder loads each banner's image with Glide and wires its card tap.
     */
    public class LoopPagerAdapter extends RecycleAdapter<LoopPagerAdapter.MyViewHolder> {

        private ArrayList<model> array_cat_list;
        private Context context;

        public LoopPagerAdapter(ArrayList<model> array_cat_list, Context context) {
            this.array_cat_list = array_cat_list;
            this.context = context;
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
        public MyViewHolder onCreateViewHolder(ViewGroup parent) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_pager, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            final model model = array_cat_list.get(position);

            // getImg holds an int resource id here, which Glide loads as a drawable resource.
            Glide.with(context).load(model.getImg()).into(holder.iv_cat);

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Offline taps only show the alert; nothing is loaded and setvideos is not
                    // called.
                    if (!Helper.isInternetOn(context)) {
                        Helper.alert(context);
                    } else {

                        // setvideos runs only when loadintretial invokes the callback; the banner
                        // always forwards the first entry in array_cat_list, whichever page was
                        // tapped.
                        MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                            @Override
                            public void callbackCall() {
                                ((MainActivity) getActivity()).setvideos(array_cat_list.get(0).getTitle(), array_cat_list.get(0).getPlaylistid(), array_cat_list.get(0).getImg());
                            }
                        }, context);
                    }
                }
            });
        }

        @Override
        public int getCount() {
            return array_cat_list.size();
        }
    }


    /**
     * Grid adapter for the categories: each card shows the item's title and image, and a tap
     * follows the same connectivity check and loadintretial flow as the banner, but for the tapped
     * item's own position.
     */
    public class CatListAdapter extends RecyclerView.Adapter<CatListAdapter.MyViewHolder> {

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
                    .inflate(R.layout.cat_list_item_home, parent, false);

            return new CatListAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final CatListAdapter.MyViewHolder holder, final int position) {

            final model model = array_cat_list.get(position);
            holder.tv_cat.setText(model.getTitle());

            Glide.with(context).load(model.getImg()).into(holder.iv_cat);

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!Helper.isInternetOn(context)) {
                        Helper.alert(context);
                    } else {

                            // The callback reads the item at the position bound for this card and
                            // passes its title, playlist id and image to MainActivity.setvideos.
                            MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    ((MainActivity) getActivity()).setvideos(array_cat_list.get(position).getTitle(), array_cat_list.get(position).getPlaylistid(), array_cat_list.get(position).getImg());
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
}
