package com.quavovel.animalsounds;

/**
 * The animal sound screen with bird sounds.
 */
public class BirdSoundActivity extends AnimalSoundActivity {

	{
		sounds = new int[] { R.raw.crow, R.raw.duck, R.raw.owl };
	}
}
