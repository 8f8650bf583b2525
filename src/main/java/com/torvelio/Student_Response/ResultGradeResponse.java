/*
 * Holds two arrays from one reply: "subject_info" is parsed into SubjectInfo_ListItem objects and
 * "marks_info" into MarksInfo_SubjectListItem objects. Nothing here links an entry in one list to
 * an entry in the other or checks that both lists have the same length, so any pairing is left to
 * the caller. Either list is null when its key is missing.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultGradeResponse {
    @SerializedName("subject_info")
    private ArrayList<SubjectInfo_ListItem> subjectInfoListItems;

    @SerializedName("marks_info")
    private ArrayList<MarksInfo_SubjectListItem> marksInfoSubjectListItems;

    public ArrayList<SubjectInfo_ListItem> getSubjectInfoListItems() {
        return subjectInfoListItems;
    }

    public void setSubjectInfoListItems(ArrayList<SubjectInfo_ListItem> subjectInfoListItems) {
        this.subjectInfoListItems = subjectInfoListItems;
    }

    public ArrayList<MarksInfo_SubjectListItem> getMarksInfoSubjectListItems() {
        return marksInfoSubjectListItems;
    }

    public void setMarksInfoSubjectListItems(ArrayList<MarksInfo_SubjectListItem> marksInfoSubjectListItems) {
        this.marksInfoSubjectListItems = marksInfoSubjectListItems;
    }

    /**
     * Prints both lists one after the other, each wrapped in single quotes, and shows null for a
     * list the reply lacked.
     */
    @Override
    public String toString() {
        return "ResultGradeResponse{" +
                "SubjectInfo_ListItem = '" + subjectInfoListItems + '\'' +
                "MarksInfo_SubjectListItem = '" + marksInfoSubjectListItems + '\'' +
                "}";
    }
}
