// Stand-in for Google Play services' location API (play-services-location), which needs the Google
// Play services app that these machines lack. Only the members the app calls, answered from
// Android's own LocationManager (which Robolectric simulates).
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.tasks.Task

object Priority {
    const val PRIORITY_HIGH_ACCURACY = 100
}

class LocationRequest private constructor(
    val priority: Int,
    val intervalMillis: Long,
    val minUpdateIntervalMillis: Long,
    val maxUpdates: Int
) {
    class Builder(private val priority: Int, private val intervalMillis: Long) {
        private var minUpdateIntervalMillis = intervalMillis
        private var maxUpdates = Int.MAX_VALUE

        /** The system provider gives no accuracy promise to wait for, so this changes nothing. */
        fun setWaitForAccurateLocation(wait: Boolean) = this
        fun setMinUpdateIntervalMillis(millis: Long) = apply { minUpdateIntervalMillis = millis }
        fun setMaxUpdates(count: Int) = apply { maxUpdates = count }
        fun build() = LocationRequest(priority, intervalMillis, minUpdateIntervalMillis, maxUpdates)
    }
}

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()
}

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {}
}

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

@SuppressLint("MissingPermission")
class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = mutableMapOf<LocationCallback, LocationListener>()

    /**
     * The newest fix any enabled provider holds, or null when none has one yet. With every
     * provider off, or without the permission, the task fails.
     */
    val lastLocation: Task<Location?>
        get() = try {
            val providers = manager.getProviders(true)
            if (providers.isEmpty() || !LocationManagerCompat.isLocationEnabled(manager)) Task.failure(IllegalStateException("La ubicación del dispositivo está desactivada"))
            else Task.success(providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time })
        } catch (e: SecurityException) {
            Task.failure(e)
        }

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> {
        removeLocationUpdates(callback)
        var delivered = 0
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                if (++delivered >= request.maxUpdates) removeLocationUpdates(callback)
                callback.onLocationResult(LocationResult(listOf(location)))
            }
        }
        return try {
            listeners[callback] = listener
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.minUpdateIntervalMillis, 0f, listener, looper)
            Task.success(null)
        } catch (e: Exception) {
            listeners.remove(callback)
            Task.failure(e)
        }
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
        return Task.success(null)
    }
}
