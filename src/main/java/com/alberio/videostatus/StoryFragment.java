/*
 * Lists every story title from the local database in a vertical list. Tapping a card opens
 * StoryActivity with that story's id and the type "STORY". onCreateView inflates the layout, keeps
 * the activity as context and calls initView, which opens the DBHelper, loads the list and
 * attaches the adapter. onDestroyView closes the database again.
 */
package com.alberio.videostatus;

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

    Context context;
    RecyclerView recycler;
    RecyclerViewAdapter recyclerViewAdapter;
    View view;
    DBHelper db = null;
    /**
     * Replaced by the list that getStoryList returns. The adapter keeps a reference to whichever
     * list is held here when initView builds it.
     */
    public ArrayList<StoryData> array_story = new ArrayList<StoryData>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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


    public void initView()
    {
        try
        {
            // A helper is opened only when none exists or the current one reports closed, so a
            // repeated initView reuses the connection.
            if (db == null || !db.isOpen())
            {
                db = new DBHelper(context);
                db.open();
            }
        }
        catch(Exception ex)
        {
            // A failed open is logged and not rethrown. The list query below is wrapped in its own
            // Throwable handler.
            ex.printStackTrace();
            Logger.logError("Error in DB open",ex.toString());
        }

        recycler=view.findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        recycler.setLayoutManager(linearLayoutManager);


        // Cleared before the query, so if the query throws the list stays empty and the adapter
        // shows no rows.
        array_story.clear();

        try {
             array_story=db.getStoryList();
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }


        // Built after the query so that it wraps the list getStoryList returned rather than the
        // one cleared above.
        recyclerViewAdapter=new RecyclerViewAdapter(array_story,context);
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

            return new RecyclerViewAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.MyViewHolder holder, final int position) {


            // model is final so that the click listener below captures this row's story, not
            // whatever row the holder shows later.
            final StoryData model=array_cat.get(position);
            holder.tv_cat.setText(String.valueOf(model.getTitle()));

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // These extras match what StoryActivity reads: "Id" selects the row, and
                    // "type" set to "STORY" picks the story query instead of the character query.
                    Intent in=new Intent(context,StoryActivity.class);
                    in.putExtra("Id",model.getStoryId());
                    in.putExtra("type","STORY");
                    startActivity(in);

                }
            });
        }

        @Override
        public int getItemCount() {
            return array_cat.size();
        }
    }



}
