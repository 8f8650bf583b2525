package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

/**
 * The inner object of SuccessPaymentResponse: {"response": {"success": "1"}}. No setter; Gson fills it.
 */
public class Response {

	@SerializedName("success")
	private String success;

	public String getSuccess(){
		return success;
	}
}
