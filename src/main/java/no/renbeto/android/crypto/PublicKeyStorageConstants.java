/*
 * Holds two private strings, a storage key and a file name, visible only here.
 */
package no.renbeto.android.crypto;

public final class PublicKeyStorageConstants {
    private static final String KEY = "PUBLIC_KEY_STORAGE_KEY";
    private static final String FILE_NAME = "PUBLIC_KEY_STORAGE_FILE_NAME";
}
