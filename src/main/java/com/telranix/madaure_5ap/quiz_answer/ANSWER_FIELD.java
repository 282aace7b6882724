/*
 * Holds one answer row's views, looked up once when the row is created so binding does not search
 * the view tree again. The adapter fills these fields directly.
 */
package com.telranix.madaure_5ap.quiz_answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telranix.madaure_5ap.R;

class ANSWER_FIELD extends RecyclerView.ViewHolder {

    private ANSWER_ADAPTER answer_adapter;
    TextView question_text, correct_answer, wrong_answer;
    ImageView question_image, answer_image;
    LinearLayout wrong_answer_layout;

    public ANSWER_FIELD(View itemView) {
        super(itemView);

        question_text = itemView.findViewById(R.id.question_text);
        correct_answer = itemView.findViewById(R.id.correct_answer_text);
        wrong_answer = itemView.findViewById(R.id.wrong_answer_text);
        question_image = itemView.findViewById(R.id.question_image);
        answer_image = itemView.findViewById(R.id.answer_image);

        wrong_answer_layout = itemView.findViewById(R.id.wrong_answer_layout);

    }

    /**
     * Stores the owning adapter and returns this holder, so the call can be chained right after
     * construction in onCreateViewHolder.
     */
    public ANSWER_FIELD linkAdapter(ANSWER_ADAPTER answer_adapter){
        this.answer_adapter = answer_adapter;
        return this;
    }

}
