// The SDK's Volley names, handed on to the Volley library (com.android.volley).
package com.xt.ads.vollery.toolbox;

import com.xt.ads.vollery.Response;

import org.json.JSONArray;

public class JsonArrayRequest extends com.android.volley.toolbox.JsonArrayRequest {
	public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
	}
}
