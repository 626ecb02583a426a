/*
 * Fixed build metadata constants; as compile-time constants, their values are inlined into any
 * class that reads them.
 */
package app.firebase.ktx;

public final class FirebaseKtxBuildInfo {
   public static final String LIBRARY_NAME = "com.google.firebase.ktx";
   public static final boolean DEBUG = false;
   public static final String VERSION = "unspecified";
   public static final String BUILD_TYPE = "release";
}
