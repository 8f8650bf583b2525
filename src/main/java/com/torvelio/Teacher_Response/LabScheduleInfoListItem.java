/*
 * Holds one lab schedule entry parsed by Gson, where each field takes the JSON value under the
 * upper-case key named in its annotation. Every value arrives as a string, including the
 * identifier and the date, so nothing is parsed or checked here; the getters and setters only read
 * and write the fields.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class LabScheduleInfoListItem{

	/**
	 * Gson fills these fields by reflection from the annotated keys, so a field can be renamed
	 * freely while changing an annotation value breaks the mapping; a missing key leaves its field
	 * null.
	 */
	@SerializedName("REMARKS")
	private String REMARKS;

	@SerializedName("ST_NAME")
	private String ST_NAME;

	@SerializedName("PRINCIPAL_NAME")
	private String PRINCIPAL_NAME;

	@SerializedName("SECTION_NAME")
	private String SECTION_NAME;

	@SerializedName("LAB_ASST_NAME")
	private String LAB_ASST_NAME;

	@SerializedName("LAB_NAME")
	private String LAB_NAME;

	@SerializedName("LAB_ID")
	private String LAB_ID;

	/**
	 * Kept as raw text exactly as sent, so any date handling happens in the caller.
	 */
	@SerializedName("LAB_DATE")
	private String LAB_DATE;

	@SerializedName("CLASS_NAME")
	private String CLASS_NAME;

	public String getLAB_ID(){
		return LAB_ID;
	}

	public void setLAB_ID(String lAB_ID){
		this.LAB_ID = lAB_ID;
	}

	public String getLAB_NAME(){
		return LAB_NAME;
	}

	public void setLAB_NAME(String lAB_NAME){
		this.LAB_NAME = lAB_NAME;
	}

	public String getLAB_DATE(){
		return LAB_DATE;
	}

	public void setLAB_DATE(String lAB_DATE){
		this.LAB_DATE = lAB_DATE;
	}

	public String getCLASS_NAME(){
		return CLASS_NAME;
	}

	public void setCLASS_NAME(String cLASS_NAME){
		this.CLASS_NAME = cLASS_NAME;
	}

	public String getSECTION_NAME(){
		return SECTION_NAME;
	}

	public void setSECTION_NAME(String sECTION_NAME){
		this.SECTION_NAME = sECTION_NAME;
	}

	public String getLAB_ASST_NAME(){
		return LAB_ASST_NAME;
	}

	public void setLAB_ASST_NAME(String lAB_ASST_NAME){
		this.LAB_ASST_NAME = lAB_ASST_NAME;
	}

	public String getST_NAME(){
		return ST_NAME;
	}

	public void setST_NAME(String ST_NAME){
		this.ST_NAME = ST_NAME;
	}

	public String getPRINCIPAL_NAME(){
		return PRINCIPAL_NAME;
	}

	public void setPRINCIPAL_NAME(String PRINCIPAL_NAME){
		this.PRINCIPAL_NAME = PRINCIPAL_NAME;
	}

	public String getREMARKS(){
		return REMARKS;
	}

	public void setREMARKS(String REMARKS){
		this.REMARKS = REMARKS;
	}

	@Override
 	public String toString(){
		// Lists the fields in a different order from their declarations, and a null field prints
		// as the word null between the quotes.
		return 
			"LabScheduleInfoListItem{" +
			"LAB_ID = '" + LAB_ID + '\'' +
			",LAB_NAME = '" + LAB_NAME + '\'' +
			",LAB_DATE = '" + LAB_DATE + '\'' + 
			",CLASS_NAME = '" + CLASS_NAME + '\'' + 
			",SECTION_NAME = '" + SECTION_NAME + '\'' + 
			",LAB_ASST_NAME = '" + LAB_ASST_NAME + '\'' +
			",ST_NAME = '" + ST_NAME + '\'' +
			",PRINCIPAL_NAME = '" + PRINCIPAL_NAME + '\'' + 
			",REMARKS = '" + REMARKS + '\'' + 
			"}";
		}
}
