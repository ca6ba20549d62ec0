/*
 * Shows a list of Question items whose answers expand and collapse when tapped. The click handler,
 * set once per holder, flips the item's expand flag in the shared list and redraws the whole
 * adapter; bind then shows or hides the answer from that flag. Tapping the last item also calls
 * scrollToBottom on the host, which the handler casts to OfficalServiceActivity. The last row
 * hides its divider.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.updatesdk.R;
import com.garvetro.marriage.activity.OfficalServiceActivity;
import com.garvetro.marriage.bean.Question;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    public final Context context;
    public final ArrayList<Question> questions;

    /**
     * The activity is stored as a Context; the click handler casts it back to
     * OfficalServiceActivity, so that class must host this adapter.
     */
    public QuestionAdapter(Activity activity, ArrayList<Question> questions) {
        context = activity;
        this.questions = questions;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new QuestionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        holder.bind(questions.get(position));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder{

        public final LinearLayout itemLayout;
        public final TextView questionText;
        public final TextView answerText;
        public final View divider;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.question_item);
            questionText = itemView.findViewById(R.id.item_question);
            answerText = itemView.findViewById(R.id.item_answer);
            divider = itemView.findViewById(R.id.divider);
            // Attached once in the constructor; it looks up the position at click time, so a
            // recycled holder acts on whichever question it currently shows.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores clicks while the holder has no adapter position, so the list is
                    // never indexed with NO_POSITION (-1).
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Question question = questions.get(getAbsoluteAdapterPosition());
                    question.setExpand(!question.isExpand());
                    questions.set(getBindingAdapterPosition(),question);
                    // Rebinds every row so the toggled answer changes visibility.
                    notifyDataSetChanged();
                    // Example: with 5 questions, tapping the one at layout position 4 calls
                    // scrollToBottom after the redraw request.
                    if(getLayoutPosition() == questions.size() - 1) {
                        ((OfficalServiceActivity) context).scrollToBottom();
                    }
                }
            });

        }

        public void bind(Question question) {
            questionText.setText(question.getQuestion());
            answerText.setText(question.getAnswer());
            if(question.isExpand()) {
                answerText.setVisibility(View.VISIBLE);
            }else {
                answerText.setVisibility(View.GONE);
            }

            // Only the last position hides the divider. Example: with 3 questions, rows 0 and 1
            // show it and row 2 does not.
            if (getBindingAdapterPosition() == questions.size() - 1) {
                divider.setVisibility(View.GONE);
            }else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
