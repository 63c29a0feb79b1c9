/*
 * Lists model items as cards showing an image, the item's name followed by its one-based position,
 * and its title. Cards for items flagged as the current click are hidden. Tapping a card reports
 * its adapter position to the CatAdapterbigCallback supplied by the host, which decides what
 * happens next.
 */
package com.ralralin.videostatus;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alberio.videostatus.model;

import java.util.ArrayList;

public class Customadapter extends RecyclerView.Adapter<Customadapter.SingleItemRowHolder> {
    ArrayList<model> List = new ArrayList<>();
    Context context;
    String cat;
    CatAdapterbigCallback callback;
    /**
     * Reassigned on every bind to the item being bound, so it only holds the most recently bound
     * item. The click listener uses the captured position instead.
     */
    model mi;
    private LayoutInflater inflater = null;

    public Customadapter(Activity activity, ArrayList<model> List, CatAdapterbigCallback callback, String cat) {
        this.List = List;
        this.context = activity;
        this.cat = cat;
        this.callback = callback;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }
    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {
        try {
            mi = List.get(position);
            // Both branches set visibility because a recycled holder keeps whatever visibility its
            // previous item left.
            if (mi.isIscurrentclick()) {
                holder.cardView.setVisibility(View.GONE);
            } else {
                holder.cardView.setVisibility(View.VISIBLE);
            }
            holder.image.setImageResource(mi.getImg());
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured when this holder was bound.
                    callback.onItemClicked(position);
                }
            });
             // For an item named "Status" at position 0, this shows "Status 1".
             holder.tvName.setText(mi.getName() + " " + (position + 1));
            holder.tv_cat.setText(mi.getTitle());
       } catch (Exception e) {
    		e.printStackTrace();
    	}
 }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return (null != List ? List.size() : 0);
    }



    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        TextView tvName,tv_cat;
        CardView cardView;
        ImageView image;
        public SingleItemRowHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tv_cat = view.findViewById(R.id.tv_cat);
             cardView = view.findViewById(R.id.card_base);
            image = view.findViewById(R.id.img_sub_cat);
        }
    }

    /**
     * Implemented by the host to react to card taps by position.
     */
    public interface CatAdapterbigCallback {
        void onItemClicked(int position);
    }
}
