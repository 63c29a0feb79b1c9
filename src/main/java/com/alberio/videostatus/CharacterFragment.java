/*
 * Shows a list of character groups read from the local database, each group a header followed by
 * one tappable row per character. onCreateView inflates the layout, stores the host activity as
 * context and calls initView, which opens a DBHelper, loads the groups and hands them to the
 * nested RecyclerViewAdapter. The helper opened there is closed again in onDestroyView. Tapping a
 * character row starts StoryActivity with that character's id and the type "CHARACTER".
 */
package com.alberio.videostatus;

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
     * Root view set in onCreateView; initView looks up the recycler in it, so it must be assigned
     * before initView runs.
     */
    View view;
    Context context;
    /**
     * A new helper is created in initView only when this is null or closed, and it is closed in
     * onDestroyView.
     */
    DBHelper db=null;
    RecyclerView recycler;
    public ArrayList<CharacterListData> array_character = new ArrayList<>();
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
        // Releases the database helper that initView opened, once the view is gone.
        db.close();
    }

    public void initView() {


        // Open failures are only logged, so the list loading below still runs against whatever
        // helper db holds.
        try {
            if (db == null || !db.isOpen())
            {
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);


        // Because the list is emptied here, a failing getCharacterList leaves the adapter with an
        // empty list rather than rows from an earlier call.
        array_character.clear();

        try {
            // Replaces the field with the list the helper returns; the adapter built next holds
            // this same list object.
            array_character = db.getCharacterList();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        recyclerViewAdapter = new RecyclerViewAdapter(array_character, context);
        recycler.setAdapter(recyclerViewAdapter);

    }

    /**
     * One item per CharacterListData group: the header text goes into txtHeader and the group's
     * characters are expanded as child rows inside lltItems.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

        private ArrayList<CharacterListData> array_cat;
        private Context context;


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtHeader;
            LinearLayout lltItems;

            public MyViewHolder(View view) {
                super(view);
                txtHeader = view.findViewById(R.id.txtHeader);
                lltItems = view.findViewById(R.id.lltItems);
            }
        }


        public RecyclerViewAdapter(ArrayList<CharacterListData> array_cat, Context context) {
            this.array_cat = array_cat;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.character_list_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            final CharacterListData model = array_cat.get(position);
            holder.txtHeader.setText(String.valueOf(model.getHeader()));

            final ViewGroup viewGroupForChildView = holder.lltItems;

            /**
             * Inflate child view or views and add them in inflated layout of parent view
             */


            final ArrayList<CharacterData> characterList = model.getCharacterList();

            try {

                // Holders are recycled, so rows added for a previously bound group are removed
                // first; without this, rows from different groups would pile up in one item.
                viewGroupForChildView.removeAllViews();

                // Example: a group with 3 characters gets 3 inflated character_list_item2 rows,
                // each reading "● " followed by the character's name.
                for (int count = 0; count < characterList.size(); count++) {

                    // Inflated against lltItems with attachToRoot false, so the row gets that
                    // container's layout params and is attached by the addView call below.
                    View childView = LayoutInflater.from(viewGroupForChildView.getContext()).inflate(R.layout.character_list_item2, viewGroupForChildView, false);

                    TextView txtName = childView
                            .findViewById(R.id.txtName);

                    final CharacterData characterData = characterList.get(count);

                    txtName.setText("● ");
                    txtName.append(characterData.getName());

                    viewGroupForChildView.addView(childView);

                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                         // Uses the adapter's context, which is the fragment's host activity
                         // passed in from initView; startActivity here is the fragment's own.
                         Intent intent=new Intent(context, StoryActivity.class);
                         intent.putExtra("Id",characterData.getCharacterId());
                         intent.putExtra("type","CHARACTER");
                         startActivity(intent);

                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return array_cat.size();
        }




    }

}
