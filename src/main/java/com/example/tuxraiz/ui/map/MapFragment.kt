/*
 * Shows an osmdroid map with a marker for each stored parcel of the current producer and user,
 * plus a marker for the device's last known location. onCreateView configures osmdroid and deletes
 * the on-disk tile cache database before it inflates the binding. onViewCreated then sets the tile
 * source, zoom and default center, starts the parcel load and wires the location button. The
 * parcel load runs in lifecycleScope and the location arrives through an async callback, so both
 * check _binding again, which is null outside the view lifecycle. onResume and onPause are passed
 * on to the map view, and onDestroyView detaches it and clears the binding.
 */
package com.example.tuxraiz.ui.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.entities.Parcel
import com.example.tuxraiz.databinding.FragmentMapBinding
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.launch
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.XYTileSource
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker
import java.io.File

/**
 * Fragmento de mapa interactivo.
 * Muestra ubicaciones de parcelas y la ubicación actual del usuario.
 */
class MapFragment : Fragment() {

    companion object {
        private const val TAG = "MapFragment"

        // Custom tile source (single instance)
        private val TUX_OSM_SOURCE: XYTileSource? by lazy {
            // Built once, on first access. If the constructor throws, the error is logged and the
            // cached value stays null, and initializeMap then keeps the map view's own tile
            // source. The arguments are the name, zoom levels 0 to 19, 256-pixel tiles, the .png
            // ending, the base URL and the attribution.
            try {
                XYTileSource(
                    "TuxRaizOSM",
                    0,
                    19,
                    256,
                    ".png",
                    arrayOf("https://tile.openstreetmap.org/"),
                    "\u00a9 OpenStreetMap contributors"
                )
            } catch (e: Exception) {
                Log.e(TAG, "Error creating tile source: ${e.message}")
                null
            }
        }
    }

    private var _binding: FragmentMapBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. Code that can run late, such as
     * coroutines, location callbacks and the permission result, checks _binding first.
     */
    private val binding get() = _binding!!

    private var mapInitialized = false
    /**
     * Holds the marker from the last location lookup, so the next lookup can take it off the
     * overlays before adding its own.
     */
    private var myLocationMarker: Marker? = null

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being created. On grant, goToMyLocation runs again and now passes its permission check. The
     * denial toast is wrapped because requireContext throws if the fragment has been detached.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            goToMyLocation()
        } else {
            try {
                Toast.makeText(requireContext(), "Permiso de ubicación denegado", Toast.LENGTH_SHORT).show()
            } catch (_: Exception) {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Configure OSMDroid
        try {
            // osmdroid settings must be loaded from these private preferences before the map view
            // is inflated. The user agent is sent with every tile request to the tile server.
            val osmPrefs = requireContext().getSharedPreferences("osmdroid", Context.MODE_PRIVATE)
            Configuration.getInstance().load(requireContext(), osmPrefs)
            Configuration.getInstance().userAgentValue = "TuxRaizApp-Mobile/1.0 (Android; agro-tuxraiz-project)"
        } catch (e: Exception) {
            Log.e(TAG, "Error configuring OSMDroid: ${e.message}")
        }

        // Delete the tile cache database
        try {
            // osmdroidTileCache is a directory. Only the cache.db file inside it is removed, so
            // every new view starts with no stored tiles, and clearTileCache in initializeMap
            // empties the in-memory side as well.
            Configuration.getInstance().osmdroidTileCache?.let { cacheDir ->
                // Only delete the cache.db from osmdroid root, not the whole directory
                val cacheDb = File(cacheDir, "cache.db")
                if (cacheDb.exists()) cacheDb.delete()
            }
        } catch (e: Exception) {
            Log.w(TAG, "Error purging tile cache: ${e.message}")
        }

        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Any failure during map setup is logged and shown in tvMapInfo instead of crashing.
            // If initializeMap throws early, loadParcels and the button listener are never set up.
            initializeMap()
        } catch (e: Exception) {
            Log.e(TAG, "Error initializing map: ${e.message}", e)
            try {
                binding.tvMapInfo.text = "Error al cargar el mapa. Intenta reiniciar la aplicación."
            } catch (_: Exception) {}
        }
    }

    private fun initializeMap() {
        // Set custom tile source
        TUX_OSM_SOURCE?.let {
            binding.mapView.setTileSource(it)
        }

        // Clear local cache
        try {
            binding.mapView.tileProvider.clearTileCache()
        } catch (e: Exception) {
            Log.w(TAG, "Error clearing tile cache: ${e.message}")
        }

        // Setup map
        binding.mapView.setMultiTouchControls(true)
        // These settings hold until parcels load. loadParcels may then move to the first parcel at
        // zoom 16.
        binding.mapView.controller.setZoom(15.0)

        // Default center (Mexico City)
        val defaultPoint = GeoPoint(19.4326, -99.1332)
        binding.mapView.controller.setCenter(defaultPoint)

        // Set only once the tile source, zoom and center have all been applied without throwing.
        mapInitialized = true

        // Load parcels and setup location button
        loadParcels()
        binding.fabMyLocation.setOnClickListener { goToMyLocation() }
    }

    private fun loadParcels() {
        // Guard: check binding isn't nulled (fragment may be detached)
        _binding ?: return

        // A missing key yields 0, and that value is passed to the query unchanged.
        val prefs = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        val producerId = prefs.getInt("PRODUCER_ID", 0)
        val userId = prefs.getInt("USER_ID", 0)

        val db = AppDatabase.getDatabase(requireContext())

        lifecycleScope.launch {
            try {
                // Any exception from the query is caught below and logged, and the map keeps its
                // default center.
                val parcels = db.parcelDao().getParcelsByProducer(producerId, userId)

                // Filter parcels with coordinates
                val geolocatedParcels = parcels.filter {
                    // A parcel missing either coordinate is counted but not drawn. For example, 5
                    // parcels with 3 fully located give "Mostrando 3 de 5 parcelas".
                    it.latitude != null && it.longitude != null
                }

                // Re-check binding after suspend call
                if (_binding == null) return@launch

                binding.tvMapInfo.text = "Mostrando ${geolocatedParcels.size} de ${parcels.size} parcelas"

                // Add markers for each parcel
                geolocatedParcels.forEach { parcel ->
                    addParcelMarker(parcel)
                }

                // Center map on first parcel if available
                geolocatedParcels.firstOrNull()?.let { firstParcel ->
                    val point = GeoPoint(firstParcel.latitude!!, firstParcel.longitude!!)
                    // Only the first located parcel in query order is used as the center.
                    binding.mapView.controller.animateTo(point)
                    binding.mapView.controller.setZoom(16.0)
                }

            } catch (e: Exception) {
                Log.e(TAG, "Error loading parcels: ${e.message}", e)
            }
        }
    }

    /**
     * Callers must pass a parcel whose latitude and longitude are both non-null. Otherwise the !!
     * below throws, and the error is caught and logged for that parcel alone.
     */
    private fun addParcelMarker(parcel: Parcel) {
        // Guard: ensure binding is valid
        _binding ?: return

        try {
            val marker = Marker(binding.mapView)
            marker.position = GeoPoint(parcel.latitude!!, parcel.longitude!!)
            marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
            marker.title = parcel.name
            // The name line is always present. Area and soil lines are added only when non-null,
            // so area 2.5 with no soil gives "Parcela: X\nÁrea: 2.5 ha".
            marker.snippet = buildString {
                append("Parcela: ${parcel.name}")
                parcel.areaHectares?.let { append("\nÁrea: $it ha") }
                parcel.soilType?.let { append("\nSuelo: $it") }
            }
            binding.mapView.overlays.add(marker)
            // Redraws after each marker so it shows without waiting for another touch.
            binding.mapView.invalidate()
        } catch (e: Exception) {
            Log.e(TAG, "Error adding marker for ${parcel.name}: ${e.message}")
        }
    }

    private fun goToMyLocation() {
        // Guard: ensure binding is valid
        _binding ?: return

        // Without fine location permission, the launcher asks for it and this call ends. The
        // result callback calls this method again on grant.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            return
        }

        try {
            // lastLocation returns a cached fix and can succeed with null when none exists, which
            // leads to the toast in the else branch.
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    // Re-check binding in callback
                    if (_binding == null) return@addOnSuccessListener

                    if (location != null) {
                        try {
                            val myPoint = GeoPoint(location.latitude, location.longitude)
                            binding.mapView.controller.animateTo(myPoint)
                            // Zoom 17 sits one step closer than the parcel view at 16.
                            binding.mapView.controller.setZoom(17.0)

                            // Add "Me" marker
                            val myMarker = Marker(binding.mapView)
                            myMarker.position = myPoint
                            myMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                            myMarker.title = "Mi Ubicación"
                            // Coordinates are shown to six decimal places.
                            myMarker.snippet = "Lat: ${"%.6f".format(location.latitude)}\nLng: ${"%.6f".format(location.longitude)}"

                            // The marker of an earlier tap is replaced, not kept beside the new one.
                            binding.mapView.overlays.remove(myLocationMarker)
                            // On the first lookup myLocationMarker is null, so the remove above
                            // finds nothing to take away.
                            myLocationMarker = myMarker
                            binding.mapView.overlays.add(myMarker)
                            binding.mapView.invalidate()
                        } catch (e: Exception) {
                            Log.e(TAG, "Error showing location on map: ${e.message}")
                        }
                    } else {
                        Toast.makeText(requireContext(), "No se pudo obtener tu ubicación", Toast.LENGTH_SHORT).show()
                    }
                }
                .addOnFailureListener { e ->
                    Log.e(TAG, "Error getting location: ${e.message}")
                    try {
                        Toast.makeText(
                            requireContext(),
                            "Error al obtener ubicación: ${e.localizedMessage}",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (_: Exception) {}
                }
        } catch (e: Exception) {
            // Catches errors thrown while getting the client or adding the listeners. Failures of
            // the location request itself go to the failure listener above.
            Log.e(TAG, "Location services unavailable: ${e.message}", e)
            try {
                Toast.makeText(requireContext(), "Servicios de ubicación no disponibles", Toast.LENGTH_SHORT).show()
            } catch (_: Exception) {}
        }
    }

    // Lifecycle: pause/resume
    override fun onResume() {
        super.onResume()
        _binding?.let {
            try {
                // osmdroid's MapView expects its host to forward resume and pause so it can start
                // and stop its own work.
                it.mapView.onResume()
            } catch (e: Exception) {
                Log.w(TAG, "Error on map resume: ${e.message}")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        _binding?.let {
            try {
                it.mapView.onPause()
            } catch (e: Exception) {
                Log.w(TAG, "Error on map pause: ${e.message}")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Releases the map view's resources before the binding is dropped. Callbacks that
            // arrive after this see a null _binding and return early.
            _binding?.mapView?.onDetach()
        } catch (e: Exception) {
            Log.w(TAG, "Error detaching map: ${e.message}")
        }
        _binding = null
        mapInitialized = false
    }
}
