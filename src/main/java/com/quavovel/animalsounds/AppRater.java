/*
 * Shows a rating dialog on the given activity, with Rate, Later and No thanks buttons that share
 * one listener, which tells them apart by button code. Any answer except Later stores dontshow as
 * true in the private "rate_app" preferences. Rate also opens the app's store page, and every
 * answer then finishes the activity. Nothing here reads dontshow.
 */
package com.quavovel.animalsounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Rating prompt on leaving. Rate and No thanks set "dontshow"; every answer finishes.
 */
public class AppRater {

	public static void app_launched(final Activity activity) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// BUTTON_NEUTRAL is Later, so only Later leaves the flag unset and lets the prompt
				// appear again.
				if (which != DialogInterface.BUTTON_NEUTRAL) {
					// commit writes synchronously, so the flag is stored before the activity
					// finishes.
					activity.getSharedPreferences("rate_app", Activity.MODE_PRIVATE).edit()
							.putBoolean("dontshow", true).commit();
				}
				if (which == DialogInterface.BUTTON_POSITIVE) {
					// The link is built from the running package's name, so it points at whichever
					// app id is installed.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
							"https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
				}
				// This runs after startActivity, so on Rate the store page opens while the app's
				// screen closes.
				activity.finish();
			}
		};
		new AlertDialog.Builder(activity).setTitle("Rate this app")
				.setMessage("Enjoying the app? Please rate it.")
				.setPositiveButton("Rate", answer).setNeutralButton("Later", answer)
				.setNegativeButton("No thanks", answer).show();
	}
}
