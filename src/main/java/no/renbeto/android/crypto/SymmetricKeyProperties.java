/*
 * Holds fixed AES settings as a stateless singleton: the transformation "AES/CBC/PKCS7Padding" and
 * the name "AES-CBC-PKCS7". Any two instances compare equal and share a constant hash code.
 */
package no.renbeto.android.crypto;

public final class SymmetricKeyProperties {
    public static final String ALGORITHM = "AES";
    private static final String PADDING = "PKCS7Padding";
    private static final String MODE = "CBC";
    public static final SymmetricKeyProperties INSTANCE = new SymmetricKeyProperties();

    private SymmetricKeyProperties() {
    }

    /**
     * Written as a literal, so editing ALGORITHM, MODE or PADDING leaves this string unchanged.
     */
    public final String getTransformation() {
        return "AES/CBC/PKCS7Padding";
    }

    public final String getSignatureName() {
        return "AES-CBC-PKCS7";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SymmetricKeyProperties)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1359995441;
    }

    public String toString() {
        return "SymmetricKeyProperties";
    }
}
