package no.calvadex.lib.util.deviceinfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile

interface DeviceInfoProvider {

  // Suspends until the network connection flow reports a connection
  suspend fun waitForNetwork() {
    // takeWhile ends at the first true, including the initial value, so this returns as soon as a
    // connection is reported.
    isNetworkConnectedFlow().takeWhile { !it }.collect()
  }

  fun isSupported(): Boolean

  fun isNetworkConnectedFlow(): Flow<Boolean>

  fun isAvailable(): Boolean
}

// Body of DeviceInfo.refresh: suspends until observeEnabled reports a connection.
suspend fun DeviceInfo.waitForNetworkDirect() {
  observeEnabled().takeWhile { !it }.collect()
}
