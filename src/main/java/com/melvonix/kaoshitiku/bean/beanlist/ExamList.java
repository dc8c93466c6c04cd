/*
 * One question as the ExamCon reply delivers it: the id and Exam_Type as strings, the Wenti text,
 * its options, answer and analysis, optional case text with case sub-questions, and IsFavorite.
 */
package com.melvonix.kaoshitiku.bean.beanlist;

import java.util.List;

public class ExamList {
    private String ExamID;
    private String Exam_Type;
    private String Wenti;
    private List<OptionList> OptionList;
    private String Answer;
    private String Analysis;
    private String Anlitxt;
    private List<AnliList> AnliList;
    private String IsFavorite;

    public String getExamID() {
        return ExamID;
    }

    public String getExam_Type() {
        return Exam_Type;
    }

    public String getWenti() {
        return Wenti;
    }

    public List<OptionList> getOptionList() {
        return OptionList;
    }

    public String getAnswer() {
        return Answer;
    }

    public String getAnalysis() {
        return Analysis;
    }

    public String getAnlitxt() {
        return Anlitxt;
    }

    public List<AnliList> getAnliList() {
        return AnliList;
    }

    public String getIsFavorite() {
        return IsFavorite;
    }

    /**
     * The only setter, so the favourite flag can be changed in place after the reply is parsed.
     */
    public void setIsFavorite(String isFavorite) {
        IsFavorite = isFavorite;
    }
}
