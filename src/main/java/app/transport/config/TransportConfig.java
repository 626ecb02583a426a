/*
 * Compile-time constants: a disabled flag, a backend package name, a build type and a version
 * name.
 */
package app.transport.config;

public final class TransportConfig {

    /**
     * javac inlines these constant values into calling classes, so callers need recompiling after
     * a change.
     */
    public static final boolean enabled = false;

    public static final String backendPackage = "com.google.android.datatransport.backend.cct";

    public static final String buildType = "release";

    public static final String versionName = "3.1.9";
}
