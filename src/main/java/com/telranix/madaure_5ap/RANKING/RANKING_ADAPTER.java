/*
 * Binds a list of USER_RANKING entries to RecyclerView rows, one row per entry. onCreateViewHolder
 * inflates the user layout into a USER_FIELD holder linked back to this adapter. onBindViewHolder
 * fills both the compact row and the card views from the entry at that position. It picks
 * backgrounds by rank and by whether the entry is the current user, and loads avatars through
 * PROFILE_PICTURE.SET_PROFILE_PICTURE.
 */
package com.telranix.madaure_5ap.RANKING;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telranix.madaure_5ap.R;

import java.util.LinkedList;

public class RANKING_ADAPTER extends RecyclerView.Adapter<USER_FIELD> {
    /**
     * Stored as passed, not copied, so changes the caller makes show up in getItemCount and in
     * later binds. RecyclerView redraws only after a notify call.
     */
    LinkedList<USER_RANKING> items;
    public RANKING_ADAPTER(LinkedList<USER_RANKING> items)
    {
        this.items = items;
    }

    @Override
    public USER_FIELD onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still lets the layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user, parent,false);
        return new USER_FIELD(view).link_adapter(this);
    }

    @Override
    public void onBindViewHolder(USER_FIELD holder, int position)
    {
        holder.profile_name.setText(items.get(position).getName() + " " + items.get(position).getLast_name());
        // Every bind hides the card and shows the compact row, so a recycled holder whose card was
        // shown comes back with it hidden.
        holder.ranking_card.setVisibility(View.GONE);
        holder.ranking_items.setVisibility(View.VISIBLE);
        // Every branch sets both rank badges, so no badge background from an earlier row survives
        // recycling. Ranks 1 to 3 also set their own row background here.
        if(items.get(position).getRanking() == 1)
        {
            holder.ranking_items.setBackground(holder.itemView.getResources().getDrawable(R.drawable.btn_get_started_first));
            holder.ranking.setBackground(holder.itemView.getResources().getDrawable(R.drawable.top_01));
            holder.ranking_expand.setBackground(holder.itemView.getResources().getDrawable(R.drawable.btn_courss03_app));
        }
        else if(items.get(position).getRanking() == 2)
        {
            holder.ranking_items.setBackground(holder.itemView.getResources().getDrawable(R.drawable.btn_get_started_second));
            holder.ranking.setBackground(holder.itemView.getResources().getDrawable(R.drawable.top_02));
            holder.ranking_expand.setBackground(holder.itemView.getResources().getDrawable(R.drawable.btn_courss03_app));
        }
        else if(items.get(position).getRanking() == 3)
        {
            holder.ranking_items.setBackground(holder.itemView.getResources().getDrawable(R.drawable.btn_get_started_third));
            holder.ranking.setBackground(holder.itemView.getResources().getDrawable(R.drawable.top_03));
            holder.ranking_expand.setBackground(holder.itemView.getResources().getDrawable(R.drawable.btn_courss03_app));
        }
        else
        {
            holder.ranking.setBackground(holder.itemView.getResources().getDrawable(R.drawable.circle_yellow_icones_app));
            holder.ranking_expand.setBackground(holder.itemView.getResources().getDrawable(R.drawable.btn_courss03_app));
        }
        // This check runs after the rank branches so the current user's row background wins even
        // in the top three. For example, rank 2 with isYou true gets btn_get_started_you on the
        // row but keeps the top_02 badge. Rank 5 with isYou false gets btn_courss05_app and the
        // yellow circle badge.
        if(items.get(position).isYou())
            holder.ranking_items.setBackground(holder.itemView.getResources().getDrawable(R.drawable.btn_get_started_you));
        else if(items.get(position).getRanking() != 1 && items.get(position).getRanking() != 2 && items.get(position).getRanking() != 3)
            holder.ranking_items.setBackground(holder.itemView.getResources().getDrawable(R.drawable.btn_courss05_app));
        holder.ranking.setText(String.valueOf(items.get(position).getRanking()));
        holder.profile_name_expand.setText(items.get(position).getName() + " " + items.get(position).getLast_name());
        holder.wilaya.setText(items.get(position).getWilaya());
        holder.ranking_expand.setText(String.valueOf(items.get(position).getRanking()));

        // The trophy count always shows 0; no value from the entry feeds it.
        holder.trophy_number.setText(String.valueOf(0));

        // Uses float division, then Math.round to the nearest int with halves rounding up. A score
        // of 150 gives 2.5 and shows 3; a score of 89 gives about 1.48 and shows 1.
        holder.note.setText(String.valueOf(Math.round(items.get(position).getScore()/ 60.0F)));

        // The compact and card avatars get the same image, and an id without a case shows the
        // default picture in both.
        PROFILE_PICTURE.SET_PROFILE_PICTURE(items.get(position).getProfile_picture(),
                holder.profile_pic);
        PROFILE_PICTURE.SET_PROFILE_PICTURE(items.get(position).getProfile_picture(),
                holder.profile_pic_expand);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

}
