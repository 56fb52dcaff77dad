/*
 * Builds a vertical column of buttons at runtime, one per raw resource in sounds, each labelled
 * with the resource's entry name and tagged with its id. A tap reaches onClick, which passes the
 * tag to play. play releases the previous MediaPlayer before it creates and starts the next one,
 * so this screen holds at most one player.
 */
package com.quavovel.animalsounds;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * One button per sound, named after its raw resource; a tap plays that sound.
 */
public class AnimalSoundActivity extends Activity implements View.OnClickListener {

	/**
	 * Only onCreate reads this, so a subclass must replace it before onCreate runs; an instance
	 * initializer works because it runs after this field initializer.
	 */
	int[] sounds = { R.raw.cat, R.raw.cow, R.raw.dog, R.raw.lion };
	/**
	 * Null until the first play; after that it is the latest player, kept so the next play can
	 * release it.
	 */
	MediaPlayer mplayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		for (int sound : sounds) {
			Button button = new Button(this);
			button.setText(getResources().getResourceEntryName(sound));
			// The tag is the boxed resource id; onClick and tag lookups read it back.
			button.setTag(sound);
			button.setOnClickListener(this);
			ll.addView(button);
		}
		setContentView(ll);
	}

	@Override
	public void onClick(View v) {
		play((Integer) v.getTag());
	}

	void play(int sound) {
		if (mplayer != null) {
			// A released player cannot be used again, so the field is overwritten at once below.
			mplayer.release();
		}
		mplayer = MediaPlayer.create(this, sound);
		mplayer.start();
	}
}
