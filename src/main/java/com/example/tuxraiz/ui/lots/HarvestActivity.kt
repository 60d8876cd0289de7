/*
 * Records a harvest for one stored lot: it reads the lot id from the launching intent, loads that
 * lot from the local database, prefills the form, and lets the user pick a date, a quantity with a
 * unit, climate notes and a photo from the camera or gallery. Photos are copied into a private
 * harvest_photos folder, and the path is kept in selectedPhotoPath until saveHarvest writes it to
 * the lot. Saving converts the quantity to kilograms, marks the lot as harvested and pending sync,
 * updates the database, starts a background sync and closes the screen. currentLot stays null
 * until loading finishes, and saving does nothing before then.
 */
package com.example.tuxraiz.ui.lots

import android.Manifest
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.entities.Lot
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.SyncManager
import com.example.tuxraiz.databinding.ActivityHarvestBinding
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HarvestActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHarvestBinding
    /**
     * Set only by loadLotData once the database read returns. While it is null, saveHarvest
     * returns early and photo file names use the "LOT" prefix.
     */
    private var currentLot: Lot? = null
    /**
     * Shared by the date picker: it starts at today, and each picked date is written into it, so
     * reopening the dialog shows the last choice.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Absolute path of the copied photo inside filesDir. A new pick replaces it; otherwise it
     * holds the lot's stored path, so saving keeps that photo.
     */
    private var selectedPhotoPath: String? = null
    /**
     * Content uri handed to the camera app. It is saved in onSaveInstanceState so the result
     * callback can still read the file after the screen is recreated.
     */
    private var cameraTempUri: Uri? = null

    // Opciones para el selector de unidades de medida al cosechar
    private val harvestUnitOptions = listOf(
        "Kilogramos (kg)",
        "Toneladas (ton)",
        "Gramos (g)",
        "Litros (L)",
        "Mililitros (mL)"
    )

    // Mapa de conversión: cada unidad → su valor equivalente en kilogramos
    private val unitToKgFactor = mapOf(
        "Kilogramos (kg)" to 1.0,
        "Toneladas (ton)" to 1000.0,
        "Gramos (g)" to 0.001,
        "Litros (L)" to 1.0,           // Equivalencia aproximada: 1 L ≈ 1 kg
        "Mililitros (mL)" to 0.001     // Equivalencia aproximada: 1 mL ≈ 1 g ≈ 0.001 kg
    )

    // Iniciador para seleccionar imagen de la galería
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The uri is null when the user leaves the gallery without choosing, and then nothing
            // changes.
            saveImageToInternalStorage(uri)
        }
    }

    // Iniciador para tomar foto con la cámara (guarda en URI temporal)
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success && cameraTempUri != null) {
            // The camera result only reports success; the picture itself was written to
            // cameraTempUri and is then copied like a gallery image.
            saveImageToInternalStorage(cameraTempUri!!)
        }
    }

    // Iniciador para solicitar permiso de cámara
    private val requestCameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            launchCamera()
        } else {
            Toast.makeText(this, "Permiso de cámara denegado", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHarvestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The camera may answer a recreated screen, which then needs the uri it wrote to.
        cameraTempUri = savedInstanceState?.getParcelable("CAMERA_TEMP_URI")

        // -1 marks a missing extra. The screen then closes before any listener or load is set up.
        val lotId = intent.getIntExtra("LOT_ID", -1)
        if (lotId == -1) {
            Toast.makeText(this, "ID de lote no válido", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // The default unit and today's date are set here; loadLotData runs asynchronously
        // afterwards and may overwrite the date field with the stored value.
        setupDatePicker()
        setupPhotoPicker()
        setupHarvestUnitDropdown()
        loadLotData(lotId)

        binding.btnSaveHarvest.setOnClickListener {
            saveHarvest()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate; the uri is null when no photo has been taken.
        outState.putParcelable("CAMERA_TEMP_URI", cameraTempUri)
    }

    private fun setupDatePicker() {
        // saveHarvest uses the same pattern for its fallback date, so typed and default dates
        // share the yyyy-MM-dd shape.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        binding.etHarvestDate.setText(sdf.format(calendar.time))

        // DatePickerDialog reports months zero-based, like Calendar.MONTH, so March arrives as 2
        // and is stored unchanged.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            binding.etHarvestDate.setText(sdf.format(calendar.time))
        }

        binding.etHarvestDate.setOnClickListener {
            DatePickerDialog(
                this,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }

    private fun setupPhotoPicker() {
        binding.btnSelectPhoto.setOnClickListener {
            val options = arrayOf("📸 Tomar Foto con Cámara", "🖼️ Seleccionar de la Galería")
            AlertDialog.Builder(this)
                .setTitle("Foto del Cultivo / Cosecha")
                .setItems(options) { _, which ->
                    when (which) {
                        // which is the index into options: 0 opens the camera path, 1 opens the
                        // gallery.
                        0 -> checkCameraPermissionAndLaunch()
                        1 -> pickImageLauncher.launch("image/*")
                    }
                }
                .show()
        }
    }

    private fun setupHarvestUnitDropdown() {
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, harvestUnitOptions)
        binding.actvHarvestUnit.setAdapter(adapter)
        // Preseleccionar Kilogramos como unidad por defecto
        binding.actvHarvestUnit.setText(harvestUnitOptions[0], false)
    }

    private fun checkCameraPermissionAndLaunch() {
        // If permission is already granted, the camera opens at once. Otherwise the answer arrives
        // in requestCameraPermissionLauncher, which opens the camera only on approval.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun launchCamera() {
        try {
            // The temp file sits in the same private folder as the final photos. FileProvider
            // turns it into a content uri the camera app may write to, and the authority must
            // match the provider declared for the app.
            val harvestDir = File(filesDir, "harvest_photos").apply {
                if (!exists()) mkdirs()
            }
            // The timestamp keeps each capture's temp name distinct.
            val tempFile = File(harvestDir, "temp_camera_${System.currentTimeMillis()}.jpg")
            cameraTempUri = FileProvider.getUriForFile(
                this,
                "${applicationContext.packageName}.fileprovider",
                tempFile
            )
            takePhotoLauncher.launch(cameraTempUri)
        } catch (e: Exception) {
            // getUriForFile throws when the path is not covered by the provider's configured
            // paths; such failures end here as a toast.
            Toast.makeText(this, "Error al abrir la cámara: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun saveImageToInternalStorage(uri: Uri) {
        // Copying runs on the IO dispatcher; the UI updates switch back to Main below.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // openInputStream can return null. The coroutine then ends without a toast or any
                // change.
                val inputStream = contentResolver.openInputStream(uri) ?: return@launch
                
                // Crear un directorio privado dentro de la app
                val harvestDir = File(filesDir, "harvest_photos").apply {
                    if (!exists()) mkdirs()
                }

                // Names follow harvest_<lotCode>_<millis>.jpg, or harvest_LOT_<millis>.jpg if the
                // lot has not loaded yet.
                val lotCodePrefix = currentLot?.lotCode ?: "LOT"
                val fileName = "harvest_${lotCodePrefix}_${System.currentTimeMillis()}.jpg"
                val outputFile = File(harvestDir, fileName)
                val outputStream = FileOutputStream(outputFile)

                // use closes both streams even when the copy throws; the catch below then shows
                // the error.
                inputStream.use { input ->
                    outputStream.use { output ->
                        input.copyTo(output)
                    }
                }

                // Set before switching to Main, so a save made after the success toast includes
                // this photo.
                selectedPhotoPath = outputFile.absolutePath

                withContext(Dispatchers.Main) {
                    displayPhoto(outputFile.absolutePath)
                    Toast.makeText(this@HarvestActivity, "Foto cargada correctamente", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@HarvestActivity, "Error al guardar imagen: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun displayPhoto(path: String) {
        try {
            val file = File(path)
            // Missing files are skipped. clearColorFilter removes any tint on the view so the
            // photo shows in its own colors.
            if (file.exists()) {
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                binding.ivHarvestPhoto.setImageBitmap(bitmap)
                binding.ivHarvestPhoto.clearColorFilter()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadLotData(lotId: Int) {
        val db = AppDatabase.getDatabase(this)
        // Runs in the screen's lifecycle scope, so the UI writes below happen only after the lot
        // is read and stop if the screen is destroyed.
        lifecycleScope.launch {
            val lot = db.lotDao().getById(lotId)
            if (lot == null) {
                Toast.makeText(this@HarvestActivity, "Lote no encontrado", Toast.LENGTH_SHORT).show()
                finish()
                return@launch
            }
            currentLot = lot
            
            binding.tvLotSummary.text = "Lote: ${lot.lotCode} | Cultivo: ${lot.crop}"
            
            // Pre-cargar campos
            if (!lot.harvestDate.isNullOrEmpty()) {
                // Stored values replace the defaults set earlier; for example, a saved harvestDate
                // replaces today's date.
                binding.etHarvestDate.setText(lot.harvestDate)
            }
            // The quantity is shown in kg while the dropdown stays on its default kg, so saving
            // again keeps the same number.
            if (lot.quantityKg != null && lot.quantityKg > 0) {
                // Si ya tiene cantidad guardada, mostrarla en kg
                binding.etQuantityKg.setText(lot.quantityKg.toString())
            }
            if (!lot.climateConditions.isNullOrEmpty()) {
                binding.etClimateNotes.setText(lot.climateConditions)
            }
            
            if (!lot.harvestPhotoPath.isNullOrEmpty()) {
                // Seeding selectedPhotoPath keeps the stored photo unless a new one is picked.
                selectedPhotoPath = lot.harvestPhotoPath
                displayPhoto(lot.harvestPhotoPath)
            }
        }
    }

    private fun saveHarvest() {
        // Does nothing until loadLotData has set currentLot.
        val lot = currentLot ?: return
        val harvestDateStr = binding.etHarvestDate.text.toString().trim()
        val quantityStrRaw = binding.etQuantityKg.text.toString().trim()
        val climateNotesStr = binding.etClimateNotes.text.toString().trim()

        // Convertir el valor ingresado a kilogramos aplicando el factor de conversión
        val quantityInputValue = quantityStrRaw.replace(',', '.').toDoubleOrNull()
        val selectedUnit = binding.actvHarvestUnit.text.toString()
        // Example: 2.5 with "Toneladas (ton)" gives 2.5 × 1000 = 2500.0 kg. Text that matches no
        // key keeps the number as kilograms.
        val conversionFactor = unitToKgFactor[selectedUnit] ?: 1.0   // Por defecto: factor 1 (kg directo)
        val normalizedKg = if (quantityInputValue != null) quantityInputValue * conversionFactor else null

        // Disabled before the asynchronous write so repeated taps cannot queue a second update.
        binding.btnSaveHarvest.isEnabled = false

        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        // An empty date field falls back to today in the same yyyy-MM-dd form.
        val harvestDate = if (harvestDateStr.isNotEmpty()) harvestDateStr else SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        // Actualizar campos del lote
        val updatedLot = lot.copy(
            harvestDate = harvestDate,
            quantityKg = normalizedKg,   // Siempre almacenado en kg (estándar interno)
            status = "cosechado",        // Automatizar a cosechado al guardar
            climateConditions = climateNotesStr.ifEmpty { null },
            harvestPhotoPath = selectedPhotoPath ?: lot.harvestPhotoPath,
            harvestedAt = lot.harvestedAt ?: now,
            syncStatus = "pending",      // Forzar sincronización offline/online
            updatedAt = now
        )

        // In the copy above, harvestedAt keeps its first value on later saves while updatedAt
        // always takes now.
        val db = AppDatabase.getDatabase(this)
        lifecycleScope.launch {
            // The write completes before the toast, the sync and finish run, so the sync reads the
            // updated lot.
            db.lotDao().update(updatedLot)
            Toast.makeText(this@HarvestActivity, "¡Lote '${lot.lotCode}' cosechado con éxito!", Toast.LENGTH_LONG).show()
            
            // Disparar sincronización en segundo plano
            triggerSyncInBackground()
            
            finish()
        }
    }

    private fun triggerSyncInBackground() {
        // Not tied to this screen: it finishes right after the save, and the sync must outlive it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Built from applicationContext, so the sync does not hold on to this finishing
                // activity.
                val syncManager = SyncManager(applicationContext, ApiClient.instance)
                syncManager.sync()
            } catch (e: Exception) {
                // Sync failures are only printed; no message reaches the user.
                e.printStackTrace()
            }
        }
    }
}
