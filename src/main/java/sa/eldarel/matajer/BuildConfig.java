package sa.eldarel.matajer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.matajer.matajer7jvxqhamdc2dnkq";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "demo_store";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "7.3.0";
  public static final String APPID = "YOUR_APP_ID";
  public static final String BASEURL = "https://store.example/api/v7.3/";
}
