package com.selteren.angrychickens.constants;

/**
 * Texts the game posts or shows.
 */
public class TFAMessages {

	/**
	 * The status posted on the player's wall, with the stored high score.
	 */
	public static String getSocialMessage(int pHighScore) {
		return "I have scored " + pHighScore
				+ " fighting the angry chickens. Can you beat me?";
	}
}
