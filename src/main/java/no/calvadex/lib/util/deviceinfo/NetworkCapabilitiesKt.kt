/*
 * Tells whether the capabilities include a Wi-Fi, cellular or Ethernet transport; any one of them
 * is enough.
 */
package no.calvadex.lib.util.deviceinfo

import android.net.NetworkCapabilities

fun NetworkCapabilities.hasAnyTransport(): Boolean {
  return hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(
    NetworkCapabilities.TRANSPORT_ETHERNET
  )
}
