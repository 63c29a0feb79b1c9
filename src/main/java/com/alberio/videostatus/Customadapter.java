/*
 * Binds a list of model items to card rows showing an image, a numbered name and a title. The
 * creating activity supplies the list and a CatAdapterbigCallback; a card tap reports only the
 * adapter position, leaving the caller to look up the item. Items flagged iscurrentclick are bound
 * with their card hidden.
 */
package com.alberio.videostatus;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Customadapter extends RecyclerView.Adapter<Customadapter.SingleItemRowHolder> {
    ArrayList<model> List = new ArrayList<>();
    model mi;
    Context context;

    private LayoutInflater inflater = null;
    String cat;
    CatAdapterbigCallback callback;

    public Customadapter(Activity activity, ArrayList<model> List, CatAdapterbigCallback callback, String cat) {

        this.List = List;
        this.context = activity;
        this.cat = cat;
        this.callback = callback;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(final ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, null);
        return new SingleItemRowHolder(v);
    }


    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {

        try {

            mi = List.get(position);
            // Both branches set visibility on every bind, so a recycled holder never keeps the
            // GONE or VISIBLE state of its previous item.
            if (mi.isIscurrentclick()) {
                holder.cardView.setVisibility(View.GONE);
            } else {
                holder.cardView.setVisibility(View.VISIBLE);
            }
            holder.image.setImageResource(mi.getImg());

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time; the callback maps it back to an
                    // item in its own list.
                    callback.onItemClicked(position);
                }
            });

            // Labels count from 1: an item named "Part" at position 0 shows "Part 1".
            holder.tvName.setText(mi.getName() + " " + (position + 1));

            holder.tv_cat.setText(mi.getTitle());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override

    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return (null != List ? List.size() : 0);
    }

    /**
     * Implemented by whoever creates the adapter to handle card taps.
     */
    public interface CatAdapterbigCallback {
        void onItemClicked(int position);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        TextView tvName, tv_cat;
        ImageView image;
        CardView cardView;

        public SingleItemRowHolder(View view) {
            super(view);
            this.tvName = view.findViewById(R.id.tvName);
            this.tv_cat = view.findViewById(R.id.tv_cat);
            this.cardView = view.findViewById(R.id.card_base);
            this.image = view.findViewById(R.id.img_sub_cat);

        }
    }
}
