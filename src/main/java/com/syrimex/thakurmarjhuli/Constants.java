package com.syrimex.thakurmarjhuli;

public class Constants {
	public static boolean isfromNavigation = false;
	public static String searchKey = "";
	/**
	 * Set in MainActivity.onCreate from the SDK level, restored by PoemActivity from its saved
	 * state, and read by both screens.
	 */
	public static boolean isBanglaSupported = false;
	public static final String MY_INTERSTITIAL_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static boolean isAdloaded = false;

}
