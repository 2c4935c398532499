// The SDK's Volley names, handed on to the Volley library (com.android.volley).
package com.xt.ads.vollery;

import com.android.volley.Cache;
import com.android.volley.Network;

public class RequestQueue extends com.android.volley.RequestQueue {
	public RequestQueue(Cache cache, Network network) {
		super(cache, network);
	}
}
