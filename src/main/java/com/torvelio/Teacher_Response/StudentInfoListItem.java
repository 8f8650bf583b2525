/*
 * One student record filled by Gson from upper-case JSON keys, with every value, including roll
 * and admission numbers, stored as a string. Setters only assign, getters only return the stored
 * field, and toString lists all nine fields.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class StudentInfoListItem{

	@SerializedName("REG_CODE")
	private String REG_CODE;

	@SerializedName("SNAME")
	private String SNAME;

	@SerializedName("ROLL_NO")
	private String ROLL_NO;

	/**
	 * Unlike its siblings this field has a camel-case name, yet the annotation still binds it to
	 * the "STUDENT_NAME" key, and its accessors keep the upper-case style.
	 */
	@SerializedName("STUDENT_NAME")
	private String studentName;

	@SerializedName("STATUS")
	private String STATUS;

	@SerializedName("ADMISSION_NO")
	private String ADMISSION_NO;

	@SerializedName("FNAME")
	private String FNAME;

	@SerializedName("LNAME")
	private String LNAME;

	@SerializedName("CLASS")
	private String CLASS;

	public String getREG_CODE(){
		return REG_CODE;
	}

	public void setREG_CODE(String rEG_CODE){
		this.REG_CODE = rEG_CODE;
	}

	public String getADMISSION_NO(){
		return ADMISSION_NO;
	}

	public void setADMISSION_NO(String aDMISSION_NO){
		this.ADMISSION_NO = aDMISSION_NO;
	}

	/**
	 * Returns the studentName field, so renaming that field means updating this getter, its setter
	 * and toString together.
	 */
	public String getSTUDENT_NAME(){
		return studentName;
	}

	public void setSTUDENT_NAME(String studentName){
		this.studentName = studentName;
	}

	public String getROLL_NO(){
		return ROLL_NO;
	}

	public void setROLL_NO(String rOLL_NO){
		this.ROLL_NO = rOLL_NO;
	}

	public String getSNAME(){
		return SNAME;
	}

	public void setSNAME(String sNAME){
		this.SNAME = sNAME;
	}
	public String getFNAME(){
		return FNAME;
	}

	public void setFNAME(String fNAME){
		this.FNAME = fNAME;
	}
	public String getLNAME(){
		return LNAME;
	}

	public void setLNAME(String lNAME){
		this.LNAME = lNAME;
	}

	public String getCLASS(){
		return CLASS;
	}

	public void setCLASS(String CLASS){
		this.CLASS = CLASS;
	}

	public String getSTATUS(){
		return STATUS;
	}

	public void setSTATUS(String STATUS){
		this.STATUS = STATUS;
	}

	/**
	 * Missing keys appear as the text null between the quotes, because string concatenation turns
	 * a null reference into "null".
	 */
	@Override
 	public String toString(){
		return 
			"StudentInfoListItem{" + 
			"REG_CODE = '" + REG_CODE + '\'' + 
			",ADMISSION_NO = '" + ADMISSION_NO + '\'' + 
			",STUDENT_NAME = '" + studentName + '\'' +
			",ROLL_NO = '" + ROLL_NO + '\'' +
			",SNAME = '" + SNAME + '\'' + 
			",FNAME = '" + FNAME + '\'' +
			",LNAME = '" + LNAME + '\'' +
			",CLASS = '" + CLASS + '\'' + 
			",STATUS = '" + STATUS + '\'' + 
			"}";
		}
}
