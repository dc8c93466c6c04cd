/*
 * Builds one question page from its argument bundle, turning options into tappable rows and
 * keeping the chosen letters until judge compares them with the stored answer. Results go to the
 * hosting ExamMain through show and tiao, and kan reveals the answer panel; the shown flag lets
 * kan work even before the view exists. fill is shared with subclasses so they store the same
 * arguments.
 */
package com.melvonix.kaoshitiku.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.bean.beanlist.AnliList;
import com.melvonix.kaoshitiku.bean.beanlist.OptionList;
import com.melvonix.kaoshitiku.ui.activity.ExamMain;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * One question of ExamMain's pager: the case text and case list when given, the question and its
 * options. A single choice is answered by a tap, a multiple choice (Exam_Type 2) by 确定; the
 * answer is reported to the activity as 1 (right) or 2 (wrong).
 */
public class ExamWriteFragment extends Fragment {

    /**
     * A TreeSet keeps the letters sorted, so judge builds the same string whatever the tap order:
     * picking C then A gives "AC".
     */
    private TreeSet<String> picked = new TreeSet<>();
    /**
     * Set on the first judged answer; afterwards option taps and 确定 do nothing.
     */
    private boolean answered;
    /**
     * A field, not view state, so a page once revealed stays revealed when its view is rebuilt.
     */
    private boolean shown;
    private View jiexi;

    public static ExamWriteFragment newInstance(int i, Integer examId, Integer examType, String problems,
                                                ArrayList<OptionList> options, String answer, String analysis,
                                                String anlitxt, ArrayList<AnliList> anli, int kaoshi,
                                                String userid, String usertoken, String tid) {
        return fill(new ExamWriteFragment(), examId, examType, problems, options, answer, analysis, anlitxt, anli, kaoshi);
    }

    static <T extends ExamWriteFragment> T fill(T fragment, Integer examId, Integer examType, String problems,
                                                ArrayList<OptionList> options, String answer, String analysis,
                                                String anlitxt, ArrayList<AnliList> anli, int kaoshi) {
        Bundle args = new Bundle();
        // putInt unboxes examId and examType, so passing null for either throws.
        args.putInt("examId", examId);
        args.putInt("examType", examType);
        args.putString("problems", problems);
        args.putSerializable("options", options);
        args.putString("answer", answer);
        args.putString("analysis", analysis);
        args.putString("anlitxt", anlitxt);
        args.putSerializable("anli", anli);
        args.putInt("kaoshi", kaoshi);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_write, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_wenti)).setText(args.getString("problems"));
        String anlitxt = args.getString("anlitxt");
        // Null or empty case text leaves this view as the layout defines it.
        if (anlitxt != null && anlitxt.length() > 0) {
            TextView tvAnlitxt = (TextView) view.findViewById(R.id.tv_anlitxt);
            tvAnlitxt.setText(anlitxt);
            tvAnlitxt.setVisibility(View.VISIBLE);
        }
        // Grows below with one numbered line per case sub-question, e.g. answer B with two
        // sub-answers gives 答案：B, then a line for 1. and one for 2.; a null case list adds
        // nothing.
        StringBuilder answer = new StringBuilder("答案：" + args.getString("answer"));
        ArrayList<AnliList> anli = (ArrayList<AnliList>) args.getSerializable("anli");
        LinearLayout llAnli = (LinearLayout) view.findViewById(R.id.ll_anli);
        for (int i = 0; anli != null && i < anli.size(); i++) {
            TextView item = new TextView(getActivity());
            item.setText((i + 1) + ". " + anli.get(i).getWenti());
            llAnli.addView(item);
            answer.append("\n").append(i + 1).append(". ").append(anli.get(i).getAnswer());
        }
        ((TextView) view.findViewById(R.id.tv_answer)).setText(answer);
        ((TextView) view.findViewById(R.id.tv_analysis)).setText("解析：" + args.getString("analysis"));
        jiexi = view.findViewById(R.id.ll_jiexi);
        // Applies a kan call that came before the view existed.
        jiexi.setVisibility(shown ? View.VISIBLE : View.GONE);

        // Any other type counts as single choice: the first tap judges at once and the 确定 button
        // is hidden.
        final boolean multiple = args.getInt("examType") == 2;
        View submit = view.findViewById(R.id.tv_submit);
        submit.setVisibility(multiple ? View.VISIBLE : View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judge();
            }
        });
        ArrayList<OptionList> options = (ArrayList<OptionList>) args.getSerializable("options");
        LinearLayout llOptions = (LinearLayout) view.findViewById(R.id.ll_options);
        for (int i = 0; options != null && i < options.size(); i++) {
            final String letter = options.get(i).getOption();
            final TextView option = new TextView(getActivity());
            option.setPadding(0, 16, 0, 16);
            option.setText(letter + ". " + options.get(i).getContent());
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (answered) {
                        return;
                    }
                    // Tapping toggles: remove succeeds for a picked letter, otherwise the letter
                    // is added.
                    if (!picked.remove(letter)) {
                        picked.add(letter);
                    }
                    option.setBackgroundColor(picked.contains(letter) ? Color.rgb(187, 222, 251) : Color.TRANSPARENT);
                    // Single choice judges on this tap; in multiple choice picking goes on until
                    // 确定.
                    if (!multiple) {
                        judge();
                    }
                }
            });
            llOptions.addView(option);
        }
        return view;
    }

    private void judge() {
        // An empty pick is ignored and answered stays false, so 确定 with nothing chosen can be
        // tried again.
        if (answered || picked.isEmpty()) {
            return;
        }
        answered = true;
        StringBuilder choice = new StringBuilder();
        for (String letter : picked) {
            choice.append(letter);
        }
        // Exact string match: for answer "ABD" a pick of A, B, D gives 1 and A, B gives 2; the
        // stored answer must be the sorted letters in the same case.
        answered(choice.toString().equals(getArguments().getString("answer")) ? 1 : 2);
    }

    /**
     * Reports the answer; in practice (kaoshi 0) the answer shows at once, then the pager moves on.
     */
    protected void answered(int state) {
        // The host activity must be an ExamMain; any other host gives a ClassCastException.
        ExamMain examMain = (ExamMain) getActivity();
        examMain.show(state);
        // Any kaoshi other than 0 keeps the answer hidden while still reporting and calling tiao.
        if (getArguments().getInt("kaoshi") == 0) {
            kan();
        }
        examMain.tiao();
    }

    /**
     * Shows the answer and the analysis, now or as soon as the page is built.
     */
    public void kan() {
        shown = true;
        // Before onCreateView the panel is null, so only the flag is set and onCreateView applies
        // it.
        if (jiexi != null) {
            jiexi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns this page's question id, read from the arguments.
     */
    public int collection() {
        return getArguments().getInt("examId");
    }
}
