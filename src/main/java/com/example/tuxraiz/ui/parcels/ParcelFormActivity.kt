/*
 * Lets the user create a parcel or edit an existing one, and fill its coordinates from the device
 * location. onCreate reads an edit id from the intent, loads that row and fills the form.
 * saveParcel either copies the loaded row with the edited fields or builds a new one, then writes
 * it through the parcel DAO and closes. Location capture runs as a chain: a permission check, then
 * the cached fused location, then one fresh high-accuracy update if that is null, or the system
 * LocationManager if the fused call fails; each branch ends in applyLocation or resetButton.
 * existingParcel decides insert versus update, so saving before the load finishes inserts a new
 * row.
 */
package com.example.tuxraiz.ui.parcels

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.entities.Parcel
import com.example.tuxraiz.databinding.ActivityParcelFormBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class ParcelFormActivity : AppCompatActivity() {

    private lateinit var binding: ActivityParcelFormBinding
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * A value of -1 means create mode; onCreate only loads a row when the id is above 0, so 0 and
     * negative ids also create.
     */
    private var editParcelId: Int = -1
    private var existingParcel: Parcel? = null
    /**
     * Must match the check in onRequestPermissionsResult so the permission answer is routed back
     * to getLocation.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 100
    /**
     * Kept as a field so both the callback itself and onStop can unregister the same registration;
     * stays null until the first fresh request.
     */
    private var locationCallback: LocationCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParcelFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // A missing extra yields -1, which selects create mode.
        editParcelId = intent.getIntExtra("EDIT_PARCEL_ID", -1)

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.btnGetLocation.setOnClickListener {
            checkLocationPermission()
        }

        binding.btnSave.setOnClickListener { saveParcel() }

        if (editParcelId > 0) {
            val db = AppDatabase.getDatabase(this)
            lifecycleScope.launch {
                // If the lookup returns null, the form stays blank and a later save inserts
                // instead of updating.
                existingParcel = db.parcelDao().getById(editParcelId)
                existingParcel?.let { parcel ->
                    binding.etName.setText(parcel.name)
                    binding.etArea.setText(parcel.areaHectares?.toString() ?: "")
                    binding.etSoilType.setText(parcel.soilType ?: "")
                    parcel.latitude?.let { binding.etLat.setText(String.format(Locale.US, "%.8f", it)) }
                    parcel.longitude?.let { binding.etLng.setText(String.format(Locale.US, "%.8f", it)) }
                    binding.btnSave.text = "Actualizar Parcela"
                }
            }
        }
    }

    private fun checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        } else {
            getLocation()
        }
    }

    private fun getLocation() {
        // The button stays disabled until applyLocation or resetButton re-enables it.
        binding.btnGetLocation.isEnabled = false
        binding.btnGetLocation.text = "Obteniendo ubicación..."

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return // Sale si el permiso no está concedido
        }

        // lastLocation succeeds with null when no cached fix exists, which is why a fresh request
        // is needed in that branch.
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) {
                    applyLocation(location.latitude, location.longitude, location.altitude)
                } else {
                    requestFreshLocation()
                }
            }
            .addOnFailureListener {
                fallbackToLocationManager()
            }
    }

    // Solicita una única actualización de ubicación de alta precisión
    private fun requestFreshLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        // Asks for one high-accuracy fix, with a 1000 ms interval and a 500 ms minimum;
        // setWaitForAccurateLocation may hold back delivery until an accurate fix is available.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000)
            .setWaitForAccurateLocation(true)
            .setMinUpdateIntervalMillis(500)
            .setMaxUpdates(1)
            .build()

        // Assigned before registering so onStop can cancel the request if it is still pending.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                val loc = result.lastLocation
                if (loc != null) {
                    applyLocation(loc.latitude, loc.longitude, loc.altitude)
                } else {
                    resetButton("No se pudo obtener la ubicación")
                }
                // Unregisters after the first result, whether or not it carried a location.
                locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
            }
        }

        // The non-null assertion holds because the field was assigned just above on the main
        // thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback!!, Looper.getMainLooper())
    }

    // Recurso alternativo: consulta al LocationManager del sistema la última ubicación conocida (GPS y luego red).
    private fun fallbackToLocationManager() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            // GPS is tried first; the network provider is queried only when GPS has no cached fix.
            val lastLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

            if (lastLoc != null) {
                applyLocation(lastLoc.latitude, lastLoc.longitude, lastLoc.altitude)
            } else {
                resetButton("No se pudo obtener la ubicación. Verifica tu GPS.")
            }
        } catch (e: SecurityException) {
            resetButton("Permiso de ubicación denegado")
        }
    }

    /**
     * Altitude is shown only in the toast; saveParcel never stores it, and new rows get a null
     * altitudeMeters.
     */
    private fun applyLocation(lat: Double, lng: Double, alt: Double) {
        binding.etLat.setText(String.format(Locale.US, "%.8f", lat))
        binding.etLng.setText(String.format(Locale.US, "%.8f", lng))
        binding.btnGetLocation.isEnabled = true
        binding.btnGetLocation.text = "Capturar Ubicación Actual"
        // Formats altitude with the default locale to one decimal, for example 2240.37 becomes
        // "2240.4".
        Toast.makeText(this, "Ubicación capturada (Alt: ${String.format("%.1f", alt)}m)", Toast.LENGTH_SHORT).show()
    }

    private fun resetButton(message: String) {
        binding.btnGetLocation.isEnabled = true
        binding.btnGetLocation.text = "Capturar Ubicación Actual"
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // grantResults is empty when the permission dialog is dismissed or cancelled, which is
            // treated like a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation()
            } else {
                Toast.makeText(this, "Permiso de ubicación denegado", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Detiene las actualizaciones de ubicación pendientes al detener la activity.
    override fun onStop() {
        super.onStop()
        // Covers the case where the one-shot fresh request is still pending when the activity
        // leaves the foreground.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
    }

    private fun saveParcel() {
        val name = binding.etName.text.toString().trim()
        val areaText = binding.etArea.text.toString()
        val soilType = binding.etSoilType.text.toString().trim()
        val latText = binding.etLat.text.toString()
        val lngText = binding.etLng.text.toString()

        // Blank or malformed numbers become null and are saved as null; only the name is
        // validated.
        val area = areaText.toDoubleOrNull()
        val lat = latText.toDoubleOrNull()
        val lng = lngText.toDoubleOrNull()

        if (name.isEmpty()) {
            Toast.makeText(this, "El nombre es obligatorio", Toast.LENGTH_SHORT).show()
            return
        }

        val prefs = getSharedPreferences("TuxRaizPrefs", MODE_PRIVATE)
        val producerLocalId = prefs.getInt("PRODUCER_ID", 0)
        val userLocalId = prefs.getInt("USER_ID", 0)
        // Prefers PRODUCER_ID, then USER_ID, then 0; for example a producer of 0 and a user of 7
        // gives 7.
        val safeProducerId = if (producerLocalId > 0) producerLocalId else if (userLocalId > 0) userLocalId else 0

        // The timestamp uses the device's default locale and time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val currentDate = dateFormat.format(Date())

        // Editing copies the loaded row, so syncId, producerId, createdAt and isActive keep their
        // stored values. syncStatus is set back to pending on every save.
        val parcelToSave: Parcel = if (existingParcel != null) {
            existingParcel!!.copy(
                name = name,
                areaHectares = area,
                latitude = lat,
                longitude = lng,
                soilType = soilType.ifEmpty { null },
                updatedAt = currentDate,
                syncStatus = "pending"
            )
        } else {
            // Each insert gets a fresh random syncId, so saving the same form twice in create mode
            // makes two distinct rows.
            Parcel(
                producerId = safeProducerId,
                syncId = UUID.randomUUID().toString(),
                name = name,
                areaHectares = area,
                latitude = lat,
                longitude = lng,
                altitudeMeters = null,
                soilType = soilType.ifEmpty { null },
                waterSource = null,
                climateZone = null,
                address = null,
                referenceText = null,
                isActive = true,
                createdAt = currentDate,
                updatedAt = currentDate,
                syncStatus = "pending"
            )
        }

        val db = AppDatabase.getDatabase(this)
        lifecycleScope.launch {
            // Re-reads existingParcel on the main thread, so it matches the branch chosen when
            // building parcelToSave.
            if (existingParcel != null) {
                db.parcelDao().update(parcelToSave)
                Toast.makeText(this@ParcelFormActivity, "Parcela actualizada", Toast.LENGTH_SHORT).show()
            } else {
                db.parcelDao().insert(parcelToSave)
                Toast.makeText(this@ParcelFormActivity, "Parcela guardada localmente", Toast.LENGTH_SHORT).show()
            }
            // Closes only after the write completes, so the previous screen sees the saved row.
            finish()
        }
    }
}
