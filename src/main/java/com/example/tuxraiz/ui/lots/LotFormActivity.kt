/*
 * Shows a form for creating or editing a lot on one of the current producer's parcels and saves it
 * to the local database, marked pending for sync. onCreate reads the edit id, fills the
 * destination spinner, wires the date picker and starts loadParcels, which fills the parcel
 * spinner and, when editing, prefills the fields from the stored lot. saveLot checks the input,
 * builds a new Lot or a copy of the loaded one, then inserts or updates it and closes the screen.
 * parcelsList and existingLot are filled inside loadParcels' coroutine, so until it finishes
 * saveLot sees no parcels and no loaded lot.
 */
package com.example.tuxraiz.ui.lots

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.entities.Lot
import com.example.tuxraiz.data.local.entities.Parcel
import com.example.tuxraiz.databinding.ActivityLotFormBinding
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

class LotFormActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLotFormBinding
    /**
     * Set only when an edit id was passed and the lookup returned a row; saveLot uses its presence
     * to choose between update and insert.
     */
    private var existingLot: Lot? = null
    private var parcelsList: List<Parcel> = emptyList()
    /**
     * -1 means a new lot, and loadParcels only looks up ids above 0, so 0 also counts as new.
     */
    private var editLotId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLotFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        editLotId = intent.getIntExtra("EDIT_LOT_ID", -1)

        // The chosen string is stored as the lot's destination; loadParcels repeats this list in
        // the same order to find the saved value's index, so the two lists must match.
        val destOptions = arrayOf("venta_local", "exportacion", "cooperativa", "intermediario", "empresa")
        binding.spDestination.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, destOptions)

        setupDatePicker()
        loadParcels()

        binding.btnSave.setOnClickListener { saveLot() }
    }

    /**
     * Shared by the listener and the dialog, so the picker reopens on the last chosen date; it
     * starts at the current date.
     */
    private val calendar = Calendar.getInstance()
    private fun setupDatePicker() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Not focusable, so the keyboard never opens and a tap goes to the click listener that
        // shows the picker.
        binding.etSowingDate.isFocusable = false
        binding.etSowingDate.isClickable = true

        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            // DatePickerDialog gives a zero-based month, as Calendar expects, so March arrives as
            // 2 and is formatted as 03.
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            binding.etSowingDate.setText(dateFormat.format(calendar.time))
        }

        binding.etSowingDate.setOnClickListener {
            DatePickerDialog(
                this,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }

    private fun loadParcels() {
        val prefs = getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        val producerId = prefs.getInt("PRODUCER_ID", 0)
        val userId = prefs.getInt("USER_ID", 0)
        val db = AppDatabase.getDatabase(this)

        lifecycleScope.launch {
            // Spinner positions follow this list's order, which saveLot relies on to turn the
            // selected position back into a Parcel.
            parcelsList = db.parcelDao().getParcelsByProducer(producerId, userId)
            val parcelNames = parcelsList.map { it.name }
            binding.spParcel.adapter = ArrayAdapter(this@LotFormActivity, android.R.layout.simple_spinner_dropdown_item, parcelNames)

            if (editLotId > 0) {
                existingLot = db.lotDao().getById(editLotId)
                existingLot?.let { lot ->
                    binding.etCrop.setText(lot.crop)
                    binding.etVariety.setText(lot.variety ?: "")
                    binding.etSowingDate.setText(lot.sowingDate ?: "")
                    binding.btnSave.text = "Actualizar Lote"
                    
                    // Seleccionar parcela correcta
                    val pos = parcelsList.indexOfFirst { it.id == lot.parcelId }
                    // If the lot's parcel is not in the list, the spinner stays on its first item,
                    // and a save would then store that parcel.
                    if (pos >= 0) binding.spParcel.setSelection(pos)

                    // Seleccionar destino correcto
                    val destOptions = arrayOf("venta_local", "exportacion", "cooperativa", "intermediario", "empresa")
                    val destIdx = destOptions.indexOf(lot.destination)
                    // An unknown destination leaves the first option selected.
                    if (destIdx >= 0) binding.spDestination.setSelection(destIdx)
                }
            }
        }
    }

    private fun saveLot() {
        val crop = binding.etCrop.text.toString().trim()
        if (crop.isEmpty()) {
            Toast.makeText(this, "El cultivo es obligatorio", Toast.LENGTH_SHORT).show()
            return
        }

        val selectedParcelPos = binding.spParcel.selectedItemPosition
        // With an empty parcel list the spinner reports -1, so this check also stops saves before
        // any parcels are loaded.
        if (selectedParcelPos < 0 || selectedParcelPos >= parcelsList.size) {
            Toast.makeText(this, "Debes seleccionar una parcela", Toast.LENGTH_SHORT).show()
            return
        }

        val parcel = parcelsList[selectedParcelPos]
        val prefs = getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        val userId = prefs.getInt("USER_ID", 0)
        // Local time; a new lot gets the same text in createdAt and updatedAt.
        val nowStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

        // copy keeps the lot's lotCode, syncId, status and createdAt, and changes only the
        // edited fields and the sync marks.
        val lot = if (existingLot != null) {
            existingLot!!.copy(
                parcelId = parcel.id,
                parcelSyncId = parcel.syncId,
                crop = crop,
                variety = binding.etVariety.text.toString().ifEmpty { null },
                sowingDate = binding.etSowingDate.text.toString().ifEmpty { null },
                destination = binding.spDestination.selectedItem?.toString() ?: "venta_local",
                syncStatus = "pending",
                updatedAt = nowStr
            )
        } else {
            // lotCode takes the first 8 characters of one random UUID after the fixed prefix,
            // while syncId is a separate full UUID.
            Lot(
                lotCode = "TXR-OFF-" + UUID.randomUUID().toString().substring(0, 8),
                parcelId = parcel.id,
                parcelSyncId = parcel.syncId,
                createdBy = userId,
                syncId = UUID.randomUUID().toString(),
                crop = crop,
                variety = binding.etVariety.text.toString().ifEmpty { null },
                sowingDate = binding.etSowingDate.text.toString().ifEmpty { null },
                harvestDate = null,
                quantityKg = null,
                climateConditions = null,
                destination = binding.spDestination.selectedItem?.toString() ?: "venta_local",
                showProducerName = true,
                status = "borrador",
                syncStatus = "pending",
                createdAt = nowStr,
                updatedAt = nowStr
            )
        }

        val db = AppDatabase.getDatabase(this)
        lifecycleScope.launch {
            if (existingLot != null) {
                db.lotDao().update(lot)
                Toast.makeText(this@LotFormActivity, "Lote actualizado", Toast.LENGTH_SHORT).show()
            } else {
                db.lotDao().insert(lot)
                Toast.makeText(this@LotFormActivity, "Lote registrado localmente", Toast.LENGTH_SHORT).show()
            }
            // Called only after the write returns, so the coroutine is not cancelled by the
            // activity finishing before the row is stored.
            finish()
        }
    }
}
