/*
 * Holds fixed values as static fields; AddDisplay opens defaultUrl when a banner image has not
 * loaded.
 */
package utility;

public class Defaultdata {
    public static int cid = 101;
    public static String score_row = "10";
    public static String pid_game = "130";
    public static String RateUrl = "https://play.google.com/store/apps/details?id=ci.teddyhidenseek&hl=en";
    public static String defaultUrl = "https://play.google.com/store/apps/developer?id=Sample+Games";
}
