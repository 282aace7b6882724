/*
 * Shows one reviewed quiz answer per row. Each row gets the question text and image, the answer
 * image and the correct option, and only a wrong answer also shows the option the user picked.
 * Rows are inflated once and reused, and onBindViewHolder refills them from the list by position.
 */
package com.telranix.madaure_5ap.quiz_answer;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telranix.madaure_5ap.R;

import java.util.List;

class ANSWER_ADAPTER extends RecyclerView.Adapter<ANSWER_FIELD> {

    List<QUESTION_ANSWER_HOLDER> items;

    public ANSWER_ADAPTER(List<QUESTION_ANSWER_HOLDER> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ANSWER_FIELD onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row gets the right layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_items_app, parent, false);
        return new ANSWER_FIELD(view).linkAdapter(this);
    }

    @Override
    public void onBindViewHolder(@NonNull ANSWER_FIELD holder, int position) {
        QUESTION_ANSWER_HOLDER item = items.get(position);
        holder.question_text.setText(item.getQuestion().getQuestion());
        holder.correct_answer.setText(item.Get_Correct_Answer());
        // Visibility is set in both branches because a recycled row may still show the
        // wrong-answer block from an earlier item.
        if (item.Is_Correct()) {
            holder.wrong_answer_layout.setVisibility(View.GONE);
        } else {
            holder.wrong_answer_layout.setVisibility(View.VISIBLE);
            holder.wrong_answer.setText(item.Get_Selected_Option());
        }
        holder.question_image.setImageDrawable(new BitmapDrawable(item.getQuestion().getQuestion_img()));
        holder.answer_image.setImageDrawable(new BitmapDrawable(item.getQuestion().getAnswer_img()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
