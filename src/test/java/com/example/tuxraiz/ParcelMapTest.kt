/*
 * Exercises the parcels tab, the parcel form and the map tab through MainActivity and
 * ParcelFormActivity under Robolectric. Each test signs up a producer and turns off sync on open,
 * so the local database changes only through the steps the test takes. The parcel tests build the
 * form from the intent the tab records, save it, and then pause and resume the main activity so
 * the list reloads before its rows are read. The location test feeds permission results and
 * simulated fixes by hand, and the map test counts markers.
 */
package com.example.tuxraiz

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.SyncManager
import com.example.tuxraiz.databinding.ActivityParcelFormBinding
import com.example.tuxraiz.databinding.FragmentMapBinding
import com.example.tuxraiz.databinding.FragmentParcelsBinding
import com.example.tuxraiz.databinding.ItemParcelBinding
import com.example.tuxraiz.data.sync.SyncPreferences
import com.example.tuxraiz.ui.map.MapFragment
import com.example.tuxraiz.ui.parcels.ParcelFormActivity
import com.example.tuxraiz.ui.parcels.ParcelsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.osmdroid.views.overlay.Marker
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

class ParcelMapTest : AppTest() {

    /**
     * openTab sets this, and fragmentView and parcelRowsWhen read it, so openTab must run first in
     * any test that uses them.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun signIn() {
        signUp("productor")
        SyncPreferences(context).syncOnOpen = false
    }

    private fun openTab(item: Int): ActivityController<MainActivity> {
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup()
        main.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        // Switching tabs goes through navigation, so the new fragment's view may appear only on a
        // later pass of the main looper.
        waitUntil { main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.view != null }
        return main
    }

    private fun fragmentView() = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView()

    private fun parcelRows(): List<ItemParcelBinding> {
        val list = FragmentParcelsBinding.bind(fragmentView()).rvParcels
        // Without a measure and layout pass the RecyclerView attaches no rows and childCount stays
        // zero.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { ItemParcelBinding.bind(list.getChildAt(it)) }
    }

    /** The rows once the tab, reloaded as on coming back to it, shows what [shown] says. */
    private fun parcelRowsWhen(shown: (List<ItemParcelBinding>) -> Boolean): List<ItemParcelBinding> {
        // Pausing and resuming makes the tab reload as it does on return. The rows are then polled
        // because the reload finishes later.
        main.pause().resume()
        waitUntil { shown(parcelRows()) }
        return parcelRows()
    }

    private fun openForm(intent: Intent): Pair<ParcelFormActivity, ActivityParcelFormBinding> {
        val form = Robolectric.buildActivity(ParcelFormActivity::class.java, intent).setup().get()
        return form to form.binding()
    }

    private fun save(form: ParcelFormActivity, b: ActivityParcelFormBinding) {
        b.btnSave.performClick()
        // The form closes itself only after a successful save, so finishing marks the save as
        // done.
        waitUntil { form.isFinishing }
    }


    @Test
    fun addEditAndDeleteAParcel() {
        openTab(R.id.navigation_parcels)
        assertTrue(main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is ParcelsFragment)
        FragmentParcelsBinding.bind(fragmentView()).fabAddParcel.performClick()
        // Robolectric records a started activity rather than launching it, so the form is built
        // from the recorded intent.
        var (form, b) = openForm(shadowOf(main.get()).nextStartedActivity)
        b.etName.setText("La Ceiba")
        b.etArea.setText("4.25")
        b.etSoilType.setText("franco")
        b.etLat.setText("16.7569")
        b.etLng.setText("-93.1292")
        save(form, b)

        val saved = runBlocking { AppDatabase.getDatabase(context).parcelDao().getParcelsByProducer(session.getInt("PRODUCER_ID", 0), 0) }.single()
        assertEquals("pending", saved.syncStatus)
        var row = parcelRowsWhen { it.singleOrNull()?.tvParcelName?.text.toString() == "La Ceiba" }.single()
        // The list prints latitude with six decimals, so 16.7569 shows as 16.756900.
        assertTrue(row.tvArea.text.contains("4.25") && row.tvLocation.text.contains("16.756900"))

        row.btnEditParcel.performClick()
        val editIntent = shadowOf(main.get()).nextStartedActivity
        openForm(editIntent).let { form = it.first; b = it.second }
        // The edit form fills its fields from the stored parcel after setup, so the name is
        // polled. The update label on the save button shows the form is in edit mode.
        waitUntil { b.etName.text.toString() == "La Ceiba" }
        assertEquals("Actualizar Parcela", b.btnSave.text.toString())
        b.etName.setText("La Ceiba Norte")
        save(form, b)
        row = parcelRowsWhen { it.singleOrNull()?.tvParcelName?.text.toString() == "La Ceiba Norte" }.single()

        // Syncing first puts the parcel on the server, so the delete that follows must reach the
        // server as a change to an existing record.
        runBlocking { SyncManager(context, ApiClient.instance).sync() }
        row.btnDeleteParcel.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForToast("Parcela eliminada")
        parcelRowsWhen { it.isEmpty() }
        // Deleting keeps the row: it is marked inactive and pending again. The next sync therefore
        // sends is_active 0, and the server keeps the parcel.
        val deleted = runBlocking { AppDatabase.getDatabase(context).parcelDao().getById(saved.id) }!!
        assertEquals(false to "pending", deleted.isActive to deleted.syncStatus)
        assertTrue(runBlocking { SyncManager(context, ApiClient.instance).sync() })
        val onServer = runBlocking { ApiClient.instance.pullData("Bearer ${session.getString("JWT_TOKEN", "")}", "") }.data!!.parcels.single()
        assertEquals("La Ceiba Norte" to 0, onServer.name to onServer.is_active)
    }

    @Test
    fun parcelFormRefusesAnEmptyName() {
        val (form, b) = openForm(Intent(context, ParcelFormActivity::class.java))
        b.etArea.setText("2")
        b.btnSave.performClick()
        waitForToast("El nombre es obligatorio")
        assertFalse(form.isFinishing)
    }

    private fun deviceAt(lat: Double, lng: Double) {
        val lm = context.getSystemService(LocationManager::class.java)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; altitude = 530.0; time = System.currentTimeMillis()
        })
    }

    @Test
    fun captureTheLocationOnceThePermissionIsGranted() {
        val (form, b) = openForm(Intent(context, ParcelFormActivity::class.java))
        b.btnGetLocation.performClick()
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(form).lastRequestedPermission.requestedPermissions.single())
        // Robolectric shows no permission dialog, so the denial is handed to the activity
        // directly.
        form.onRequestPermissionsResult(100, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        waitForToast("Permiso de ubicación denegado")

        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With the device's location off and no fix ever taken, there is none to give.
        val locationManager = shadowOf(context.getSystemService(LocationManager::class.java))
        locationManager.setLocationEnabled(false)
        form.onRequestPermissionsResult(100, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitForToast("No se pudo obtener la ubicación")

        // Location on but no fix yet: the fresh request waits, and the device's next fix fills the fields.
        locationManager.setLocationEnabled(true)
        b.btnGetLocation.performClick()
        // While a fresh location request waits, the button shows a waiting label. Once the fix
        // lands, the button gets its normal label back.
        assertEquals("Obteniendo ubicación...", b.btnGetLocation.text.toString())
        deviceAt(16.75, -93.12)
        waitForToast("Ubicación capturada")
        // Captured coordinates are written with eight decimals, so 16.75 becomes 16.75000000.
        assertEquals("16.75000000" to "-93.12000000", b.etLat.text.toString() to b.etLng.text.toString())
        assertEquals("Capturar Ubicación Actual", b.btnGetLocation.text.toString())
    }

    @Test
    fun mapShowsTheParcelsAndCentresOnTheDevice() {
        savedParcelAndLot()
        // The second parcel has no coordinates, so the map reports one of two parcels shown and
        // draws a single marker.
        savedParcelAndLot(gps = false)
        openTab(R.id.navigation_map)
        assertTrue(main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is MapFragment)
        val map = FragmentMapBinding.bind(fragmentView())
        waitUntil { map.tvMapInfo.text.toString() == "Mostrando 1 de 2 parcelas" }
        assertEquals(1, map.mapView.overlays.filterIsInstance<Marker>().size)

        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        deviceAt(16.9, -92.1)
        map.fabMyLocation.performClick()
        // The device marker is added only after the fix arrives, so the test polls for it by its
        // title.
        waitUntil { map.mapView.overlays.filterIsInstance<Marker>().any { it.title == "Mi Ubicación" } }
        val me = map.mapView.overlays.filterIsInstance<Marker>().single { it.title == "Mi Ubicación" }
        assertEquals(16.9, me.position.latitude, 1e-6)
    }
}
