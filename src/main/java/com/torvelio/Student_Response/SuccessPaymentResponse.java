/*
 * Gson fills the field from the response key; there is no setter, so only decoding sets it.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class SuccessPaymentResponse {
	@SerializedName("response")
	private Response response;

	public Response getResponse(){
		return response;
	}
}
