/*
 * Holds the IDs, answer type and response text for one question's answer, with plain accessors,
 * Java serialization support, a descriptive toString and a clone method.
 */
package com.zenvoto.myrisksecureapp.ui.declaration;

import java.io.Serializable;

public class ResponseModel implements Serializable, Cloneable
{
    private int questionNo;
    private int masterQuestionId;

    private int subQuestionId;

    private int selectionId;
    private String answerType;
    private String response;
    private boolean subQuestion;
    private boolean active;

    public String getAnswerType() {
        return answerType;
    }

    public int getMasterQuestionId() {
        return masterQuestionId;
    }

    public int getQuestionNo() {
        return questionNo;
    }

    public String getResponse() {
        return response;
    }

    public int getSelectionId() {
        return selectionId;
    }

    public int getSubQuestionId() {
        return subQuestionId;
    }

    public boolean isSubQuestion() {
        return subQuestion;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public void setMasterQuestionId(int masterQuestionId) {
        this.masterQuestionId = masterQuestionId;
    }

    public void setQuestionNo(int questionNo) {
        this.questionNo = questionNo;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setSelectionId(int selectionId) {
        this.selectionId = selectionId;
    }

    public void setSubQuestion(boolean subQuestion) {
        this.subQuestion = subQuestion;
    }

    public void setSubQuestionId(int subQuestionId) {
        this.subQuestionId = subQuestionId;
    }

    @Override
    public String toString() {
        // Prints the active field under the label isActive. String values are quoted, so a null
        // response shows as 'null' inside quotes.
        return "ResponseModel{" +
                "masterQuestionId=" + masterQuestionId +
                ", subQuestionId=" + subQuestionId +
                ", questionNo=" + questionNo +
                ", selectionId=" + selectionId +
                ", answerType='" + answerType + '\'' +
                ", response='" + response + '\'' +
                ", subQuestion=" + subQuestion +
                ", isActive=" + active +
                '}';
    }

    /**
     * Object.clone makes a field-by-field copy, and since the fields are only primitives and
     * immutable Strings, the copy shares no mutable state with the original. Being protected, it
     * can be called only from this package or subclasses. Because the class implements Cloneable,
     * the CloneNotSupportedException branch is not reached; it is wrapped unchecked so the method
     * needs no throws clause.
     */
    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

    }
}
