package com.example.tuxraiz.ui.lots

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.entities.InputCatalog
import com.example.tuxraiz.data.local.entities.LotInput
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.CreateInputCatalogRequest
import com.example.tuxraiz.databinding.ActivityLotInputFormBinding
import com.example.tuxraiz.databinding.DialogAddCatalogInputBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.launch

class LotInputFormActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLotInputFormBinding
    /**
     * -1 marks "no numeric lot ID". The lookups only use lotId when it is positive.
     */
    private var lotId: Int = -1
    private var lotCode: String = ""
    private var lotSyncId: String = ""

    private val calendar = Calendar.getInstance()
    private var catalogList = listOf<InputCatalog>()

    private val unitOptions = listOf(
        "Kilogramos (kg)",
        "Gramos (g)",
        "Toneladas (ton)",
        "Litros (L)",
        "Mililitros (mL)",
        "Unidades (pz)",
        "Costales",
        "Bultos"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLotInputFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lotId = intent.getIntExtra("LOT_ID", -1)
        lotCode = intent.getStringExtra("LOT_CODE") ?: ""
        lotSyncId = intent.getStringExtra("LOT_SYNC_ID") ?: ""
        binding.tvLotLabel.text = "Lote: $lotCode"

        binding.toolbar.setNavigationOnClickListener { finish() }

        // Configurar el dropdown de Unidad de Medida (AutoComplete con opciones persistentes)
        val unitAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, unitOptions)
        binding.actvUnit.setAdapter(unitAdapter)
        // Passing false keeps the dropdown from filtering or opening when the default is set.
        binding.actvUnit.setText(unitOptions[0], false) // Por defecto: Kilogramos (kg)

        // VALIDACIÓN DE LOTE COSECHADO: verificar si el lote está cosechado
        val db = AppDatabase.getDatabase(this)
        lifecycleScope.launch {
            // The numeric lotId is tried first when it is positive, then the sync ID. With
            // neither, lot is null and input is never blocked.
            val lot = if (lotId > 0) db.lotDao().getById(lotId) else if (lotSyncId.isNotEmpty()) db.lotDao().getLotBySyncId(lotSyncId) else null
            // The status comparison ignores case, so "Cosechado" also blocks.
            if (lot != null && lot.status.lowercase() == "cosechado") {
                Toast.makeText(
                    this@LotInputFormActivity,
                    "No se pueden registrar insumos en un lote cosechado",
                    Toast.LENGTH_LONG
                ).show()
                finish()
                return@launch
            }
        }

        setupDatePicker()
        loadCatalog()

        // Botón para agregar un nuevo insumo al catálogo (conectado al endpoint del backend)
        binding.btnAddNewInput.setOnClickListener { showAddInputDialog() }
        binding.btnSave.setOnClickListener { saveInput() }
    }

    private fun setupDatePicker() {
        // The yyyy-MM-dd text in this field is saved as applicationDate.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        binding.etDate.setText(format.format(calendar.time))
        
        // The field is not focusable, so no keyboard opens and the date can only be changed
        // through the picker.
        binding.etDate.isFocusable = false
        binding.etDate.isClickable = true

        val datePickerListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            binding.etDate.setText(format.format(calendar.time))
        }

        binding.etDate.setOnClickListener {
            DatePickerDialog(
                this,
                datePickerListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }

    private fun loadCatalog(preselectId: Int? = null) {
        val db = AppDatabase.getDatabase(this)
        lifecycleScope.launch {
            catalogList = db.inputCatalogDao().getAllActive()
            if (catalogList.isEmpty()) {
                Toast.makeText(
                    this@LotInputFormActivity,
                    "No hay insumos disponibles. Puedes agregar uno nuevo con '+ Nuevo Insumo'.",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // Each label reads "name (type)", for example "Urea (fertilizante)".
                val names = catalogList.map { "${it.name} (${it.type})" }
                val adapter = ArrayAdapter(
                    this@LotInputFormActivity,
                    android.R.layout.simple_spinner_dropdown_item,
                    names
                )
                binding.spInput.setAdapter(adapter)

                // Preseleccionar el insumo recién creado
                if (preselectId != null) {
                    val index = catalogList.indexOfFirst { it.id == preselectId }
                    if (index >= 0) {
                        binding.spInput.setSelection(index)
                        
                        // Autocompletar la unidad de medida con la del catálogo
                        val catUnit = catalogList[index].unit
                        if (!catUnit.isNullOrEmpty()) {
                            val matchedUnit = unitOptions.find {
                                // The first unit option in list order that matches wins. For
                                // example, "kg" matches "Kilogramos (kg)" by contains, and
                                // "litros" matches "Litros (L)" by the text before " (". With no
                                // match, the unit falls back to kilograms.
                                it.contains("($catUnit)", ignoreCase = true) || catUnit.equals(it.substringBefore(" ("), ignoreCase = true)
                            } ?: unitOptions[0]
                            binding.actvUnit.setText(matchedUnit, false)
                        }
                    }
                }

                binding.spInput.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // Positions line up with catalogList because the adapter labels were built
                        // from it in the same order.
                        val selected = catalogList.getOrNull(position)
                        if (!selected?.unit.isNullOrEmpty()) {
                            val catUnit = selected!!.unit!!
                            val matchedUnit = unitOptions.find {
                                it.contains("($catUnit)", ignoreCase = true) || catUnit.equals(it.substringBefore(" ("), ignoreCase = true)
                            } ?: unitOptions[0]
                            binding.actvUnit.setText(matchedUnit, false)
                        }
                    }
                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                })
            }
        }
    }

    private fun showAddInputDialog() {
        val dialogBinding = DialogAddCatalogInputBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .create()

        val typeOptions = listOf(
            "fertilizante" to "Fertilizante",
            "agroquimico" to "Agroquímico",
            "herbicida" to "Herbicida",
            "fungicida" to "Fungicida",
            "insecticida" to "Insecticida",
            "agua" to "Agua / Riego",
            "maquinaria" to "Maquinaria",
            "herramienta" to "Herramienta",
            "mano_obra" to "Mano de Obra",
            "otro" to "Otro"
        )
        val displayLabels = typeOptions.map { it.second }
        val typeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, displayLabels)
        dialogBinding.spInputType.setAdapter(typeAdapter)

        dialogBinding.btnCancelInput.setOnClickListener { dialog.dismiss() }

        dialogBinding.btnSaveInput.setOnClickListener {
            val name = dialogBinding.etInputName.text?.toString()?.trim() ?: ""
            if (name.isEmpty()) {
                dialogBinding.etInputName.error = "El nombre es obligatorio"
                return@setOnClickListener
            }
            val typeIndex = dialogBinding.spInputType.selectedItemPosition
            // With nothing selected the position is -1, so the type falls back to "otro".
            val type = typeOptions.getOrNull(typeIndex)?.first ?: "otro"
            // Blank optional fields are stored as null rather than empty strings.
            val brand = dialogBinding.etInputBrand.text?.toString()?.trim()?.ifEmpty { null }
            val unit = dialogBinding.etInputUnit.text?.toString()?.trim()?.ifEmpty { null }
            val description = dialogBinding.etInputDescription.text?.toString()?.trim()?.ifEmpty { null }

            // Disabling the button blocks a second tap from creating a duplicate while the request
            // runs. The dialog is dismissed afterwards, so the button is never re-enabled.
            dialogBinding.btnSaveInput.isEnabled = false
            dialogBinding.btnSaveInput.text = "Guardando..."

            val prefs = getSharedPreferences("TuxRaizPrefs", MODE_PRIVATE)
            val token = prefs.getString("JWT_TOKEN", null)
            val db = AppDatabase.getDatabase(this)

            lifecycleScope.launch {
                var newId: Int? = null
                var messageToShow = "Insumo registrado correctamente"

                // Intentar guardar en el servidor (Backend)
                if (!token.isNullOrEmpty()) {
                    try {
                        val request = CreateInputCatalogRequest(name, type, brand, unit, description)
                        val response = ApiClient.instance.createCatalogInput("Bearer $token", request)
                        // A server ID is used only when the response reports success and carries
                        // an item. Any other answer leaves newId null so the local path runs.
                        if (response.success && response.item != null) {
                            newId = response.item.id
                            messageToShow = response.message ?: messageToShow
                        }
                    } catch (e: Exception) {
                        Log.e("LotInputFormActivity", "Error al crear insumo en servidor: ${e.message}")
                    }
                }

                // Si no se pudo obtener el ID del servidor o falló el internet, registrar localmente
                if (newId == null) {
                    // A null from getMaxId means the table is empty and is treated as 1000.
                    val localMaxId = db.inputCatalogDao().getMaxId() ?: 1000
                    // Local fallback IDs always start at 1001. For example, no rows (null) gives
                    // 1001, a max of 1005 gives 1006, and a max of 40 still gives 1001.
                    newId = if (localMaxId >= 1000) localMaxId + 1 else 1001
                    messageToShow = "Insumo guardado localmente"
                }

                // Guardar también en el catálogo local (database mirror)
                val newInputItem = InputCatalog(
                    id = newId!!,
                    name = name,
                    type = type,
                    brand = brand,
                    unit = unit,
                    description = description
                )
                // The item is written to the local catalog whether its ID came from the server or
                // was generated here, so the reload below can find and preselect it.
                db.inputCatalogDao().insert(newInputItem)

                Toast.makeText(
                    this@LotInputFormActivity,
                    messageToShow,
                    Toast.LENGTH_SHORT
                ).show()

                dialog.dismiss()
                // Recargar catálogo y preseleccionar el nuevo insumo
                loadCatalog(preselectId = newId)
            }
        }

        dialog.show()
    }

    private fun saveInput() {
        val dateStr = binding.etDate.text.toString().trim()
        if (dateStr.isEmpty()) {
            Toast.makeText(this, "La fecha es obligatoria", Toast.LENGTH_SHORT).show()
            return
        }

        val selectedPos = binding.spInput.selectedItemPosition
        // This rejects a missing selection (-1) and also an empty or stale catalogList.
        if (selectedPos < 0 || selectedPos >= catalogList.size) {
            Toast.makeText(this, "Selecciona un insumo", Toast.LENGTH_SHORT).show()
            return
        }

        val selectedInput = catalogList[selectedPos]
        val prefs = getSharedPreferences("TuxRaizPrefs", MODE_PRIVATE)
        // When no user is stored, the record is attributed to user 0.
        val userId = prefs.getInt("USER_ID", 0)

        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Local device time; createdAt and updatedAt get the same value.
        val isoTimestamp = dateFormat.format(Date())

        val lotInput = LotInput(
            lotId = lotId,
            lotSyncId = lotSyncId,
            inputId = selectedInput.id,
            syncId = UUID.randomUUID().toString(),
            doseQuantity = binding.etDose.text.toString().toDoubleOrNull(),
            doseUnit = binding.actvUnit.text.toString().takeIf { it.isNotEmpty() },
            applicationDate = dateStr,
            applicationMethod = binding.etMethod.text.toString().takeIf { it.isNotEmpty() },
            notes = binding.etNotes.text.toString().takeIf { it.isNotEmpty() },
            appliedBy = userId,
            syncStatus = "pending",
            createdAt = isoTimestamp,
            updatedAt = isoTimestamp
        )

        val db = AppDatabase.getDatabase(this)
        lifecycleScope.launch {
            // VALIDACIÓN DE LOTE COSECHADO: verificar antes de guardar
            val currentLot = if (lotId > 0) db.lotDao().getById(lotId) else if (lotSyncId.isNotEmpty()) db.lotDao().getLotBySyncId(lotSyncId) else null
            if (currentLot != null && currentLot.status.lowercase() == "cosechado") {
                Toast.makeText(
                    this@LotInputFormActivity,
                    "No se pueden registrar insumos en un lote cosechado",
                    Toast.LENGTH_LONG
                ).show()
                finish()
                return@launch
            }

            db.lotInputDao().insert(lotInput)
            Toast.makeText(this@LotInputFormActivity, "Insumo registrado", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
