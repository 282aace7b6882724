/*
 * Holds the views of one ranking row in a RecyclerView and lets the row switch between two layouts
 * when tapped. The constructor looks up each child view once by id, so binding code can set the
 * name, rank, wilaya, trophy count, note and pictures without repeated lookups. The click listener
 * on layout_test swaps ranking_card and ranking_items, so only one of the pair is shown at a time.
 */
package com.telranix.madaure_5ap.RANKING;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telranix.madaure_5ap.R;

class USER_FIELD extends RecyclerView.ViewHolder {
    TextView profile_name ,ranking, wilaya, profile_name_expand, ranking_expand, trophy_number, note;
    ImageView profile_pic, profile_pic_expand;
    LinearLayout ranking_items;
    LinearLayout layout_test;
    LinearLayout ranking_card;
    RANKING_ADAPTER adapter;

    public USER_FIELD(@NonNull View itemView) {
        super(itemView);
        profile_name = itemView.findViewById(R.id.profile_name);
        ranking = itemView.findViewById(R.id.ranking);
        profile_name_expand = itemView.findViewById(R.id.profile_name_expand);
        wilaya = itemView.findViewById(R.id.wilaya);
        ranking_expand = itemView.findViewById(R.id.ranking_expand);
        trophy_number = itemView.findViewById(R.id.trophy_number);
        note = itemView.findViewById(R.id.note);
        profile_pic = itemView.findViewById(R.id.profile_pic);
        profile_pic_expand = itemView.findViewById(R.id.profile_pic_expand);
        ranking_items = itemView.findViewById(R.id.ranking_items);
        ranking_card = itemView.findViewById(R.id.ranking_card);
        layout_test = itemView.findViewById(R.id.layout_test);
        layout_test.setOnClickListener(view -> {
            if(ranking_card.getVisibility() == View.VISIBLE){
                ranking_card.setVisibility(View.GONE);
                ranking_items.setVisibility(View.VISIBLE);
            }else if(ranking_card.getVisibility() == View.GONE){
                ranking_card.setVisibility(View.VISIBLE);
                ranking_items.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores the owning adapter and returns this holder, so the call can be chained onto the
     * constructor.
     */
    public USER_FIELD link_adapter(RANKING_ADAPTER adapter){
        this.adapter =  adapter;
        return this;
    }
}
