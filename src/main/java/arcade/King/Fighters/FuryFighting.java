/*
 * Runs the Cocos2d-x game activity and serves the native game's menu, pause, win, lose and quit
 * events with interstitial ads, an XTAD dialog, and rate, share and exit dialogs. onCreate stores
 * the activity in the static instance, opens the preferences and builds the first interstitial,
 * and every other method then reaches shared state through instance. Public entry methods post
 * their work with runOnUiThread so dialogs and ads are built on the UI thread. A rating flag in
 * SharedPreferences, set by Rate, decides between the rate and share paths at game over and at
 * exit.
 */
package arcade.King.Fighters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.xt.ads.game.XTAD;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FuryFighting extends Cocos2dxActivity {
	public static final String SHARED_MAIN = "main";
	public static final String SHARED_MAIN_XML = "main.xml";
	public static final String KEY_IF_RATING = "rating";
	/**
	 * Set in onCreate and read by every helper, so any call made before onCreate fails on null.
	 */
	public static FuryFighting instance=null;
	public static SharedPreferences mSharedPreferences = null;
	/**
	 * Static, so once the XTAD download has reported finished it stays true for the life of the
	 * process.
	 */
	private static boolean xtads_flag=false;
	public XTAD xtad;
	String jfnew = "http://ads.example/api/a.php?cid=007018",// 启动下载


	jfall = "http://ads.example/api/a.php?cid=007018";//详情界面互推
	
	public InterstitialAd mInterstitial01, mInterstitial02,mInterstitial_video,mVideo;//广告声明
	public Message message;
	/**
	 * Cycles through 0, 1 and 2 in Ads_count to space out the rating prompt among ads.
	 */
	public int gameovercount=0;//----------记录结束菜单点击按钮次数
	public int gameovercount2=0;
	public int gameovercount3=0;
	public int xtadsshowscount=0;
	
	static {
		// Loads the native game library when the class is initialised, before any activity method
		// runs.
		System.loadLibrary("cocos2dcpp");

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		instance=this;
		// The file name matches SHARED_MAIN, not SHARED_MAIN_XML.
		mSharedPreferences=getSharedPreferences(SHARED_MAIN, MODE_PRIVATE); //初始化SharedPreferences 
		// Because onCreate runs on the UI thread, runOnUiThread runs initial_ads01 at once, so
		// mInterstitial01 exists before onCreate returns.
		instance.inits_ads();//启动前广告初始化
		this.xtad = new XTAD(this, jfnew, jfnew);
		xtad.setDownAllAtStart(false);//设置是否直接下载数据
		// The callback only raises xtads_flag, and showxtads reads that flag to choose the XTAD
		// dialog over an interstitial.
		xtad.setResultForDown(new XTAD.resultForDown() {//下载监听						
		public void loadFinsh() {
			xtads_flag=true;
			}
		});
		xtad.start();
	}



	
	 @Override
	 public void onResume() {	
	  super.onResume();
	  // 统计分析
	  MobclickAgent.onResume(this); 
	 }
	 @Override
	 public void onPause() {
	  super.onPause();
	  MobclickAgent.onPause(this);
	 }



	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// 8-bit stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	public void showallads() {	
		// When called from the UI thread the runnable runs inline and its exceptions land here,
		// but when posted from another thread they are not caught by this block.
		try {
			 runOnUiThread(new Runnable() {
			  public void run() {
				  instance.Ads_count();
			  }
			 });	
		} catch (Exception e) {
			Log.e("ExitUI", "error", e);
			}
	}
	public void showxtadsUI() {
		try {
			 runOnUiThread(new Runnable() {
			  public void run() {	
				  instance.showxtads();
			  }
			 });	
		} catch (Exception e) {
			Log.e("ExitUI", "error", e);
			}
	}
	public void showxtads() {	
		// Until XTAD reports its data loaded, the menu shows an interstitial instead, and shows
		// nothing if that is not loaded either.
		if(xtads_flag)
		{
			instance.xtad.showDialog();
		} else {
			instance.showadmob();
		}
	}
	public void showadmobAds() {
		try {
			runOnUiThread(new Runnable() {
				public void run() {
					instance.showadmob();
				}
			});
		} catch (Exception e) {
			Log.e("ExitUI", "error", e);
		}
	}

	public void inits_ads() {
		try {
			runOnUiThread(new Runnable() {
				public void run() {
					initial_ads01();
				}
			});
		} catch (Exception e) {
			Log.e("ExitUI", "error", e);
		}
	}

	public void Ads_count() {
		// Example: calls one and two show an interstitial and raise the count to 1 and 2, and call
		// three prompts for a rating and resets it to 0. Any value outside 0 to 2 matches no
		// branch and is left unchanged.
		if (instance.gameovercount == 0) {
			instance.showadmob();
			instance.gameovercount++;
			
			} else if(instance.gameovercount == 1) {
			instance.showadmob();
			instance.gameovercount++;
			}else if(instance.gameovercount == 2) {
			instance.GameoverRate();
			instance.gameovercount = 0;
			}
	}
	public void showadmob() {
		// Nothing is shown if the ad has not finished loading.
		if (instance.mInterstitial01.isLoaded()) {
			instance.mInterstitial01.show();
			// Replaces the field with a fresh ad that starts loading at once.
			instance.initial_ads01();
			}
	
	}

	public void initial_ads01() {
		instance.mInterstitial01 = new InterstitialAd(this);
		instance.mInterstitial01.setAdUnitId("YOUR_AD_UNIT_ID");// ad unit id
		instance.mInterstitial01.loadAd(new AdRequest.Builder().build());
		// onAdClosed reloads whatever object the field holds when it fires, which after showadmob
		// is the newly created ad rather than the one that was closed.
		instance.mInterstitial01.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
				instance.mInterstitial01.loadAd(new AdRequest.Builder().build());
		
				}

			public void onAdFailedToLoad(int errorCode) {
			}
		});
	}


	// Rate & share 跳转界面
	public void gamerates() {
		try {
			 runOnUiThread(new Runnable() {
			  public void run() {	
				  instance.RateDialog();
			  }
			 });	
		} catch (Exception e) {
			Log.e("ExitUI", "error", e);
			}
	}
	public void GameoverRate() {

		// Defaults to false, so the rating prompt appears until Rate has run once; after that this
		// step shows an ad.
		boolean rateing = mSharedPreferences.getBoolean(FuryFighting.KEY_IF_RATING, false);
		if (rateing) {
            instance.showadmob();
		} else {
			instance.RateDialog();
		}
	}
	public void gameoverEXIT() {
		boolean rateing = mSharedPreferences.getBoolean(FuryFighting.KEY_IF_RATING, false);
		// Players who have rated get the share dialog at exit, and the others get the rating
		// dialog.
		if (rateing) {
            instance.ShareDialog_exit();
		} else {
			instance.RateDialog_exit();
		}
	}


	public void RateDialog(){//AlertDialog提示 dlg
		   AlertDialog.Builder builder= new AlertDialog.Builder(instance); 
                builder.setTitle("Rate");
                builder.setIcon(R.drawable.five_star);
                builder.setMessage("If you like this game, Could you give it ★★★★★ !?"+"  thanks!");
                // "Later" sits on the positive button and only dismisses, while the store is
                // opened from the negative "Rate" button.
                builder.setPositiveButton("Later", new DialogInterface.OnClickListener() { 
                    public void onClick(DialogInterface dialog, int whichButton) { 
                        // 点击“暂不评分”后的操作 
                        dialog.dismiss();
                    } 
                }); 
                builder.setNegativeButton("Rate", new DialogInterface.OnClickListener() { 
                    public void onClick(DialogInterface dialog, int whichButton) { 
                    	instance.Rate();
                    } 
                }); 
                builder.create().show(); 
            }

	public void ShareDialog() {
	new AlertDialog.Builder(instance)
	.setTitle("Share Game")
	.setMessage("If this you like this game,please share it to your friends,thanks!")
	.setPositiveButton("Later", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	}
	})
	.setNegativeButton("Share", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int which) {
	share_game();
	}
	}).create().show();

	}

	public void RateDialog_exit() {//AlertDialog提示 dlg
		   AlertDialog.Builder builder= new AlertDialog.Builder(instance); 
               builder.setTitle("★★★★★");
               builder.setMessage("If you like this game, Could you please rating it!?"+"  thanks!");
             builder.setPositiveButton("Later", new DialogInterface.OnClickListener() { 
                 public void onClick(DialogInterface dialog, int whichButton) { 
                     // 点击“暂不评分”后的操作 
                	 instance.finish();
                     System.exit(0);
                 } 
             }); 
             builder.setNegativeButton("Rate", new DialogInterface.OnClickListener() { 
                 public void onClick(DialogInterface dialog, int whichButton) { 
                 	instance.Rate();
                 } 
             }); 
             builder.create().show(); 
         }

public void ShareDialog_exit() {
	//AlertDialog提示 dlg
        new AlertDialog.Builder(instance).setTitle("Exit Tips!")
                .setMessage("If this you like this game,please share it to your friends,thanks!")
                .setPositiveButton("Quit Game", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击“ 退出 ”后的操作
                    	instance.finish();
        				System.exit(0);
                    }
                })
                .setNegativeButton("Share Game", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	share_game();
                    }
                }).create().show();
     
    }




	public void Rate() {

		// The flag is written before the store is opened, so it stays true even when no store app
		// is found. commit writes it synchronously.
		SharedPreferences.Editor editor01 = mSharedPreferences.edit();
		editor01.putBoolean(FuryFighting.KEY_IF_RATING, true);
		editor01.commit();
		// Opens this app's store page using its own package name.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(it);
		} catch (ActivityNotFoundException e) {
			Log.e("ExitUI", "error", e);
		}
	}

	public void share_game() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Invite Friends");
		// The message carries a store web link built from the package name, so it can be opened
		// without a store app.
		intent.putExtra(Intent.EXTRA_TEXT,
				"Amazing Fighting Game,Get it on Google Play" + "\n"
						+ "https://play.google.com/store/apps/details?id="
						+ getPackageName());
		// Shows a chooser titled with the activity title, so the user picks which app sends the
		// text.
		startActivity(Intent.createChooser(intent, this.getTitle()));
	}

	public void MoreGames() {
		// Opens a store search by publisher, and a missing store app is only logged.
		Uri uri = Uri.parse("market://search?q=pub:ExamplePublisher");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(it);
		} catch (ActivityNotFoundException e) {
			Log.e("ExitUI", "error", e);
		}
	}
	public void gamemores() {	
		try {
			 runOnUiThread(new Runnable() {
			  public void run() {
				  instance.MoreGames();
			  }
			 });		
		} catch (Exception e) {
			Log.e("ExitUI", "error", e);
			}
	   }
	public void game_exits() {	
		try {
			 runOnUiThread(new Runnable() {
			  public void run() {
				  // Posts the exit flow, which chooses between the share and rate exit dialogs by
				  // the rating flag.
				  instance.gameoverEXIT();
			  }
			 });	
		} catch (Exception e) {
			Log.e("ExitUI", "error", e);
			}
	}
	
	public void test() {	
		try {
			 runOnUiThread(new Runnable() {
			  public void run() {
				  // Shows a short toast using the application context.
				  Toast.makeText(instance.getApplicationContext(), "2222222222222", Toast.LENGTH_SHORT).show();
			  }
			 });	
		} catch (Exception e) {
			Log.e("ExitUI", "error", e);
			}
	}

	}
