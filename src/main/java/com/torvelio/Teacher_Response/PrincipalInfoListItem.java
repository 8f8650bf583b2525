/*
 * One principal entry from a Gson-parsed reply, pairing the "USER_ID" and "USER_NAME" values, both
 * kept as strings, with a getter and setter for each.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class PrincipalInfoListItem{

	@SerializedName("USER_NAME")
	private String USER_NAME;

	@SerializedName("USER_ID")
	private String USER_ID;

	public String getUSER_ID(){
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID){
		this.USER_ID = uSER_ID;
	}

	public String getUSER_NAME(){
		return USER_NAME;
	}

	public void setUSER_NAME(String uSER_NAME){
		this.USER_NAME = uSER_NAME;
	}

	/**
	 * Prints the identifier before the name, the reverse of the declaration order.
	 */
	@Override
 	public String toString(){
		return 
			"PrincipalInfoListItem{" + 
			"USER_ID = '" + USER_ID + '\'' + 
			",USER_NAME = '" + USER_NAME + '\'' + 
			"}";
		}
}
