/*
 * Builds and runs a modal dialog that records a sale of kilograms from one harvested lot.
 * showSaleDialog fills the client-type spinner, date field and lot summary. On the given scope it
 * then reads the total already sold for the lot on the IO dispatcher, and only after that wires
 * the listeners and shows the dialog. validateInput runs on every keystroke in the quantity or
 * price field and again before saving, and it alone decides whether submit is enabled. Saving
 * inserts a pending LotSale, may mark the lot as sold, tries a sync when a token is stored, then
 * dismisses the dialog and calls onSuccess.
 */
package com.example.tuxraiz.ui.lots

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.entities.Lot
import com.example.tuxraiz.data.local.entities.LotSale
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.SyncManager
import com.example.tuxraiz.databinding.DialogLotSaleBinding
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; everything one dialog needs lives in the locals of a single
 * showSaleDialog call and is captured by its listeners.
 */
object SaleDialogHelper {

    fun showSaleDialog(
        context: Context,
        lot: Lot,
        scope: CoroutineScope,
        onSuccess: () -> Unit
    ) {
        val db = AppDatabase.getDatabase(context)
        val dialogBinding = DialogLotSaleBinding.inflate(LayoutInflater.from(context))

        val dialog = AlertDialog.Builder(context)
            .setView(dialogBinding.root)
            .create()

        // This one Calendar is captured and mutated by the date picker callback, so reopening the
        // picker starts on the day last chosen rather than today.
        val calendar = Calendar.getInstance()
        // The same pattern formats the default date and every picked date, so the submitted
        // saleDate is a yyyy-MM-dd string.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val numberFormat = NumberFormat.getNumberInstance(Locale("es", "MX"))
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale("es", "MX"))

        // 1. Configurar Tipo de Cliente / Mercado (Spinner)
        val clientTypes = mapOf(
            "Restaurante / Cafetería" to "restaurante",
            "Mayorista / Central de Abastos" to "mayorista",
            "Supermercado / Tienda" to "supermercado",
            "Consumidor Final" to "consumidor_final",
            "Cooperativa" to "cooperativa",
            "Otro" to "otro"
        )
        // The spinner shows the map's keys in insertion order; the submit handler maps the chosen
        // label back to its stored code.
        val clientTypeLabels = clientTypes.keys.toList()
        dialogBinding.spClientType.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, clientTypeLabels)

        // 2. Configurar Fecha
        dialogBinding.etSaleDate.setText(sdf.format(calendar.time))
        dialogBinding.etSaleDate.setOnClickListener {
            // Calendar months and the picker's month argument are both zero-based, so the value
            // passes through unchanged.
            DatePickerDialog(
                context,
                { _, year, month, dayOfMonth ->
                    calendar.set(year, month, dayOfMonth)
                    dialogBinding.etSaleDate.setText(sdf.format(calendar.time))
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // 3. Muestra de detalles del Lote
        dialogBinding.tvSaleDialogLotSummary.text = "Lote: ${lot.lotCode} • Cultivo: ${lot.crop}${if (lot.variety.isNullOrEmpty()) "" else " (${lot.variety})"}"

        // Cargar KG Cosechado vs Kg Vendido
        scope.launch {
            // A lot with no recorded quantity counts as zero harvested, which makes available
            // stock zero and rejects every positive quantity.
            val harvestedKg = lot.quantityKg ?: 0.0
            val soldKg = withContext(Dispatchers.IO) {
                db.lotSaleDao().getTotalSoldKg(lot.id)
            }
            // Clamped so an oversold lot shows 0 rather than a negative figure; for example, 100
            // kg harvested and 40 kg sold gives 60 kg available.
            val availableKg = maxOf(0.0, harvestedKg - soldKg)

            // harvestedKg, soldKg and availableKg are fixed at this moment and captured by the
            // watcher and the submit handler, so sales saved elsewhere while the dialog is open
            // are not reflected.
            withContext(Dispatchers.Main) {
                dialogBinding.tvHarvestedKg.text = "${numberFormat.format(harvestedKg)} kg"
                dialogBinding.tvSoldKg.text = "${numberFormat.format(soldKg)} kg"
                dialogBinding.tvAvailableKg.text = "${numberFormat.format(availableKg)} kg"

                // 4. Validación de inventario en tiempo real al escribir
                val textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(s: Editable?) {}
                    // One watcher serves both fields because validation always rereads both of
                    // them.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        validateInput(
                            dialogBinding, availableKg, numberFormat, harvestedKg, soldKg, currencyFormat
                        )
                    }
                }

                dialogBinding.etSaleQuantity.addTextChangedListener(textWatcher)
                dialogBinding.etSalePrice.addTextChangedListener(textWatcher)

                // Validación inicial
                validateInput(dialogBinding, availableKg, numberFormat, harvestedKg, soldKg, currencyFormat)

                // Botones
                dialogBinding.btnCancelSale.setOnClickListener { dialog.dismiss() }
                dialogBinding.btnSubmitSale.setOnClickListener {
                    val clientName = dialogBinding.etClientName.text?.toString()?.trim() ?: ""
                    if (clientName.isEmpty()) {
                        dialogBinding.tilClientName.error = "Ingresa el nombre del cliente o empresa"
                        return@setOnClickListener
                    } else {
                        dialogBinding.tilClientName.error = null
                    }

                    // Validación previa a enviar
                    if (!validateInput(
                            dialogBinding, availableKg, numberFormat, harvestedKg, soldKg, currencyFormat
                        )
                    ) {
                        return@setOnClickListener
                    }

                    val quantity = dialogBinding.etSaleQuantity.text.toString().trim()
                        .toDouble()
                    val priceText = dialogBinding.etSalePrice.text?.toString()?.trim() ?: ""
                    val price = priceText.toDoubleOrNull()
                    // Price is optional; total stays null when the price is blank, unparseable or
                    // not positive, while pricePerKg keeps whatever value was parsed.
                    val total = if (price != null && price > 0) price * quantity else null

                    val selectedClientTypeLabel = dialogBinding.spClientType.selectedItem?.toString() ?: "Otro"
                    // An unknown or missing label falls back to the otro code.
                    val selectedClientType = clientTypes[selectedClientTypeLabel] ?: "otro"

                    val saleDate = dialogBinding.etSaleDate.text?.toString()?.trim() ?: sdf.format(
                        Date()
                    )
                    val destination = dialogBinding.etSaleDestination.text?.toString()?.trim()
                    val notes = dialogBinding.etSaleNotes.text?.toString()?.trim()

                    // Bloquear botón de envío durante el guardado
                    dialogBinding.btnSubmitSale.isEnabled = false
                    dialogBinding.btnSubmitSale.text = "Guardando..."
                    // The amounts are locked too: editing them would validate and enable it again.
                    dialogBinding.etSaleQuantity.isEnabled = false
                    dialogBinding.etSalePrice.isEnabled = false

                    scope.launch {
                        val syncTimestamp =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                .format(Date())
                        // Each sale gets a fresh random syncId, and lotSyncId carries the parent
                        // lot's syncId alongside the local lotId.
                        val syncId = UUID.randomUUID().toString()
                        // The code is VTA- followed by the device date and time to the second.
                        val saleCode =
                            "VTA-" + SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault())
                                .format(Date())

                        val sale = LotSale(
                            lotId = lot.id,
                            lotSyncId = lot.syncId,
                            syncId = syncId,
                            saleCode = saleCode,
                            clientName = clientName,
                            clientType = selectedClientType,
                            quantityKg = quantity,
                            pricePerKg = price,
                            totalAmount = total,
                            saleDate = saleDate,
                            destination = destination,
                            notes = notes,
                            syncStatus = "pending",
                            createdAt = syncTimestamp,
                            updatedAt = syncTimestamp
                        )

                        // Insert, stock check and optional sync run in sequence in one IO block,
                        // so the total read back already includes the row just inserted.
                        withContext(Dispatchers.IO) {
                            db.lotSaleDao().insert(sale)

                            // Si con esta venta se agotó el inventario del lote, marcar lote como "vendido"
                            val totalSoldNow = db.lotSaleDao().getTotalSoldKg(lot.id)
                            // A 0.01 kg tolerance absorbs floating-point drift in summed
                            // quantities: with 100 kg harvested, a total of 99.995 kg counts as
                            // sold out. Lots with zero harvest are never marked.
                            if (harvestedKg > 0 && totalSoldNow >= harvestedKg - 0.01) {
                                // The copy keeps every other lot field and flags the lot as
                                // pending so the status change is picked up for syncing too.
                                val soldLot = lot.copy(
                                    status = "vendido",
                                    updatedAt = syncTimestamp,
                                    syncStatus = "pending"
                                )
                                db.lotDao().update(soldLot)
                            }
                            
                            // Dispara sincronización automática si hay sesión iniciada
                            try {
                                // Sync is attempted only when a non-empty JWT_TOKEN is stored; any
                                // exception from reading it or from syncing is swallowed, so the
                                // inserted sale remains and the flow still reaches the success
                                // step.
                                val prefs = context.getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
                                val token = prefs.getString("JWT_TOKEN", "") ?: ""
                                if (token.isNotEmpty()) {
                                    val syncManager = SyncManager(context, ApiClient.instance)
                                    syncManager.sync()
                                }
                            } catch (e: Exception) {
                                // Ignorar
                            }
                        }

                        // Runs only after the IO block returns, including the sync attempt, so the
                        // toast, dismissal and onSuccess wait for it.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, "Venta de ${numberFormat.format(quantity)} kg registrada con éxito", Toast.LENGTH_LONG).show()
                            dialog.dismiss()
                            onSuccess()
                        }
                    }
                }

                // Called from inside the coroutine, so nothing appears until the sold total has
                // loaded, and nothing at all if the scope is cancelled first.
                dialog.show()
            }
        }
    }

    /**
     * Returns true only when the quantity is present, positive and within available stock, and
     * sets the error text, total preview and submit button to match; the price never makes input
     * invalid.
     */
    private fun validateInput(
        binding: DialogLotSaleBinding,
        availableKg: Double,
        numberFormat: NumberFormat,
        harvestedKg: Double,
        soldKg: Double,
        currencyFormat: NumberFormat
    ): Boolean {
        val quantityText = binding.etSaleQuantity.text?.toString()?.trim() ?: ""
        // Unparseable text becomes 0.0 and is caught by the positive-quantity check, except that
        // an empty field is handled first.
        val quantity = quantityText.toDoubleOrNull() ?: 0.0
        val priceText = binding.etSalePrice.text?.toString()?.trim() ?: ""
        val price = priceText.toDoubleOrNull() ?: 0.0

        // An empty quantity shows no message, so the dialog opens without a complaint, yet submit
        // stays disabled.
        if (quantityText.isEmpty()) {
            binding.tvSaleValidationError.visibility = View.GONE
            binding.tvSaleTotalPreview.visibility = View.GONE
            binding.btnSubmitSale.isEnabled = false
            return false
        }

        if (quantity <= 0) {
            binding.tvSaleValidationError.text = "La cantidad debe ser mayor a 0 kg."
            binding.tvSaleValidationError.visibility = View.VISIBLE
            binding.tvSaleTotalPreview.visibility = View.GONE
            binding.btnSubmitSale.isEnabled = false
            return false
        }

        // The comparison is strict, so exactly the available amount is accepted: with 60 kg
        // available, 60 passes and 60.5 fails.
        if (quantity > availableKg) {
            binding.tvSaleValidationError.text = "⚠️ Supera el stock disponible.\nCosechado: ${numberFormat.format(harvestedKg)} kg | Ya vendido: ${numberFormat.format(soldKg)} kg\nMáximo disponible: ${numberFormat.format(availableKg)} kg."
            binding.tvSaleValidationError.visibility = View.VISIBLE
            binding.tvSaleTotalPreview.visibility = View.GONE
            binding.btnSubmitSale.isEnabled = false
            return false
        }

        // Es válido
        binding.tvSaleValidationError.visibility = View.GONE
        // This is the only place submit is enabled, which is how it comes back after the user
        // corrects an invalid entry.
        binding.btnSubmitSale.isEnabled = true

        // The preview appears only for a positive price: 12.5 kg at 30 per kg shows a total of
        // 375.
        if (price > 0) {
            val total = quantity * price
            binding.tvSaleTotalPreview.text = "Total estimado (${numberFormat.format(quantity)} kg x ${currencyFormat.format(price)}): ${currencyFormat.format(total)} MXN"
            binding.tvSaleTotalPreview.visibility = View.VISIBLE
        } else {
            binding.tvSaleTotalPreview.visibility = View.GONE
        }

        return true
    }
}
