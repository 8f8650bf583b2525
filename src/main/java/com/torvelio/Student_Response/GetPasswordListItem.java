package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

/**
 * One "password_info" item of set_password.php. REG_NO carries the status: "1" when the password
 * was sent by SMS, "3" when it is returned in PASSWORD.
 */
public class GetPasswordListItem {

	@SerializedName("REG_NO")
	private String regNo;

	@SerializedName("PASSWORD")
	private String password;

	public String getRegNo(){
		return regNo;
	}

	public String getPassword(){
		return password;
	}
}
