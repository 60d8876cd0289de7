/*
 * Drives the lots tab of MainActivity and the lot screens it opens, end to end on Robolectric. The
 * covered flows are creating, editing and deleting lots, recording a harvest with a gallery or
 * camera photo, registering input applications with catalogue items, and selling harvested kilos.
 * Each test first signs up a producer with sync-on-open turned off, so a sync only happens where a
 * test calls SyncManager.sync itself. openLots must run before row, lotRows or startedFromMain,
 * because it sets the main controller they read. State is checked in two places: the visible
 * RecyclerView rows and the Room DAOs.
 */
package com.example.tuxraiz

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.entities.Lot
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.SyncManager
import com.example.tuxraiz.data.sync.SyncPreferences
import com.example.tuxraiz.databinding.ActivityHarvestBinding
import com.example.tuxraiz.databinding.ActivityLotFormBinding
import com.example.tuxraiz.databinding.ActivityLotInputFormBinding
import com.example.tuxraiz.databinding.DialogAddCatalogInputBinding
import com.example.tuxraiz.databinding.DialogLotSaleBinding
import com.example.tuxraiz.databinding.FragmentLotsBinding
import com.example.tuxraiz.databinding.ItemLotBinding
import com.example.tuxraiz.ui.lots.HarvestActivity
import com.example.tuxraiz.ui.lots.LotFormActivity
import com.example.tuxraiz.ui.lots.LotInputFormActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

class LotTest : AppTest() {

    /**
     * Set by openLots. Every helper that reads rows or started intents goes through it.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so each use asks AppDatabase.getDatabase again.
     */
    private val db get() = AppDatabase.getDatabase(context)

    @Before
    fun signIn() {
        signUp("productor")
        // Turned off so that opening MainActivity does not sync by itself. Tests that need server
        // state call SyncManager.sync explicitly.
        SyncPreferences(context).syncOnOpen = false
    }

    private fun openLots(): FragmentLotsBinding {
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup()
        main.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_lots
        // The fragment is added asynchronously after the tab changes, so the binding can only be
        // taken once its view exists.
        waitUntil { main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.view != null }
        return lotsView()
    }

    private fun lotsView() = FragmentLotsBinding.bind(main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView())

    /** The rows the lots tab shows now. */
    private fun lotRows(): List<ItemLotBinding> {
        val list = lotsView().rvLots
        // A hidden list counts as no rows, which is how the delete test sees the list become
        // empty.
        if (list.visibility != View.VISIBLE) return emptyList()
        // Robolectric does not lay out the RecyclerView by itself. measure(0, 0) uses unspecified
        // specs, and a fixed 1080 by 4000 layout attaches the rows that fit, so childCount
        // reflects them.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { ItemLotBinding.bind(list.getChildAt(it)) }
    }

    /** The lot's row once the tab, reloaded as on coming back to it, shows it as [shown] says. */
    private fun row(lot: Lot, shown: (ItemLotBinding) -> Boolean = { true }): ItemLotBinding {
        // Pausing and resuming reloads the tab's data. Without it, rows would still show what was
        // loaded before the last change.
        main.pause().resume()
        var found: ItemLotBinding? = null
        waitUntil {
            // A row is matched by its "Lote: " code text. takeIf(shown) keeps waiting until that
            // row also satisfies the predicate, for example after an edit until the crop text
            // updates.
            found = lotRows().find { it.tvLotCode.text.toString() == "Lote: ${lot.lotCode}" }?.takeIf(shown)
            found != null
        }
        return found!!
    }

    private fun <A : Activity> startedFromMain(cls: Class<A>): ActivityController<A> {
        // nextStartedActivity consumes the queued intent. That is why the add-lot test only peeks
        // while it waits.
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * !! throws if the row is gone from the database. A deleted lot stays readable here because
     * deletion only clears isActive.
     */
    private fun stored(lot: Lot) = runBlocking { db.lotDao().getById(lot.id) }!!

    @Test
    fun addALotWithItsParcelCropAndSowingDate() {
        val parcel = savedParcel()
        openLots().fabAddLot.performClick()
        waitUntil { shadowOf(main.get()).peekNextStartedActivity() != null }
        val form = startedFromMain(LotFormActivity::class.java).get()
        val b = form.binding<ActivityLotFormBinding>()
        // The parcel spinner fills asynchronously; one entry means the saved parcel has loaded.
        waitUntil { b.spParcel.count == 1 }
        b.etCrop.setText("Café")
        b.etVariety.setText("Arábica")
        b.etSowingDate.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so month index 2 is shown as 03 in the field.
        picker.updateDate(2026, 2, 14)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { b.etSowingDate.text.toString() == "2026-03-14" }
        // Destination position 1 is stored as "exportacion".
        b.spDestination.setSelection(1)
        b.btnSave.performClick()
        waitUntil { form.isFinishing }

        val lot = runBlocking { db.lotDao().getLotsByUser(session.getInt("USER_ID", 0)) }.single()
        assertEquals(listOf("Café", "Arábica", "2026-03-14", "exportacion", "borrador", "pending"),
            listOf(lot.crop, lot.variety, lot.sowingDate, lot.destination, lot.status, lot.syncStatus))
        // The lot keeps both the parcel's local id and its syncId.
        assertEquals(parcel.id to parcel.syncId, lot.parcelId to lot.parcelSyncId)
        row(lot) { it.tvCrop.text.toString() == "Cultivo: Café (Arábica)" }
    }

    @Test
    fun lotFormRefusesAMissingCropOrParcelAndTheFreemiumLimitHolds() {
        val form = Robolectric.buildActivity(LotFormActivity::class.java).setup().get()
        val b = form.binding<ActivityLotFormBinding>()
        // The crop is checked first: an empty form toasts about the crop, and only once a crop is
        // set does the missing parcel get reported.
        b.btnSave.performClick()
        waitForToast("El cultivo es obligatorio")
        b.etCrop.setText("Maíz")
        b.btnSave.performClick()
        waitForToast("Debes seleccionar una parcela")
        assertFalse(form.isFinishing)

        val parcel = savedParcel()
        // With three lots already saved, the add button opens the "Límite Alcanzado" dialog
        // instead of starting LotFormActivity.
        repeat(3) { savedLot(parcel) }
        openLots().fabAddLot.performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Límite Alcanzado", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }

    @Test
    fun editAndDeleteALot() {
        val (_, lot) = savedParcelAndLot()
        openLots()
        row(lot).btnEditLot.performClick()
        val form = startedFromMain(LotFormActivity::class.java).get()
        val b = form.binding<ActivityLotFormBinding>()
        // The form loads the lot asynchronously; its crop appearing means edit mode is filled in.
        // The save button then reads "Actualizar Lote".
        waitUntil { b.etCrop.text.toString() == "Maíz" }
        assertEquals("Actualizar Lote", b.btnSave.text.toString())
        b.etCrop.setText("Sorgo")
        b.btnSave.performClick()
        waitUntil { form.isFinishing }
        row(lot) { it.tvCrop.text.toString() == "Cultivo: Sorgo (Blanco)" }

        // This sync puts the edited lot on the server before it is deleted, so the second sync
        // sends a change to an existing record.
        assertTrue(runBlocking { SyncManager(context, ApiClient.instance).sync() })
        row(lot).btnDeleteLot.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForToast("Lote eliminado")
        main.pause().resume()
        waitUntil { lotRows().isEmpty() }
        // Deletion is soft: the row leaves the list while the stored lot becomes inactive and
        // pending. After the next sync, the server copy shows is_active 0 and still keeps the
        // edited crop.
        assertEquals(false to "pending", stored(lot).let { it.isActive to it.syncStatus })
        assertTrue(runBlocking { SyncManager(context, ApiClient.instance).sync() })
        val onServer = runBlocking { ApiClient.instance.pullData("Bearer ${session.getString("JWT_TOKEN", "")}", "") }.data!!.lots!!.single()
        assertEquals("Sorgo" to 0, onServer.crop to onServer.is_active)
    }

    private fun photoFile(): Uri {
        val file = File(context.cacheDir, "cosecha.png")
        // Copies the app logo's bytes into a cache file and returns its file uri, which is fed
        // back as the gallery result.
        file.writeBytes(File("src/main/res/drawable/tuxraiz_logo.png").readBytes())
        return Uri.fromFile(file)
    }

    @Test
    fun harvestConvertsTheQuantityAndKeepsAPhotoFromTheGallery() {
        val (_, lot) = savedParcelAndLot()
        openLots()
        // Before harvest, the row hides its photo view.
        val unharvested = row(lot)
        assertFalse(unharvested.ivLotPhoto.isShown)
        unharvested.btnHarvestLot.performClick()
        val screen = startedFromMain(HarvestActivity::class.java)
        val harvest = screen.get()
        val b = harvest.binding<ActivityHarvestBinding>()
        waitUntil { b.tvLotSummary.text.contains(lot.lotCode) }
        b.etQuantityKg.setText("2")
        // 2 in tonnes is stored as 2000.0 kg: 2 × 1000.
        b.actvHarvestUnit.setText("Toneladas (ton)", false)
        b.etClimateNotes.setText("Lluvias moderadas")
        b.btnSelectPhoto.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val pick = shadowOf(harvest).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(harvest).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photoFile()))
        waitForToast("Foto cargada correctamente")
        b.btnSaveHarvest.performClick()
        waitUntil { harvest.isFinishing }
        // The sync it starts outlives the finished screen.
        screen.destroy()
        waitUntil { stored(lot).syncStatus == "synced" }

        val harvested = stored(lot)
        assertEquals(listOf("cosechado", 2000.0, "Lluvias moderadas"), listOf(harvested.status, harvested.quantityKg, harvested.climateConditions))
        val photo = File(harvested.harvestPhotoPath!!)
        // The picked image is copied into filesDir/harvest_photos instead of keeping the cache
        // uri.
        assertEquals(File(context.filesDir, "harvest_photos"), photo.parentFile)
        assertTrue(photo.exists())
        // The stock line only appears once the row shows harvested data, so the wait keys on its
        // visibility.
        val shown = row(lot) { it.tvLotStock.visibility == View.VISIBLE }
        assertTrue(shown.ivLotPhoto.isShown)
        // No sales yet, so available equals harvested: 2000.0 of 2000.0 kg.
        assertEquals("Stock: 2000.0 kg disp. de 2000.0 kg", shown.tvLotStock.text.toString())
    }

    @Test
    fun harvestTakesAPhotoWithTheCameraThroughTheFileProvider() {
        val (_, lot) = savedParcelAndLot()
        // The camera permission is granted up front so the capture intent starts without a
        // permission prompt.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric starts no content provider; the FileProvider is started as the manifest declares it.
        val info = context.packageManager.resolveContentProvider("com.example.tuxraiz.fileprovider", PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(FileProvider::class.java).create(info)
        val screen = Robolectric.buildActivity(HarvestActivity::class.java, Intent().putExtra("LOT_ID", lot.id)).setup()
        screen.get().binding<ActivityHarvestBinding>().btnSelectPhoto.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val capture = shadowOf(screen.get()).nextStartedActivityForResult
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The capture target is a FileProvider uri. Its last path segment names the file inside
        // harvest_photos.
        assertEquals("com.example.tuxraiz.fileprovider", output.authority)
        // The camera writes the picture to the file behind the uri.
        File(File(context.filesDir, "harvest_photos"), output.lastPathSegment!!).writeBytes(File("src/main/res/drawable/tuxraiz_logo.png").readBytes())
        // The screen is recreated, as on rotation, while the camera app is open.
        screen.recreate()
        // The result is dispatched to the recreated activity's registry with the original request
        // code. The success toast shows the pending capture survived recreation.
        screen.get().activityResultRegistry.dispatchResult(capture.requestCode, Activity.RESULT_OK, null)
        waitForToast("Foto cargada correctamente")
    }

    /**
     * Asserts that the sync succeeded. Tests call it to fill the input catalogue from the server.
     */
    private fun syncCatalogue() = assertTrue(runBlocking { SyncManager(context, ApiClient.instance).sync() })

    private fun openInputForm(lot: Lot): Pair<LotInputFormActivity, ActivityLotInputFormBinding> {
        openLots()
        row(lot).btnAddInput.performClick()
        val form = startedFromMain(LotInputFormActivity::class.java).get()
        return form to form.binding()
    }

    @Test
    fun registerAnInputApplicationAndAddACatalogueItem() {
        val (_, lot) = savedParcelAndLot()
        syncCatalogue()
        val (form, b) = openInputForm(lot)
        // After the catalogue sync, the input spinner holds three entries.
        waitUntil { b.spInput.count == 3 }
        assertEquals("Lote: ${lot.lotCode}", b.tvLotLabel.text.toString())

        b.btnAddNewInput.performClick()
        val add = DialogAddCatalogInputBinding.bind(dialogContent(R.id.etInputName))
        add.etInputName.setText("Caldo bordelés")
        // Type position 3 is shown as "fungicida". The unit "L" is shown back as "Litros (L)".
        add.spInputType.setSelection(3)
        add.etInputUnit.setText("L")
        add.btnSaveInput.performClick()
        waitForToast("Insumo agregado al catálogo")
        waitUntil { b.spInput.count == 4 }
        // The newly added item becomes the selected input, so the dose is recorded against it.
        assertEquals("Caldo bordelés (fungicida)", b.spInput.selectedItem.toString())
        assertEquals("Litros (L)", b.actvUnit.text.toString())

        b.etDose.setText("1.5")
        b.etMethod.setText("Aspersión")
        b.btnSave.performClick()
        waitForToast("Insumo registrado")
        assertTrue(form.isFinishing)
        val input = runBlocking { db.lotInputDao().getInputsByLot(lot.id) }.single()
        val item = runBlocking { db.inputCatalogDao().getAllActive() }.single { it.name == "Caldo bordelés" }
        assertEquals(listOf(item.id, 1.5, "Litros (L)", "Aspersión", "pending"),
            listOf(input.inputId, input.doseQuantity, input.doseUnit, input.applicationMethod, input.syncStatus))
        // With the server reachable the item's id stays below 1000. Saved offline in the next
        // test, the item gets 1001.
        assertTrue(item.id < 1000)
    }

    @Test
    fun aCatalogueItemIsKeptLocallyWithoutTheServerAndAHarvestedLotRefusesInputs() {
        val (parcel, lot) = savedParcelAndLot()
        val (_, b) = openInputForm(lot)
        whileServerIsDown {
            b.btnAddNewInput.performClick()
            val add = DialogAddCatalogInputBinding.bind(dialogContent(R.id.etInputName))
            add.etInputName.setText("Abono local")
            add.btnSaveInput.performClick()
            waitForToast("Insumo guardado localmente")
        }
        // The single local item gets id 1001, not a server id.
        assertEquals(1001, runBlocking { db.inputCatalogDao().getAllActive() }.single().id)

        val harvested = savedLot(parcel, status = "cosechado", quantityKg = 10.0)
        // A harvested lot's row disables the add-input button.
        row(harvested) { !it.btnAddInput.isEnabled }
        // Opening the input form directly for a harvested lot shows a refusal toast and finishes
        // it.
        val form = Robolectric.buildActivity(LotInputFormActivity::class.java, Intent().putExtra("LOT_ID", harvested.id)).setup().get()
        waitForToast("No se pueden registrar insumos en un lote cosechado")
        assertTrue(form.isFinishing)
    }

    @Test
    fun sellAHarvestedLotUntilItIsSold() {
        val (_, lot) = savedParcelAndLot(status = "cosechado", quantityKg = 100.0)
        syncCatalogue()
        openLots()
        var sale = saleDialog(lot)
        // 100 harvested, 0 sold, 100 available kg before any sale.
        assertEquals(listOf("100 kg", "0 kg", "100 kg"), listOf(sale.tvHarvestedKg, sale.tvSoldKg, sale.tvAvailableKg).map { it.text.toString() })

        sale.etSaleQuantity.setText("40")
        sale.etSalePrice.setText("25")
        assertEquals(View.VISIBLE, sale.tvSaleTotalPreview.visibility)
        // 40 kg × 25 per kg = 1000. The preview is accepted either with grouping and decimals or
        // without.
        assertTrue(sale.tvSaleTotalPreview.text.contains("1,000.00") || sale.tvSaleTotalPreview.text.contains("1000"))
        sale.btnSubmitSale.performClick()
        // Without a client name the submit is refused with a field error, and no sale is recorded.
        assertEquals("Ingresa el nombre del cliente o empresa", sale.tilClientName.error.toString())
        sale.etClientName.setText("Mercado San Roque")
        sale.btnSubmitSale.performClick()
        waitForToast("Venta de 40 kg registrada con éxito")
        // After selling 40 of 100 kg, the row shows the partial status and 60.0 kg left.
        waitUntil { lotRows().any { it.tvStatus.text.toString() == "PARCIALMENTE VENDIDO" && it.tvLotStock.text.toString() == "Stock: 60.0 kg disp. de 100.0 kg" } }
        val recorded = runBlocking { db.lotSaleDao().getSalesByLot(lot.id) }.single()
        assertEquals(listOf(40.0, 25.0, 1000.0, "Mercado San Roque"), listOf(recorded.quantityKg, recorded.pricePerKg, recorded.totalAmount, recorded.clientName))

        // The second sale takes the remaining 60 kg, so the lot's stored status becomes "vendido"
        // and its row shows 100%.
        sale = saleDialog(lot)
        assertEquals(listOf("40 kg", "60 kg"), listOf(sale.tvSoldKg, sale.tvAvailableKg).map { it.text.toString() })
        sale.etClientName.setText("Cooperativa")
        sale.etSaleQuantity.setText("60")
        sale.btnSubmitSale.performClick()
        waitForToast("Venta de 60 kg registrada con éxito")
        assertEquals("vendido", stored(lot).status)
        row(lot) { it.tvStatus.text.toString() == "VENDIDO (100%)" }
    }

    private fun saleDialog(lot: Lot): DialogLotSaleBinding {
        // Clearing the recorded dialogs makes getLatestDialog return the sale dialog opened next,
        // not one left from earlier.
        ShadowDialog.reset()
        row(lot).btnSellLot.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return DialogLotSaleBinding.bind(dialogContent(R.id.tvAvailableKg))
    }

    @Test
    fun aSaleMustStayWithinTheAvailableKilos() {
        val (_, lot) = savedParcelAndLot(status = "cosechado", quantityKg = 100.0)
        openLots()
        val sale = saleDialog(lot)
        sale.etClientName.setText("Cliente")
        sale.etSaleQuantity.setText("0")
        // Validation runs as the text changes. A quantity of 0 shows the error and disables submit
        // without a click.
        assertEquals("La cantidad debe ser mayor a 0 kg.", sale.tvSaleValidationError.text.toString())
        assertFalse(sale.btnSubmitSale.isEnabled)
        sale.etSaleQuantity.setText("150")
        // 150 kg exceeds the 100 available, so submit stays disabled and no sale is written.
        assertTrue(sale.tvSaleValidationError.text.contains("Supera el stock disponible"))
        assertFalse(sale.btnSubmitSale.isEnabled)
        assertTrue(runBlocking { db.lotSaleDao().getSalesByLot(lot.id) }.isEmpty())
    }
}
