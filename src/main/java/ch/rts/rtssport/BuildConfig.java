package ch.rts.rtssport;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ch.rts.rtssport";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 793;
  public static final String VERSION_NAME = "3.8.2";
}
