/*
 * Controller that downloads two JSON app feeds and keeps, in two static lists, the entries whose
 * target package is not installed. It then launches Dialog_Enter to show them. start queues both
 * feed requests. Each response refills its own list and saves the raw JSON through DataStore; if
 * that feed's flag is on, it posts the list to a Handler that prefetches the first app's image to
 * disk. showDialog refills empty lists from the saved JSON before launching, and stop cancels this
 * instance's requests and drops the caches and lists.
 */
package com.xt.ads.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xt.ads.game.bean.App;
import com.xt.ads.game.util.DataStore;
import com.xt.ads.game.util.DisplayCache;
import com.xt.ads.game.util.MemoryCache;
import com.xt.ads.game.util.PackageUtil;
import com.xt.ads.vollery.Response;
import com.xt.ads.vollery.VolleyError;
import com.xt.ads.vollery.toolbox.ImageLoader;
import com.xt.ads.vollery.toolbox.ImageRequest;
import com.xt.ads.vollery.toolbox.JsonArrayRequest;
import com.xt.ads.vollery.toolbox.Volley;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class XTAD extends XTAD_AB {
	/**
	 * Disk cache on and memory cache off by default; these two flags decide where imageCache reads
	 * and writes.
	 */
	protected boolean isCacheDisplay = true;
	protected boolean isCacheMemory = false;
	private boolean isDownNewAtStart = true;
	private boolean isDownAllAtStart = false;
	private final static String TAG = "XTAD";
	private final static String NEW_TAG = "new";
	private final static String ALL_TAG = "all";
	/**
	 * Static so Dialog_Enter can read them. After stop sets them to null, showDialog cannot refill
	 * them, and the dialog finishes at once.
	 */
	public static ArrayList<App> apps_new;
	public static ArrayList<App> apps_all;
	private MemoryCache cache;
	private DisplayCache displayCache;

	public XTAD(Context context, String url_new, String url_all) {
		URL_NEW = url_new;
		URL_ALL = url_all;

		mContext = context;
		displayCache = new DisplayCache();
		mRequestQueue = Volley.newRequestQueue(mContext);
		// Field initialisers run before this constructor body, so imageCache is already set when
		// handed to the loader.
		imageLoader = new ImageLoader(mRequestQueue, imageCache);
		cache = new MemoryCache();
		apps_new = new ArrayList<App>();
		apps_all = new ArrayList<App>();
	}

	@Override
	public void start() {
		getJsonString(URL_NEW, NEW_TAG);
		getJsonString(URL_ALL, ALL_TAG);
	}

	@Override
	public void stop() {
		if (mRequestQueue != null)
			mRequestQueue.cancelAll(this);
		if (cache != null) {
			cache.clearCache();
			cache = null;
		}
		if (displayCache != null)
			displayCache.destory();

		if (apps_new != null) {
			apps_new = null;
		}
		if (apps_all != null) {
			apps_all = null;
		}
	}

	private void getJsonString(final String url, final String tag) {
		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				Log.i(TAG, "--getJsonString--Success--" + response.toString());

				try {
					Gson gson = new Gson();
					// The tag picks which list and which stored JSON this response updates. The
					// list is cleared first, so a repeated start replaces entries instead of
					// appending.
					if (tag.equals(NEW_TAG)) {

						apps_new.clear();
						filterPack(response.toString(), apps_new);

						Log.i(TAG, NEW_TAG + " Apps_new:" + gson.toJson(apps_new));
						DataStore.storeNewJsonString(mContext, response.toString());
						if (isDownNewAtStart) {
							// The Handler is bound to the looper of the thread that built this
							// object, and the prefetch of the list's first image starts there.
							mHandler.obtainMessage(0, apps_new).sendToTarget();
						}

					}
					if (tag.equals(ALL_TAG)) {
						apps_all.clear();
						filterPack(response.toString(), apps_all);

						DataStore.storeAllJsonString(mContext, response.toString());
						if (isDownAllAtStart) {
							mHandler.obtainMessage(0, apps_all).sendToTarget();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i(TAG, url + "----getJsonString--error-----" + error.toString());
			}
		});

		jsonArrayRequest.setTag(this);
		mRequestQueue.add(jsonArrayRequest);
		mRequestQueue.start();
	}

	private ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {
		@Override
		public Bitmap getBitmap(String url) {

			// The loader's keys carry #W0#H0 for an unbounded size. Stripping it makes the key the
			// plain URL, the same key the prefetch writes and Dialog_Enter reads.
			url = url.replace("#W0#H0", "").trim();
			Bitmap bitmap = null;
			// Memory is checked first. A disk hit is copied into memory only when memory caching
			// is on.
			if (isCacheMemory) {
				synchronized (cache) {
					bitmap = cache.getBitmapFromMemory(url);
					if (bitmap != null) {
						return bitmap;
					}
				}
			}
			if (isCacheDisplay) {
				synchronized (displayCache) {
					bitmap = displayCache.getBitmapFromDisk(url);
					if (isCacheMemory && bitmap != null) {
						cache.cacheBitmapToMemory(url, bitmap);
					}
				}
			}

			return bitmap;
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			url = url.replace("#W0#H0", "").trim();
			Log.i(TAG, "-putBitmap-url=" + url);
			if (isCacheMemory) {
				cache.cacheBitmapToMemory(url, bitmap);
			}
			if (isCacheDisplay) {
				if (!displayCache.checkFileExist(url)) {
					displayCache.cacheBitmapToDisk(url, bitmap);
				}
			}
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final ArrayList<App> apps = (ArrayList<App>) msg.obj;

			if (apps != null && apps.size() != 0) {
				final App app = apps.get(0);

				// An image already on disk reports completion at once, with no request.
				if (displayCache.checkFileExist(app.getImg())) {
					if (resultForDown != null)
						resultForDown.loadFinsh();
				} else {

					ImageRequest imageRequest = new ImageRequest(app.getImg(), new Response.Listener<Bitmap>() {
						@Override
						public void onResponse(Bitmap response) {

							Log.i(TAG, response + "--onResponse---" + app.getImg());
							if (isCacheDisplay) {
								// The listener is told the image finished even when disk caching
								// is off and nothing was written.
								displayCache.cacheBitmapToDisk(app.getImg(), response);
							}
							if (resultForDown != null)
								resultForDown.loadFinsh();
						}
					}, 0, 0, null, null);
					imageRequest.setTag(XTAD.this);
					mRequestQueue.add(imageRequest);
					mRequestQueue.start();
				}

			}
		}
	};

	private resultForDown resultForDown;

	public resultForDown getResultForDown() {
		return resultForDown;
	}

	public void setResultForDown(resultForDown resultForDown) {
		this.resultForDown = resultForDown;
	}

	public interface resultForDown {
		void loadFinsh();
	}

	@Override
	public void showDialog() {
		// Empty lists are refilled from the JSON that a feed response last saved.
		if (apps_new == null || apps_new.size() == 0) {
			String s = DataStore.getNewJsonString(mContext);
			if (apps_new != null) {
				apps_new.clear();
				filterPack(s, apps_new);
			}
		}
		if (apps_all == null || apps_all.size() == 0) {
			String s = DataStore.getAllJsonString(mContext);
			if (apps_all != null) {
				apps_all.clear();
				filterPack(s, apps_all);
			}
		}
		Intent intent = new Intent(mContext, Dialog_Enter.class);
		mContext.startActivity(intent);
	}

	/**
	 * Parses a JSON array of App and appends to apps_, without clearing it first, each entry whose
	 * package is not one of the two excluded names and not installed. A URL such as
	 * ...?id=com.game.x gives com.game.x; a URL with no = gives the whole URL. Any exception, such
	 * as a null URL, is printed and ends the loop, keeping the entries already added.
	 */
	public void filterPack(String jsonString, ArrayList<App> apps_) {
		Gson gson = new Gson();
		try {
			ArrayList<App> appsT = gson.fromJson(jsonString, new TypeToken<List<App>>() {
			}.getType());

			if (appsT != null) {
				Iterator<App> iterator = appsT.iterator();
				while (iterator.hasNext()) {
					App app = iterator.next();
					String url = app.getUrl();
					// package name is the last query value of the app url
					String pkg = url.substring(url.lastIndexOf("=") + 1, url.length());
					Log.i(TAG, pkg);

					if (!pkg.equals("com.do.Captain") && !pkg.equals("a.x.c") && !PackageUtil.checkPackageExit(mContext, pkg)) {
						Log.i(TAG, "addPackage:" + pkg);
						apps_.add(app);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isCacheDisplay() {
		return isCacheDisplay;
	}

	public void setCacheDisplay(boolean isCacheDisplay) {
		this.isCacheDisplay = isCacheDisplay;
	}

	public boolean isCacheMemory() {
		return isCacheMemory;
	}

	public void setCacheMemory(boolean isCacheMemory) {
		this.isCacheMemory = isCacheMemory;
	}

	public boolean isDownNewAtStart() {
		return isDownNewAtStart;
	}

	public void setDownNewAtStart(boolean isDownNewAtStart) {
		this.isDownNewAtStart = isDownNewAtStart;
	}

	public boolean isDownAllAtStart() {
		return isDownAllAtStart;
	}

	public void setDownAllAtStart(boolean isDownAllAtStart) {
		this.isDownAllAtStart = isDownAllAtStart;
	}

	public ArrayList<App> getApps_new() {
		return apps_new;
	}

	/**
	 * Assigns the static field, so the list changes for every instance and for Dialog_Enter.
	 */
	public void setApps_new(ArrayList<App> apps_new) {
		XTAD.apps_new = apps_new;
	}

	public ArrayList<App> getApps_all() {
		return apps_all;
	}

	public void setApps_all(ArrayList<App> apps_all) {
		XTAD.apps_all = apps_all;
	}

}
