/*
 * User-visible labels for the menu, back, the progress title and the prompt's confirm and cancel
 * keys.
 */
package unnamed;

public class Strings {
	public static String menu = "Menu";
	public static String back = "Back";
	public static String progressTitle = "Please wait";
	public static String navLeft = "OK";
	public static String navRight = "Cancel";
}
