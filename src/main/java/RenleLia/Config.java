package RenleLia;

/**
 * Settings. ImageUtil records the screen size here; the ad links point at this machine.
 */
public final class Config {
    /**
     * Zero until ImageUtil records the size; screens read them when built.
     */
    public static int screenWidth, screenHeight;
    static String adSiteId = "bottles";
    static String adKey = "local";
    static String blankUrl = "http://localhost/";
    static String adUrl = "http://localhost/";
    static String aboutUrl = "http://localhost/about";
    /**
     * Drawn by TextRenderer, so only characters of its charset.
     */
    static String loadingText = "Loading...";
}
