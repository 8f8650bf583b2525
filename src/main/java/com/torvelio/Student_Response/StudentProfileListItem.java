/*
 * Holds one student profile record as Gson decodes it from JSON. Each private String field is
 * filled from the upper-case key named in its @SerializedName annotation, and the getters and
 * setters only read or replace that field. Gson writes the fields directly by reflection, so
 * decoding does not go through the setters. A key missing from the JSON leaves its field null, and
 * every value stays a raw String with no parsing or checks. StudentProfileResponse holds a list of
 * these items.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class StudentProfileListItem {
	/**
	 * The annotation value, not the Java name, must match the JSON key exactly, including case;
	 * renaming the field is harmless, but changing the string breaks the mapping.
	 */
	@SerializedName("ADMISSION_NO")
	private String ADMISSION_NO;

	public String getADMISSION_NO(){
		return ADMISSION_NO;
	}

	public void setADMISSION_NO(String value){
       this.ADMISSION_NO = value;
	}

	@SerializedName("NAME")
	private String NAME;

	public String getNAME(){
		return NAME;
	}

	public void setNAME(String value){
       this.NAME = value;
	}

	@SerializedName("PHOTO")
	private String PHOTO;

	public String getPHOTO(){
		return PHOTO;
	}

	public void setPHOTO(String value){
       this.PHOTO = value;
	}

	@SerializedName("ROLL_NO")
	private String ROLL_NO;

	public String getROLL_NO(){
		return ROLL_NO;
	}

	public void setROLL_NO(String value){
       this.ROLL_NO = value;
	}

	@SerializedName("FATHER_NAME")
	private String FATHER_NAME;

	public String getFATHER_NAME(){
		return FATHER_NAME;
	}

	public void setFATHER_NAME(String value){
       this.FATHER_NAME = value;
	}

	@SerializedName("MOTHER_NAME")
	private String MOTHER_NAME;

	public String getMOTHER_NAME(){
		return MOTHER_NAME;
	}

	public void setMOTHER_NAME(String value){
       this.MOTHER_NAME = value;
	}

	/**
	 * DOB is kept as whatever text the server sends; no date format is checked or parsed here.
	 */
	@SerializedName("DOB")
	private String DOB;

	public String getDOB(){
		return DOB;
	}

	public void setDOB(String value){
       this.DOB = value;
	}

	@SerializedName("GENDER")
	private String GENDER;

	public String getGENDER()
	{
		return GENDER;
	}

	public void setGENDER(String value){
       this.GENDER = value;
	}

	@SerializedName("ADDRESS")
	private String ADDRESS;

	public String getADDRESS(){
		return ADDRESS;
	}

	public void setADDRESS(String value){
       this.ADDRESS = value;
	}

	@SerializedName("MOBILE_NO")
	private String MOBILE_NO;

	public String getMOBILE_NO(){
		return MOBILE_NO;
	}

	public void setMOBILE_NO(String value){
       this.MOBILE_NO = value;
	}

	@SerializedName("HOUSE_NAME")
	private String HOUSE_NAME;

	public String getHOUSE_NAME(){
		return HOUSE_NAME;
	}

	public void setHOUSE_NAME(String value){
       this.HOUSE_NAME = value;
	}

	@SerializedName("CLASS")
	private String CLASS;

	public String getCLASS(){
		return CLASS;
	}

	public void setCLASS(String value){
       this.CLASS = value;
	}

	@SerializedName("STREAM")
	private String STREAM;

	public String getSTREAM(){
		return STREAM;
	}

	public void setSTREAM(String value){
       this.STREAM = value;
	}

	/**
	 * Builds a one-line debug string by concatenating each field in turn; a null field prints as
	 * the text null rather than throwing.
	 */
	@Override
	public String toString() {
		return "TimeTableListItem{" +
				"ADMISSION_NO = '" + ADMISSION_NO + '\'' +
				",NAME = '" + NAME + '\'' +
				",PHOTO = '" + PHOTO + '\'' +
				",ROLL_NO = '" + ROLL_NO + '\'' +
				",FATHER_NAME = '" + FATHER_NAME + '\'' +
				"MOTHER_NAME = '" + MOTHER_NAME + '\'' +
				",DOB = '" + DOB + '\'' +
				",GENDER = '" + GENDER + '\'' +
				",ADDRESS = '" + ADDRESS + '\'' +
				"MOBILE_NO = '" + MOBILE_NO + '\'' +
				",HOUSE_NAME = '" + HOUSE_NAME + '\'' +
				",CLASS = '" + CLASS + '\'' +
				",STREAM = '" + STREAM + '\'' +
				"}";
	}
}
