/*
 * Reuses the parent's buttons and player as a quiz: ask plays a randomly chosen sound and
 * remembers its id in answer. A tap on the matching button praises and asks again; any other tap
 * only shows a retry toast and keeps the current sound.
 */
package com.quavovel.animalsounds;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.Random;

/**
 * Plays a random animal's sound; the user taps the animal that makes it.
 */
public class QuizActivity extends AnimalSoundActivity {

	Random random = new Random();
	int answer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ask();
	}

	void ask() {
		// Each pick is independent, so with four sounds the same one comes back one time in four.
		answer = sounds[random.nextInt(sounds.length)];
		play(answer);
	}

	@Override
	public void onClick(View v) {
		// The cast unboxes the tag, so the ids are compared by value.
		if ((Integer) v.getTag() == answer) {
			Toast.makeText(this, "Well done!", Toast.LENGTH_SHORT).show();
			ask();
		} else {
			Toast.makeText(this, "Try again!", Toast.LENGTH_SHORT).show();
		}
	}
}
