package lanrotix.com;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "lanrotix.com";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "YOUR_APP_KEY";
  public static final int VERSION_CODE = 1006;
  public static final String VERSION_NAME = "33.1116";
}
