/*
 * Holds one attendance row decoded by Gson: a registration code, a date, an admission number, a
 * name and two status strings from the P_STATUS and A_STATUS keys. All values are raw Strings, and
 * nothing here relates the two status fields or checks their values.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class AttendanceInfoListItem {
	@SerializedName("REG_CODE")
	private String REG_CODE;
	@SerializedName("DATE")
	private String DATE;
	public String getDATE() {
		return DATE;
	}

	public void setDATE(String DATE) {
		this.DATE = DATE;
	}

	public String getREG_CODE() {
		return REG_CODE;
	}

	public void setREG_CODE(String REG_CODE) {
		this.REG_CODE = REG_CODE;
	}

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

	@SerializedName("P_STATUS")
	private String P_STATUS;

	public String getP_STATUS(){
		return P_STATUS;
	}

	public void setP_STATUS(String value){
       this.P_STATUS = value;
	}

	@SerializedName("A_STATUS")
	private String A_STATUS;

	public String getA_STATUS(){
		return A_STATUS;
	}

	public void setA_STATUS(String value){
       this.A_STATUS = value;
	}

	/**
	 * The debug string covers REG_CODE, ADMISSION_NO, NAME and both status fields; DATE does not
	 * appear in it.
	 */
	@Override
	public String toString() {
		return "AttendanceInfoListItem{" +
				"REG_CODE = '" + REG_CODE + '\'' +
				",ADMISSION_NO = '" + ADMISSION_NO + '\'' +
				",NAME = '" + NAME + '\'' +
				",P_STATUS = '" + P_STATUS + '\'' +
				",A_STATUS = '" + A_STATUS + '\'' +
				"}";
	}
}
