/*
 * Tracks the device position through a Mapbox device location provider, passes each update on to
 * registered map location consumers, and caches the latest point with the time it was stored. The
 * provider is looked up once in init, and the instance observes the process lifecycle so the
 * observer is removed on pause and re-added on resume. The observer is attached when the first
 * consumer registers and detached when the last leaves. awaitLocation answers from the cache or
 * asks the provider once for its last fix.
 */
package no.calvadex.app.common.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.mapbox.common.location.AccuracyLevel
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.GetLocationCallback
import com.mapbox.common.location.IntervalSettings
import com.mapbox.common.location.Location
import com.mapbox.common.location.LocationObserver
import com.mapbox.common.location.LocationProviderRequest
import com.mapbox.common.location.LocationService
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import location2.GeoPoint
import java.time.LocalDateTime
import no.calvadex.app.common.extensions.distanceInMeters
import no.calvadex.app.common.extensions.hasLocationPermission
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Manager for interacting with location services on Android
 */
class AndroidLocationManager(val context: Context) : AppLocationManager, DefaultLifecycleObserver, LocationProvider {
    override var lastLocation: GeoPoint? = null
        private set

    override var lastLocationTime: LocalDateTime? = null
        private set

    /**
     * The stamp is local wall-clock time taken at caching, not the fix's own timestamp, and it is
     * set even when the location passed is null.
     */
    private fun updateLastLocation(location: GeoPoint?) {
        lastLocationTime = LocalDateTime.now()
        lastLocation = location
    }

    private val locationService: LocationService by lazy {
        LocationServiceFactory.getOrCreate()
    }

    /**
     * Replaced by a new list on every change rather than mutated, so the observer's forEach always
     * walks a complete list.
     */
    private var consumers: List<LocationConsumer> = listOf()

    /**
     * Only the first location of a batch is used and an empty batch is ignored. Consumers get
     * Point.fromLngLat, which takes longitude first, while GeoPoint takes latitude first.
     */
    private val locationObserver =
        LocationObserver { locations ->
            (locations.firstOrNull())?.let { location ->
                updateLastLocation(GeoPoint(location.latitude, location.longitude))

                consumers.forEach {
                    it.onLocationUpdated(
                        arrayOf(
                            Point.fromLngLat(
                                location.longitude,
                                location.latitude,
                            ),
                        ),
                    )
                }
            }
        }

    /**
     * Highest accuracy with a 1000 ms interval, so about one update per second while observed.
     */
    private val providerRequest =
        LocationProviderRequest.Builder()
            .accuracy(AccuracyLevel.HIGHEST)
            .interval(
                IntervalSettings
                    .Builder()
                    .interval(1000L)
                    .build(),
            )
            .build()

    /**
     * Stays null if init could not obtain a provider; every use goes through a safe call, so
     * updates and awaitLocation then do nothing.
     */
    private var deviceLocationProvider: DeviceLocationProvider? = null

    override fun hasLocationPermission(): Boolean {
        return context.hasLocationPermission()
    }

    override fun isGpsEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    @SuppressLint("MissingPermission")
    override suspend fun awaitLocation(): GeoPoint? {
        // A cached point is returned however old it is; lastLocationTime is not consulted.
        val knownLocation = lastLocation
        if (knownLocation != null) {
            return knownLocation
        }

        if (!hasLocationPermission()) {
            return null
        }

        // Resumes with null when there is no provider, otherwise suspends until the single
        // getLastLocation callback fires.
        return suspendCoroutine { continuation ->
            val provider = deviceLocationProvider ?: return@suspendCoroutine continuation.resume(null)
            provider.getLastLocation(
                object : GetLocationCallback {
                    override fun run(location: Location?) {
                        if (location == null) {
                            Timber.d("Failed to get lastLocation")
                            continuation.resume(null)
                            return
                        }

                        // Caching the point lets later calls return at once without suspending.
                        GeoPoint(location.latitude, location.longitude).let {
                            updateLastLocation(it)
                            continuation.resume(it)
                        }
                    }
                },
            )
        }
    }

    /**
     * Null when nothing is cached; the distance in meters is narrowed to Float.
     */
    override fun distanceTo(destinationPoint: GeoPoint): Float? {
        return lastLocation?.distanceInMeters(
            destinationPoint,
        )?.toFloat()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Timber.i("Pausing location updates while in background")
        stopLocationUpdates()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Timber.i("Resuming location updates if any due to resume")
        startLocationUpdates()
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Without permission the observer is not attached, so consumers get no updates until a
        // later resume or first registration.
        if (hasLocationPermission()) {
            deviceLocationProvider?.addLocationObserver(locationObserver)
        }
    }

    private fun stopLocationUpdates() {
        deviceLocationProvider?.removeLocationObserver(locationObserver)
    }

    /**
     * Provider lookup happens only here, and a failure is only logged, leaving
     * deviceLocationProvider null.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        locationService.getDeviceLocationProvider(providerRequest).let { result ->
            result.value?.let {
                deviceLocationProvider = it
            } ?: Timber.d("Failed to get locationProvider: ${result.error?.message} ${result.error?.code}")
        }
    }

    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        // Updates start only when the list goes from empty to non-empty. Registering the same
        // consumer twice puts it in the list twice.
        val isFirstConsumer = consumers.isEmpty()
        consumers += listOf(locationConsumer)
        if (isFirstConsumer) {
            startLocationUpdates()
        }
    }

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
        // remove drops only the first match, so a consumer registered twice stays once and updates
        // continue.
        val newSet = consumers.toMutableList().apply { remove(locationConsumer) }
        consumers = newSet
        if (newSet.isEmpty()) {
            stopLocationUpdates()
        }
    }
}
