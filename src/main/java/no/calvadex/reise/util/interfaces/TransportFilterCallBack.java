/*
 * Single no-argument callback signalling a transport filter event to its implementer.
 */
package no.calvadex.reise.util.interfaces;

public interface TransportFilterCallBack {
    void onTransportFilterCallback();
}
