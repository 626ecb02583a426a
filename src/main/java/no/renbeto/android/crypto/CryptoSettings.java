/*
 * Empty interface; implementing it adds no methods or obligations.
 */
package no.renbeto.android.crypto;

public interface CryptoSettings {
}
