/*
 * Reuses the whole question page of ExamWriteFragment and changes only what happens once an answer
 * is judged.
 */
package com.melvonix.kaoshitiku.ui.fragments;

import com.melvonix.kaoshitiku.bean.beanlist.AnliList;
import com.melvonix.kaoshitiku.bean.beanlist.OptionList;
import com.melvonix.kaoshitiku.ui.activity.ExamMain5;

import java.util.ArrayList;

/**
 * The one question of ExamMain5: after answering, the answer shows only when isKan allows it.
 */
public class ExamWriteFragment5 extends ExamWriteFragment {

    public static ExamWriteFragment5 newInstance(int i, Integer examId, Integer examType, String problems,
                                                 ArrayList<OptionList> options, String answer, String analysis,
                                                 String anlitxt, ArrayList<AnliList> anli, int kaoshi,
                                                 String userid, String usertoken, String tid, boolean isKan) {
        ExamWriteFragment5 fragment = fill(new ExamWriteFragment5(), examId, examType, problems, options, answer, analysis, anlitxt, anli, kaoshi);
        // Added after fill into the same bundle, so isKan travels with the other arguments.
        fragment.getArguments().putBoolean("isKan", isKan);
        return fragment;
    }

    /**
     * Unlike the parent, this reports to ExamMain5, never calls tiao, and ignores kaoshi.
     */
    @Override
    protected void answered(int state) {
        ((ExamMain5) getActivity()).show(state);
        if (getArguments().getBoolean("isKan")) {
            kan();
        }
    }
}
