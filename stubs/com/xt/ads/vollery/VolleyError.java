// The SDK's Volley names, handed on to the Volley library (com.android.volley).
package com.xt.ads.vollery;

public class VolleyError extends com.android.volley.VolleyError {
	public VolleyError(Throwable cause) {
		super(cause);
	}
}
