/*
 * Holds the exam-content reply: the S field, the question count kept as a string, and the list of
 * ExamList questions.
 */
package com.melvonix.kaoshitiku.bean;

import com.melvonix.kaoshitiku.bean.beanlist.ExamList;

import java.util.List;

public class ExamCon {
    private String S;
    private String ExamCount;
    private List<ExamList> Examlist;

    public String getS() {
        return S;
    }

    public String getExamCount() {
        return ExamCount;
    }

    public List<ExamList> getExamlist() {
        return Examlist;
    }
}
