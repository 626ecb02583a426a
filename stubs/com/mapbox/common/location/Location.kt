// Stand-in for the Mapbox Maps SDK's location service (not served): the device provider reads Android's
// LocationManager (GPS provider) of the running application; it draws nothing.
package com.mapbox.common.location

import android.annotation.SuppressLint
import android.app.ActivityThread
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.mapbox.bindgen.Expected

/**
 * Holds only latitude and longitude, whereas the SDK's Location also carries fields such as
 * timestamp, altitude and bearing.
 */
class Location(val latitude: Double, val longitude: Double)

class LocationError(val code: String, val message: String)

enum class AccuracyLevel { HIGHEST }

class IntervalSettings private constructor(val interval: Long?) {
    class Builder {
        private var interval: Long? = null
        fun interval(interval: Long) = apply { this.interval = interval }
        fun build() = IntervalSettings(interval)
    }
}

class LocationProviderRequest private constructor(val interval: IntervalSettings?) {
    class Builder {
        private var interval: IntervalSettings? = null
        /**
         * The accuracy level is dropped in this stub, unlike the SDK, whose request keeps it.
         */
        fun accuracy(accuracy: AccuracyLevel) = this
        fun interval(interval: IntervalSettings) = apply { this.interval = interval }
        fun build() = LocationProviderRequest(interval)
    }
}

fun interface GetLocationCallback {
    fun run(location: Location?)
}

fun interface LocationObserver {
    fun onLocationUpdateReceived(locations: List<Location>)
}

@SuppressLint("MissingPermission")
class DeviceLocationProvider internal constructor(private val manager: LocationManager, private val intervalMillis: Long) {
    private val listeners = mutableMapOf<LocationObserver, LocationListener>()

    fun getLastLocation(callback: GetLocationCallback) {
        callback.run(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { Location(it.latitude, it.longitude) })
    }

    fun addLocationObserver(observer: LocationObserver) {
        val listener = LocationListener { observer.onLocationUpdateReceived(listOf(Location(it.latitude, it.longitude))) }
        listeners[observer] = listener
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMillis, 0f, listener, Looper.getMainLooper())
    }

    fun removeLocationObserver(observer: LocationObserver) {
        listeners.remove(observer)?.let { manager.removeUpdates(it) }
    }
}

interface LocationService {
    fun getDeviceLocationProvider(request: LocationProviderRequest?): Expected<LocationError, DeviceLocationProvider>
}

object LocationServiceFactory {
    private val service = object : LocationService {
        override fun getDeviceLocationProvider(request: LocationProviderRequest?): Expected<LocationError, DeviceLocationProvider> {
            val manager = ActivityThread.currentApplication()?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                ?: return Expected(LocationError("NotAvailable", "no location manager"), null)
            return Expected(null, DeviceLocationProvider(manager, request?.interval?.interval ?: 1000L))
        }
    }

    fun getOrCreate(): LocationService = service
}
