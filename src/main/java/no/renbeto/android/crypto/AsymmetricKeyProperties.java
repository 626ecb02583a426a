/*
 * Holds fixed RSA settings as a stateless singleton: a transformation string, a hyphenated
 * signature name and two digest names, SHA-256 first. equals treats every instance of the class as
 * equal, and hashCode returns a constant to match.
 */
package no.renbeto.android.crypto;

public final class AsymmetricKeyProperties {
    public static final int KEY_SIZE = 3;
    public static final AsymmetricKeyProperties INSTANCE = new AsymmetricKeyProperties();
    public static final String ALGORITHM = "RSA";
    public static final String PADDING = "OAEPPadding";
    public static final String MODE = "ECB";
    private static final String[] DIGEST_ALGORITHMS = {"SHA-256", "SHA-1"};

    private AsymmetricKeyProperties() {
    }

    public final String[] getDigestAlgorithms() {
        return DIGEST_ALGORITHMS;
    }

    /**
     * Written as a literal, so editing ALGORITHM, MODE or PADDING leaves this string unchanged.
     */
    public final String getTransformation() {
        return "RSA/ECB/OAEPPadding";
    }

    public final String getSignatureName() {
        return "RSA-ECB-EAEP";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AsymmetricKeyProperties)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -505541594;
    }

    public String toString() {
        return "AsymmetricKeyProperties";
    }
}
