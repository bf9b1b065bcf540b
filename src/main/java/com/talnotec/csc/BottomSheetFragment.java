package com.talnotec.csc;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One tab of a paper-1 answer sheet: a row "17. B" for each question, numbered from
 * firstQuestion(). BottomSheetFragment1..4 give the numbering; the letters come as arguments.
 */
public abstract class BottomSheetFragment extends Fragment {

    private static final String ARG_ANSWERS = "answers";

    // The number of the question whose answer comes first.
    protected abstract int firstQuestion();

    static <T extends BottomSheetFragment> T withAnswers(T fragment, String... answers) {
        Bundle args = new Bundle();
        args.putStringArray(ARG_ANSWERS, answers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        LinearLayout answerList = view.findViewById(R.id.answerList);

        String[] answers = getArguments().getStringArray(ARG_ANSWERS);
        for (int i = 0; i < answers.length; i++) {
            TextView row = new TextView(getContext());
            row.setText((firstQuestion() + i) + ". " + answers[i]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            row.setPadding(0, 8, 0, 8);
            answerList.addView(row);
        }

        return view;
    }
}
