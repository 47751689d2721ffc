package com.bridetra.platform.result;

import com.bridetra.platform.ui.model.Category;
import com.bridetra.platform.ui.model.MyQuestion;
import com.bridetra.platform.ui.model.SubmitQuestionType;
import java.util.List;

/**
 * 客服中心问题列表结果（类型 60）。
 */
public class QuestionResult extends ApiResult {

    private String acceptTime;
    private List<Category> categories;
    private List<SubmitQuestionType> submitTypes;
    private List<MyQuestion> myQuestions;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setSubmitTypes(List<SubmitQuestionType> submitTypes) {
        this.submitTypes = submitTypes;
    }

    /**
     * Returns the stored list, not a copy. It is null until setCategories is called.
     */
    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Returns the stored list, not a copy. It is null until setMyQuestions is called.
     */
    public List<MyQuestion> getMyQuestions() {
        return myQuestions;
    }

    public void setMyQuestions(List<MyQuestion> myQuestions) {
        this.myQuestions = myQuestions;
    }
}
