/*
 * Runs the main menu: it loads a banner and an interstitial ad only while a network is active,
 * plays a short navigation sound before opening the bird, animal or quiz screens, and offers
 * sharing, a store link and exit. Both the exit button and back check the "dontshow" flag in the
 * "rate_app" preferences and pass control to AppRater while it is unset. The one MediaPlayer lives
 * from onCreate until onDestroy releases it.
 */
package com.quavovel.animalsounds;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MenuActivity extends Activity implements View.OnClickListener {

	ImageView ibtnAnimal, ibtnBird, ibtnQuiz, ibtnShare, ibtnExit, ibtnMore;

	Handler handler;
	Runnable runnable;
	AudioManager manager;
	MediaPlayer mplayer;
	Uri soundUri;
	Dialog dialog;
	ImageView imgDialog;
	InterstitialAd mInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu_activity);

		LinearLayout ll = findViewById(R.id.lladview);
		// Without an active network the ad container is hidden and mInterstitialAd stays null, so
		// the interstitial path below exists only when connected.
		if (isNetworkConnected()) {
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView mAdView = findViewById(R.id.adView);
		mAdView.loadAd(adRequest);
		// Create the InterstitialAd and set the adUnitId.
		mInterstitialAd = new InterstitialAd(this);

		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		
		mInterstitialAd.loadAd(adRequest);

		// Set an AdListener so we can be notified when an ad is loaded.
		mInterstitialAd.setAdListener(new AdListener() {

			public void onAdLoaded() {
				// Call displayInterstitial() function
				displayInterstitial();
			}
		});
		}
		else
		{
			ll.setVisibility(LinearLayout.GONE);
		}
		manager = (AudioManager) getSystemService(AUDIO_SERVICE);

		// A single player is reused for every navigation click; 0.3 on both channels plays it at
		// reduced loudness.
		mplayer = MediaPlayer.create(MenuActivity.this, R.raw.navigation);
		mplayer.setVolume(0.3f, 0.3f);

		ibtnBird = findViewById(R.id.ibtnBirds);
		ibtnAnimal = findViewById(R.id.ibtnAnimal);
		ibtnQuiz = findViewById(R.id.ibtnQuiz);
		ibtnShare = findViewById(R.id.ibtnShare);
		ibtnExit = findViewById(R.id.ibtnExit);
		ibtnMore = findViewById(R.id.ibtnMore);

		ibtnBird.setOnClickListener(this);
		ibtnAnimal.setOnClickListener(this);
		ibtnQuiz.setOnClickListener(this);
		ibtnShare.setOnClickListener(this);
		ibtnExit.setOnClickListener(this);
		ibtnMore.setOnClickListener(this);

		runnable = new Runnable() {
			public void run() {
				dialog.dismiss();				
			}
		};

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ibtnBirds:
			// Skipping start while the clip is playing keeps quick repeated taps from disturbing
			// it; the next screen opens either way.
			if (!mplayer.isPlaying()) {
				mplayer.start();
			}
			Intent intent1 = new Intent(MenuActivity.this,
					BirdSoundActivity.class);
			startActivity(intent1);
			break;

		case R.id.ibtnAnimal:
			if (!mplayer.isPlaying()) {
				mplayer.start();
			}
			Intent intent2 = new Intent(MenuActivity.this,
					AnimalSoundActivity.class);
			startActivity(intent2);
			break;
		case R.id.ibtnQuiz:
			if (!mplayer.isPlaying()) {
				mplayer.start();
			}
			Intent intent3 = new Intent(MenuActivity.this, QuizActivity.class);
			startActivity(intent3);
			break;

		case R.id.ibtnShare:
			String shareBody = "https://play.google.com/store/apps/details?id=com.quavovel.animalsounds&hl=en";
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,"ANIMAL SOUNDS FOR KIDS (Download for your kids to learn with fun)");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share Animal Sounds via"));
			break;
		// While dontshow is unset, AppRater decides what happens next and the menu is not finished
		// here; once set, the button just closes the menu.
		case R.id.ibtnExit:	   {
		    final SharedPreferences preferences = getSharedPreferences("rate_app", MODE_PRIVATE);
		    if (!preferences.getBoolean("dontshow", false)) {   	
		    	AppRater.app_launched(this);
		    	
		    } else {
		        finish();
		    }
		}break;
		
		
		case R.id.ibtnMore: Intent i = new Intent(Intent.ACTION_VIEW, 
		   Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio"));
		   startActivity(i);
		break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player's native resources; mplayer must not be touched after this.
		mplayer.release();
	}
	
	@Override
	public void onBackPressed() {
	    final SharedPreferences preferences = getSharedPreferences("rate_app", MODE_PRIVATE);
	    if (preferences.getBoolean("dontshow", false)) {
	        super.onBackPressed();
	    } else {
	    	AppRater.app_launched(this);
	    }
	}
	
	/**
	 * Expects mInterstitialAd to be non-null, which holds only when onCreate took the connected
	 * branch.
	 */
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}
	private boolean isNetworkConnected() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    // Treats any active network as connected, without checking that it can reach the internet.
	    return cm.getActiveNetworkInfo() != null;
	}

}
