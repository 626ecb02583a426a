/*
 * Checks connectivity on each broadcast and calls exactly one of the two listener methods. It
 * reports the current state, so repeated broadcasts can repeat a call.
 */
package no.calvadex.reise.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener when the connection comes and goes (registered for CONNECTIVITY_ACTION).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface OnNetworkAvailableListener {
        void onNetworkAvailable();

        void onNetworkUnavailable();
    }

    private final Context context;
    private final OnNetworkAvailableListener listener;

    public NetworkChangeReceiver(Context context, OnNetworkAvailableListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Uses the context from the constructor, not the one onReceive gets. A missing
     * ConnectivityManager or no active network counts as unavailable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener, the broadcast is ignored without checking the network.
        if (listener == null) {
            return;
        }
        if (isNetworkAvailable()) {
            listener.onNetworkAvailable();
        } else {
            listener.onNetworkUnavailable();
        }
    }
}
