/*
 * Shows a full-screen splash layout, then opens the menu screen from a background thread once
 * about four seconds pass or the screen is touched.
 */
package com.quavovel.animalsounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class Bootscreen extends Activity {

	/**
	 * Written by the UI thread on touch and read by the splash thread, so volatile makes the
	 * change visible to the loop.
	 */
	protected volatile boolean _active = true;
	/**
	 * Splash length in ms; polling every 30 ms, 4000 takes 134 sleeps (134 × 30 = 4020).
	 */
	protected int _splashTime = 4000; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.bootscreen);
		Thread splashthread = new Thread() {
			@Override
			public void run() {
				int whilecounter = 0;
				try {
					while (_active && (whilecounter < _splashTime)) {
						sleep(30); 
						whilecounter = whilecounter + 30;
					}
				} catch (Exception e) {
				} finally {

					// In finally, so the menu opens after a timeout, a touch or an interrupted
					// sleep alike; finish drops the splash from the back stack.
					Intent intent = new Intent(Bootscreen.this,
							MenuActivity.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
					finish();
				}
			}
		};
		splashthread.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		_active = false;
		return _active;
	}

}
