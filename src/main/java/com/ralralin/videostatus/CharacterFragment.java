/*
 * Shows the character list from the local database as one RecyclerView row per group, each with a
 * header and a column of tappable names. initView opens the DBHelper when it is missing or closed,
 * and onDestroyView closes it, so the helper lives only as long as the fragment's view. The list
 * is read once per view creation and handed to RecyclerViewAdapter by reference. Tapping a name
 * starts StoryActivity with that character's id and the type "CHARACTER".
 */
package com.ralralin.videostatus;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberio.videostatus.Database.DBHelper;
import com.alberio.videostatus.Model.CharacterData;
import com.alberio.videostatus.Model.CharacterListData;

import java.util.ArrayList;

public class CharacterFragment extends Fragment {

    /**
     * Holds the groups shown by the adapter; initView replaces it with the list returned by the
     * database.
     */
    public ArrayList<CharacterListData> array_character = new ArrayList<>();
    RecyclerView recycler;
    View view;
    DBHelper db = null;
    Context context;
    RecyclerViewAdapter recyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.character_fragment, null);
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
            // Reopens only when there is no helper or it was closed, as onDestroyView closes it.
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
        // This clears the old list before the query. If getCharacterList throws, that emptied list
        // stays in place and the adapter shows no rows.
        array_character.clear();
        try {
            array_character = db.getCharacterList();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // The adapter keeps this same list reference, so later changes to array_character only
        // show up after a notify call on the adapter.
        recyclerViewAdapter = new RecyclerViewAdapter(array_character, context);
        recycler.setAdapter(recyclerViewAdapter);
    }


    /**
     * Binds one CharacterListData per row. Its names are built as child views inside the row's
     * LinearLayout rather than as a nested RecyclerView.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

        private ArrayList<CharacterListData> array_cat;
        private Context context;


        public RecyclerViewAdapter(ArrayList<CharacterListData> array_cat, Context context) {
            this.array_cat = array_cat;
            this.context = context;

        }

        @Override
        public RecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.character_list_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.MyViewHolder holder, final int position) {
            final CharacterListData characterListData = array_cat.get(position);
            holder.txtHeader.setText(String.valueOf(characterListData.getHeader()));
            // Holders are recycled, so this container may still hold the names of the group it
            // showed before.
            final ViewGroup viewGroupForChildView = holder.lltItems;
            ArrayList<CharacterData> characterList = characterListData.getCharacterList();
            try {
                // Without this call, a recycled row would keep its earlier children and add the
                // new group's names after them.
                viewGroupForChildView.removeAllViews();
                for (int i = 0; i < characterList.size(); i++) {
                    // The parent is passed so the child's layout params resolve against the
                    // LinearLayout. attachToRoot is false because addView below does the
                    // attaching.
                    View childView = LayoutInflater.from(viewGroupForChildView.getContext()).inflate(R.layout.character_list_item2, viewGroupForChildView, false);
                    final TextView txtName = childView.findViewById(R.id.txtName);
                    final CharacterData characterData = characterList.get(i);
                    // Sets a bullet prefix first, then appends the name, so each entry reads as a
                    // bullet followed by the name.
                    txtName.setText("\u25cf ");
                    txtName.append(characterData.getName());
                    viewGroupForChildView.addView(childView);
                    // Each listener captures its own final characterData, so every child opens the
                    // character it displays, not the last one in the loop.
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, StoryActivity.class);
                            intent.putExtra("Id", characterData.getCharacterId());
                            intent.putExtra("type", "CHARACTER");
                            // The adapter is an inner class, so this calls the enclosing
                            // fragment's startActivity.
                            startActivity(intent);
                        }
                    });
                }


            } catch (Exception e) {
                // A failure partway through the loop leaves the row with only the names added
                // before the error.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return array_cat.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtHeader;
            LinearLayout lltItems;

            public MyViewHolder(View view) {
                super(view);
                txtHeader = view.findViewById(R.id.txtHeader);
                lltItems = view.findViewById(R.id.lltItems);

            }
        }
    }
}
