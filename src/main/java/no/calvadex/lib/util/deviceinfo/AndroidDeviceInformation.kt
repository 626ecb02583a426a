/*
 * Reports whether the device has a validated internet connection over Wi-Fi, cellular or Ethernet,
 * both as a snapshot and as a Flow. The flow first emits the isAvailable snapshot. After that, a
 * NetworkStateCallback keeps the matching networks in a set and emits whether the set is non-empty
 * after each change. refresh suspends until that flow emits true.
 */
package no.calvadex.lib.util.deviceinfo

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.text.format.DateFormat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AndroidDeviceInformation(
  private val context: Context
) : DeviceInfoProvider, DeviceInfo {

  override fun observeEnabled(): Flow<Boolean> = isNetworkConnectedFlow()

  override suspend fun refresh() = waitForNetwork()

  /**
   * Returns whether the clock is set to 24-hour format for this context.
   */
  override fun isSupported(): Boolean = DateFormat.is24HourFormat(context)

  override fun isNetworkConnectedFlow(): Flow<Boolean> = callbackFlow {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val callback = NetworkStateCallback(this)

    val request = NetworkRequest.Builder().run {
      addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
      addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
      addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
      addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
      addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
      build()
    }

    // Gives collectors a value before any callback fires, for example false when there is no
    // active network.
    trySend(isAvailable())

    manager.registerNetworkCallback(request, callback)

    // Keeps the flow open until collection is cancelled, then unregisters the callback.
    awaitClose {
      manager.unregisterNetworkCallback(callback)
    }
  }

  /**
   * Returns false when there is no active network or no capabilities for it; otherwise all three
   * checks must hold.
   */
  override fun isAvailable(): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetwork?.let { network ->
      manager.getNetworkCapabilities(network)?.run {
        val hasAcceptedTransport = hasAnyTransport()
        val isConnected = hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isOnline = hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        hasAcceptedTransport && isConnected && isOnline
      }
    } ?: false
  }

  private class NetworkStateCallback(
    private val producerScope: ProducerScope<Boolean>
  ) : ConnectivityManager.NetworkCallback() {
    /**
     * A set, so a network reported twice counts only once.
     */
    private val networks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
      super.onAvailable(network)
      // From Android Q on, availability is tracked through onBlockedStatusChanged instead
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        networks += network
        producerScope.trySend(networks.isNotEmpty())
      }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
      super.onBlockedStatusChanged(network, blocked)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // A blocked network is removed, so the value turns false once no other network remains.
        if (blocked) networks -= network else networks += network
        producerScope.trySend(networks.isNotEmpty())
      }
    }

    override fun onLost(network: Network) {
      super.onLost(network)
      networks -= network
      producerScope.trySend(networks.isNotEmpty())
    }
  }
}
