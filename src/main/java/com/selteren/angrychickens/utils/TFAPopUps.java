package com.selteren.angrychickens.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Toasts and the dialog for errors the game can't go on after.
 */
public class TFAPopUps {

	/**
	 * Shows the message; its only button closes the activity.
	 */
	public static void showFatalErrorDialog(final Activity pActivity, String pMessage) {
		new AlertDialog.Builder(pActivity).setTitle("Error").setMessage(pMessage)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pActivity.finish();
					}
				}).show();
	}

	public static void showToastLong(Context pContext, String pMessage) {
		Toast.makeText(pContext, pMessage, Toast.LENGTH_LONG).show();
	}

	public static void showToastShort(Context pContext, String pMessage) {
		Toast.makeText(pContext, pMessage, Toast.LENGTH_SHORT).show();
	}
}
