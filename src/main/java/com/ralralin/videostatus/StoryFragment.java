package com.ralralin.videostatus;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alberio.videostatus.Database.DBHelper;
import com.alberio.videostatus.Model.StoryData;

import java.util.ArrayList;

public class StoryFragment extends Fragment {
    View view;
    Context context;
    RecyclerView recycler;
    RecyclerViewAdapter recyclerViewAdapter;
    DBHelper db = null;
    public ArrayList<StoryData> array_story = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.story_fragment, null);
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
        recycler.setLayoutManager(new LinearLayoutManager(context));
        array_story.clear();
        try {
            array_story = db.getStoryList();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        recyclerViewAdapter = new RecyclerViewAdapter(array_story, context);
        recycler.setAdapter(recyclerViewAdapter);
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

        private ArrayList<StoryData> array_cat;
        private Context context;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_cat;
            CardView cardView;

            public MyViewHolder(View view) {
                super(view);
                tv_cat = view.findViewById(R.id.tv_cat);
                cardView = view.findViewById(R.id.cardview);
            }

        }

        public RecyclerViewAdapter(ArrayList<StoryData> array_cat, Context context) {
            this.array_cat = array_cat;
            this.context = context;
        }

        @Override
        public RecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.story_list_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewAdapter.MyViewHolder holder, int position) {
            final StoryData model = array_cat.get(position);
            holder.tv_cat.setText(String.valueOf(model.getTitle()));
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, StoryActivity.class);
                    intent.putExtra("Id", model.getStoryId());
                    intent.putExtra("type", "STORY");
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return array_cat.size();
        }
    }
}
