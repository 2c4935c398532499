// The SDK's Volley names, handed on to the Volley library (com.android.volley).
package com.xt.ads.vollery;

public class Response {
	public interface Listener<T> extends com.android.volley.Response.Listener<T> {
	}

	public interface ErrorListener extends com.android.volley.Response.ErrorListener {
		void onErrorResponse(VolleyError error);

		@Override
		default void onErrorResponse(com.android.volley.VolleyError error) {
			onErrorResponse(new VolleyError(error));
		}
	}
}
