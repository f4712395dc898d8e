/*
 * Hosts the game as a full-screen activity that keeps the screen on. It gives Ads the WebView user
 * agent and the device ID, and reads the advertising ID on a background thread. It keeps the
 * highest level reached in private preferences, loading it in onCreate and onResume and saving it
 * in onPause and before exit. The back key moves the state flags shared with Menu_Page,
 * Option_Page, GameCanvas and LevelCompleted back one screen and asks for confirmation before
 * closing from the main menu. The ads timer starts in onResume and stops in onPause.
 */
package ci.teddyhidenseek;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import utility.Ads;
import utility.Defaultdata;

public class TeddyActivity extends Activity  {

	/**
	 * Both are loaded from the same saved key; saveState stores whichever is larger.
	 */
	public static int currentLevel = 0,MainLevel = 1;

	AudioManager audio;
	WebView mwebView;
	private String UserAgent;

	Ads objAds = Ads.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_teddy);

		mwebView = (WebView) findViewById(R.id.webView1);
		// The user agent is read from the WebView declared in the activity_teddy layout.
		UserAgent = mwebView.getSettings().getUserAgentString();
		Ads.AppUserAgent = UserAgent;

		TelephonyManager telephonyManager = (TelephonyManager)  getSystemService(Context.TELEPHONY_SERVICE);
		Ads.IMEI = telephonyManager.getDeviceId();

		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		getState();
		setContentView(R.layout.activity_teddy);

		try{  
			getIdThread();
		}catch(IllegalStateException e){  
			e.printStackTrace();  
		}  		
	}

	public void getIdThread(){
		try{
			// getAdvertisingIdInfo is a blocking call, so it runs here off the main thread. If it
			// throws, adInfo stays null, getId then throws, that exception is caught, and Ads.gaid
			// keeps its previous value.
			Thread t = new Thread(new Runnable() {			
				@Override
				public void run() {
					synchronized (this) {
						AdvertisingIdClient.Info adInfo = null;
						try {
							adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getBaseContext());
						} catch (IllegalStateException e) {

							e.printStackTrace();
						} catch (GooglePlayServicesRepairableException e) {

							e.printStackTrace();
						} catch (IOException e) {

						} catch (GooglePlayServicesNotAvailableException e) {

						}
						try {
							Ads.gaid = adInfo.getId();
						} catch(Exception e){

						}
					}

				}
			});
			t.start();
		} catch(Exception e){

		}
	}

	/**
	 * The level is stored as a string and parsed, so a saved "5" sets both fields to 5; if the key
	 * is absent, both keep their current values.
	 */
	public void getState(){
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		if (pref.contains("currentLevel")){
			MainLevel = Integer.parseInt(pref.getString("currentLevel", null));
			currentLevel = Integer.parseInt(pref.getString("currentLevel", null));
		}
	}

	public void saveState(){
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor ed = pref.edit();
		// With currentLevel 7 and MainLevel 5 this stores "7"; with 3 and 5, or with equal values,
		// it stores MainLevel.
		if (currentLevel > MainLevel){
			ed.putString("currentLevel", String.valueOf(currentLevel));
			ed.commit();
		}else{
			ed.putString("currentLevel", String.valueOf(MainLevel));
			ed.commit();
		}		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through onBackPressed, and volume keys change the music stream. Returning true
		// consumes every key, including ones not handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK ) { 
			onBackPressed();
		}else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		}else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		}
		return true;

	}

	@Override
	public void onBackPressed() {
		// Only the first matching branch runs, from the innermost screen outward: the difficulty
		// screen returns to the menu. A chosen difficulty returns to the difficulty screen unless
		// the level has finished as "completed" or "fail". Arcade selection returns to the menu,
		// and an arcade game returns to the menu with its counters and results cleared. The main
		// menu asks before closing, and any other screen returns to the menu.
		if (Menu_Page.isNormal) {
			Menu_Page.isNormal = false;
			GameCanvas.menu = true;
			GameCanvas.isDrawable = false;
			GameCanvas.inCounter = 0;

		} else if (Option_Page.isEasy || Option_Page.isMedium
				|| Option_Page.isDifficult || Option_Page.isExpert) {							
			if (LevelCompleted.normalCheck.equals("completed")
					|| LevelCompleted.normalCheck.equals("fail")) {
			} else {
				Menu_Page.isNormal = true;
				Option_Page.isEasy = false;
				Option_Page.isMedium = false;
				Option_Page.isDifficult = false;
				Option_Page.isExpert = false;
				GameCanvas.initialCounter = 0;
				
			}			

		} else if (Menu_Page.isArcade) {
			GameCanvas.menu = true;
			Menu_Page.isArcade = false;
		}else if (GameCanvas.isArcadeGame) {
			GameCanvas.menu = true;
			LevelCompleted.isComplete =false;
			LevelCompleted.isFail =false;
			GameCanvas.isArcadeGame = false;
			GameCanvas.resultCounter = 0;
			GameCanvas.gameArrayCounter = 0;
			GameCanvas.systemTimeCounter = 0; 
			GameCanvas.inCounter = 0;
			GameCanvas.isDrawable = false;		
			GameCanvas.time3=0;
			
		} else if (GameCanvas.menu) {

			AlertDialog.Builder bl = new AlertDialog.Builder(TeddyActivity.this);
			bl.setTitle("Close Application");
			bl.setCancelable(false);
			bl.setMessage("Do You Really Want To Close ");
			bl.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The level is saved first so progress survives the process exit.
					saveState();
					System.exit(0);
					objAds.stopTimer();
				}
			});
			bl.setNeutralButton("Rate It",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {
							saveState();
							Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(Defaultdata.RateUrl));
							startActivity(myIntent);
							System.exit(0);
						}
					});

			bl.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					});
			AlertDialog al = bl.create();
			al.show();
		} else {
			Menu_Page.isInfo = true;
			Menu_Page.isInfo = false;
			GameCanvas.menu = true;
		}
		// Runs after every branch, even while the close dialog is open, because show returns at
		// once.
		GameCanvas.inCounter = 0;
		GameCanvas.resultCounter = 0;
		GameCanvas.initialCounter = 0;				
		GameCanvas.speed = 0;
		Option_Page.isEffect = false;
		GameCanvas.arcadeCounter=0;
		GameCanvas.clickCounter=0;
		GameCanvas.progressX =0;
		GameCanvas.progressTime =0;
		GameCanvas.systemTime1=0;
		GameCanvas.systemTime2=0; 
		GameCanvas.systemTimeCounter=0;  
		GameCanvas.isArcadeCounter =0;
		GameCanvas.pickCounter =0;
		GameCanvas.arcadeObjCounter =0;
		GameCanvas.compareCounter =0;
		LevelCompleted.normalCheck = "";		
		
	}


	@Override
	protected void onResume() {
		super.onResume();
		objAds.startTimer();
		// onPause sets isPause and records the pause time, so this reload runs only while
		// GameCanvas.isPause is false.
		if (!GameCanvas.isPause){
			getState();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		objAds.stopTimer();
		saveState();
		GameCanvas.time1 = System.currentTimeMillis();
		GameCanvas.isPause = true;
	}
}
