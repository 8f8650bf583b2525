/*
 * Holds one lab record parsed by Gson, keeping the ST_NAME, LAB_NAME and REMARKS values as plain
 * strings exposed through getters and setters.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class PracticalListListItem {
	@SerializedName("ST_NAME")
	private String ST_NAME;

	@SerializedName("LAB_NAME")
	private String LAB_NAME;

	@SerializedName("REMARKS")
	private String REMARKS;

	public String getST_NAME() {
		return ST_NAME;
	}

	public void setST_NAME(String value) {
		this.ST_NAME = value;
	}

	public String getLAB_NAME() {
		return LAB_NAME;
	}

	public void setLAB_NAME(String value) {
		this.LAB_NAME = value;
	}

	public String getREMARKS() {
		return REMARKS;
	}

	public void setREMARKS(String value) {
		this.REMARKS = value;
	}

	/**
	 * Produces text such as PracticalListListItem{ST_NAME = 'a',LAB_NAME = 'b',REMARKS = 'null'}
	 * when no remark was sent.
	 */
	@Override
	public String toString() {
		return "PracticalListListItem{" +
				"ST_NAME = '" + ST_NAME + '\'' +
				",LAB_NAME = '" + LAB_NAME + '\'' +
				",REMARKS = '" + REMARKS + '\'' +
				"}";
	}
}
