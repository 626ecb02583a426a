/*
 * Joins the asymmetric and symmetric signature names with "-WITH-", giving
 * "RSA-ECB-EAEP-WITH-AES-CBC-PKCS7".
 */
package no.renbeto.android.crypto;

public final class HybridCryptoProperties {
    public static final HybridCryptoProperties INSTANCE = new HybridCryptoProperties();

    private HybridCryptoProperties() {
    }

    public final String getHybridName() {
        return AsymmetricKeyProperties.INSTANCE.getSignatureName() + "-WITH-" + SymmetricKeyProperties.INSTANCE.getSignatureName();
    }
}
