/*
 * Holds one row of the grade list: a subject name and the grade text shown beside it.
 */
package com.torvelio;

public class ExamResultitem {
	
	private String subjectname;
	private String grade;
	public String getsubjectname() {
		return subjectname;
	}
	public void setsubjectname(String subjectname) {
		this.subjectname = subjectname;
	}
	public String getgrade() {
		return grade;
	}
	public void setgrade(String grade) {
		this.grade = grade;
	}
	
}
