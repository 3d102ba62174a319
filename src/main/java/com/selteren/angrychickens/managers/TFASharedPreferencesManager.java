/*
 * Stores the game's settings, upgrade levels and currency totals in one private SharedPreferences
 * file, reached through the Activity given at construction. The constructor seeds each upgrade and
 * currency key that reads as missing, so later reads return starting values instead of the -1
 * sentinel. The typed getters and setters reopen the file on every call and write with commit().
 * Coin and gem totals must be both read and written through the XOR helpers, because the plain int
 * getter returns the stored XORed number.
 */
package com.selteren.angrychickens.managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.selteren.angrychickens.utils.TFALog;

public class TFASharedPreferencesManager {
	/**
	 * Used only as the Context for getSharedPreferences, and held for the manager's lifetime.
	 */
	private Activity mMain;

	public TFASharedPreferencesManager(Activity pMainActivity) {
		mMain = pMainActivity;

		// A stored -1 cannot be told apart from an absent key, because DEFAULT_VALUE_INT is -1, so
		// either case is reset to the starting value. Seeding runs on every construction but
		// writes only keys that read as -1, so existing progress is kept.
		if (getSharedPreferenceInt(SharedPreferencesNames.CURRENT_NO_OF_FIRES_CAPACITY) == -1) {
			setSharedPreference(SharedPreferencesNames.CURRENT_NO_OF_FIRES_CAPACITY, 3);
		}

		if (getSharedPreferenceInt(SharedPreferencesNames.CURRENT_MEGA_BOMB_COUNT) == -1) {
			setSharedPreference(SharedPreferencesNames.CURRENT_MEGA_BOMB_COUNT, 0);
		}

		if (getSharedPreferenceInt(SharedPreferencesNames.CURRENT_SHIELD_COUNT) == -1) {
			setSharedPreference(SharedPreferencesNames.CURRENT_SHIELD_COUNT, 0);
		}

		if (getSharedPreferenceInt(SharedPreferencesNames.CURRENT_NO_OF_ROCKETS_CAPACITY) == -1) {
			setSharedPreference(SharedPreferencesNames.CURRENT_NO_OF_ROCKETS_CAPACITY, 2);
		}

		// Floats use the same sentinel through DEFAULT_VALUE_FLOAT; the int literal -1 widens to
		// -1.0f for the comparison.
		if (getSharedPreferenceFloat(SharedPreferencesNames.CURRENT_DAMAGE_FACTOR) == -1) {
			setSharedPreference(SharedPreferencesNames.CURRENT_DAMAGE_FACTOR, 1.0f);
		}

		if (getSharedPreferenceFloat(SharedPreferencesNames.CURRENT_FIRE_VELOCITY) == -1) {
			setSharedPreference(SharedPreferencesNames.CURRENT_FIRE_VELOCITY, 500f);
		}

		if (getSharedPreferenceFloat(SharedPreferencesNames.CURRENT_RATE_OF_FIRE) == -1) {
			setSharedPreference(SharedPreferencesNames.CURRENT_RATE_OF_FIRE, 1f);
		}

		// Currency is checked through the XOR reader, which maps a missing key to -1; a missing
		// coin total is then stored as 0 ^ 0x11 = 17.
		if (getXORDecryptedSharedPrefernceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_COINS) == -1) {
			setXOREncryptedSharedPreferenceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_COINS, 0);
		}

		if (getXORDecryptedSharedPrefernceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_GEMS) == -1) {
			// New players start with 40 gems, which are stored as 40 ^ 0x11 = 57.
			setXOREncryptedSharedPreferenceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_GEMS, 40); // starting
																									// diamonds
		}
	}

	public boolean getBackGroundMusicStatus() {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		// Music reads as on when the key has never been written.
		return settings.getBoolean(SharedPreferencesNames.BACKGROUND_MUSIC_STATUS, true);
	}

	public void setBackGroundMusicStatus(Boolean pBGMusicStatus) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(SharedPreferencesNames.BACKGROUND_MUSIC_STATUS, pBGMusicStatus);
		// commit() writes synchronously, so the value is saved before the method returns.
		editor.commit();
	}

	public boolean getSFXSoundsStatus() {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		return settings.getBoolean(SharedPreferencesNames.SOUND_EFFECTS, true);
	}

	public void setSFXSoundsStatus(Boolean pSFXSoundsStatus) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(SharedPreferencesNames.SOUND_EFFECTS, pSFXSoundsStatus);
		editor.commit();
	}

	/**
	 * Java picks the overload from the static type of pValue, so 3 stores an int and 3f stores a
	 * float under the same key. Reading a key with a getter of another type makes
	 * SharedPreferences throw ClassCastException.
	 */
	public void setSharedPreference(String pSharedPreferenceName, int pValue) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(pSharedPreferenceName, pValue);
		editor.commit();
	}

	public void setSharedPreference(String pSharedPreferenceName, boolean pValue) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(pSharedPreferenceName, pValue);
		editor.commit();
	}

	public void setSharedPreference(String pSharedPreferenceName, String pValue) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(pSharedPreferenceName, pValue);
		editor.commit();
	}

	public void setSharedPreference(String pSharedPreferenceName, float pValue) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putFloat(pSharedPreferenceName, pValue);
		editor.commit();
	}

	public void setSharedPreference(String pSharedPreferenceName, long pValue) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(pSharedPreferenceName, pValue);
		editor.commit();
	}

	public boolean getSharedPreferenceBoolean(String pSharedPreferenceName) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		// Unset booleans read as false, unlike the music and sound getters above, which default to
		// true.
		return settings.getBoolean(pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_BOOLEAN);
	}

	/**
	 * Returns -1 for a missing key, which is the sentinel the constructor checks.
	 */
	public int getSharedPreferenceInt(String pSharedPreferenceName) {
		return mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPreferencesSettings.MODE).getInt(
				pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_INT);
	}

	public float getSharedPreferenceFloat(String pSharedPreferenceName) {
		return mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPreferencesSettings.MODE).getFloat(
				pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_FLOAT);
	}

	/**
	 * The long default is 0, so a missing long cannot be told apart from a stored zero.
	 */
	public long getSharedPreferenceLong(String pSharedPreferenceName) {
		return mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPreferencesSettings.MODE).getLong(
				pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_LONG);
	}

	/**
	 * Missing strings come back as null.
	 */
	public String getSharedPreferenceString(String pSharedPreferenceName) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		return settings.getString(pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_STRING);
	}

	private int getSharedPreferencesIntCustom(String pSharedPreferenceName) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		// Uses a fixed -1 default so the XOR helpers see the same raw value for a missing key
		// whatever DEFAULT_VALUE_INT holds.
		return settings.getInt(pSharedPreferenceName, -1);
	}

	// Values are stored XORed with 0x11
	public void addXOREncryptedSharedPreferenceInt(String pSharedPreferenceName, int pDecryptedValueToAdd) {
		int encryptedValue = getSharedPreferencesIntCustom(pSharedPreferenceName);
		// For a missing key the raw -1 decodes to -1 ^ 0x11 = -18.
		int decryptedValue = encryptedValue ^ 0x11; // decrypt by XOR with 0x11
		// Any negative decoded value, including the -18 of a missing key, counts as zero before
		// the addition.
		if (decryptedValue < 0) {
			decryptedValue = 0;
		}

		// The sum is not clamped after adding. For example, stored 57 decodes to 40, adding 10
		// gives 50, and 50 is stored as 50 ^ 0x11 = 35.
		decryptedValue += pDecryptedValueToAdd; // add the given amount

		TFALog.i("inapp total value=" + decryptedValue);

		int reEncryptedValue = decryptedValue ^ 0x11; // encryption with xor 0x11
														// used here also
														// corresponds to the
														// what we had for
														// decryption.
		setSharedPreference(pSharedPreferenceName, reEncryptedValue);
	}

	// Values are stored XORed with 0x11
	public void setXOREncryptedSharedPreferenceInt(String pSharedPreferenceName, int pDecryptedValueToSet) {
		// XOR with the same constant undoes itself, so getXORDecryptedSharedPrefernceInt returns
		// pDecryptedValueToSet exactly.
		int reEncryptedValue = pDecryptedValueToSet ^ 0x11; // encryption with
															// xor 0x11 used
															// here also
															// corresponds to
															// the what we had
															// for decryption.
		setSharedPreference(pSharedPreferenceName, reEncryptedValue);
	}

	// Values are stored XORed with 0x11; a missing value gives -1
	public int getXORDecryptedSharedPrefernceInt(String pSharedPreferenceName) {
		int encryptedValue = getSharedPreferencesIntCustom(pSharedPreferenceName);
		int decryptedValue = encryptedValue ^ 0x11; // decrypt by XOR with 0x11
		// Negative decoded values, such as -18 for a missing key, collapse to -1 so callers can
		// test for absence with == -1. A stored total that decodes negative also reads as -1.
		if (decryptedValue < 0) {
			decryptedValue = -1;
		}

		return decryptedValue;
	}

	/**
	 * Works on the raw stored int with no XOR, so it does not apply to keys written by the XOR
	 * helpers.
	 */
	public int decrementIntByOne(String pSharedPreferenceName) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);
		SharedPreferences.Editor editor = settings.edit();
		// A missing key is treated as 1, so the first decrement stores and returns 0.
		int newValue = settings.getInt(pSharedPreferenceName, 1) - 1;

		editor.putInt(pSharedPreferenceName, newValue);

		editor.commit();

		// No lower bound is applied, so repeated calls can return negative values.
		return newValue;
	}

	// ===========================================================
	// Classes
	// ===========================================================

	// SharedPreferencesSettings
	public static class SharedPreferencesSettings {
		/**
		 * Every read and write in this class uses this file name. Changing it points the class at
		 * a different, empty store.
		 */
		public static final String NAME = "ACS";
		/**
		 * Passed straight to getSharedPreferences, so it has to be an Android Context mode.
		 */
		public static final int MODE = Context.MODE_PRIVATE;

		/**
		 * Also serves as the "not yet set" marker for the constructor's seeding.
		 */
		public static final int DEFAULT_VALUE_INT = -1;
		public static final long DEFAULT_VALUE_LONG = 0;
		public static final String DEFAULT_VALUE_STRING = null;
		public static final boolean DEFAULT_VALUE_BOOLEAN = false;
		public static final float DEFAULT_VALUE_FLOAT = -1;
	}

	// SharedPrefrencesNames
	public static class SharedPreferencesNames {
		// ===========================================================
		// Global exposed VARIABLES
		// ===========================================================
		public static final String BACKGROUND_MUSIC_STATUS = "BGMusic";
		public static final String SOUND_EFFECTS = "sfx";
		public static final String TOTAL_CURRENCY = "totalCurrency";
		public static final String BITLY_URL = "BITLY_URL";
		/**
		 * These strings are the keys saved on the device. Changing one means values saved under
		 * the old spelling are no longer found.
		 */
		public static final String CURRENT_NO_OF_FIRES_CAPACITY = "currentNoOfFiresCapicity";
		public static final String CURRENT_MEGA_BOMB_COUNT = "CURRENT_MEGAB_COUNT";
		public static final String CURRENT_SHIELD_COUNT = "CURRENT_SHIELD_COUNT";
		public static final String CURRENT_NO_OF_ROCKETS_CAPACITY = "currentNoOfRocketsCapicity";
		public static final String CURRENT_DAMAGE_FACTOR = "currentDamageFactor";
		public static final String CURRENT_FIRE_VELOCITY = "currentFireVelocity";
		public static final String CURRENT_RATE_OF_FIRE = "CURRENT_RATE_OF_FIRE";
		public static final String USER_TOTAL_NO_OF_COINS = "USER_TOTAL_NO_OF_COINS";
		/**
		 * The gem total is saved under a key spelled with DIAMONDS, so the string has to stay as
		 * it is for existing totals to load.
		 */
		public static final String USER_TOTAL_NO_OF_GEMS = "USER_TOTAL_NO_OF_DIAMONDS";
		public static final String USER_HIGH_SCORE = "USER_HIGH_SCORE";
		public static final String USER_HIGHEST_WAVE_REACHED = "USER_HIGHEST_WAVE_REACHED";
	}
}
