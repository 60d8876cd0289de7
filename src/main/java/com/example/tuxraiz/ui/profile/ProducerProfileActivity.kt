/*
 * Shows a producer's profile form, loads it from the remote API and sends edits back as a
 * multipart form, using a bearer token read from shared preferences. onCreate sets up the
 * dropdowns, date pickers and buttons, then calls the non-suspend loadProfile, which checks the
 * token and launches the suspend overload that fills the form, status card and documents list.
 * saveProfile reads and validates the fields, maps dropdown labels to server codes, can attach a
 * newly picked INE file copied into the cache, and reloads the profile after a successful save. A
 * separate dialog uploads certification documents; its file pick comes back through the shared
 * onDocPickedCallback field, and a successful upload refreshes only the documents list. setLoading
 * turns the progress bar and action buttons on and off around the main network calls.
 */
package com.example.tuxraiz.ui.profile

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.R
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.ProducerDocItemDto
import com.example.tuxraiz.databinding.ActivityProducerProfileBinding
import com.example.tuxraiz.databinding.DialogUploadDocumentBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.HttpException

class ProducerProfileActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; every listener and coroutine that touches views depends on that
     * assignment having run first.
     */
    private lateinit var binding: ActivityProducerProfileBinding
    /**
     * Non-null only after the user picks an INE file in this session; saveProfile then attaches it
     * as a file part, and a successful save sets it back to null.
     */
    private var selectedIneUri: Uri? = null
    private var selectedIneFileName: String? = null

    /**
     * The launcher is registered once, but the picked file must reach state local to the open
     * dialog, so the dialog installs this callback and its dismiss listener clears it.
     */
    private var onDocPickedCallback: ((Uri) -> Unit)? = null

    /**
     * Each pair is (label shown in the dropdown, code sent to the server). saveProfile maps label
     * to code and loadProfile maps code back to label ignoring case, so a server value "pfae"
     * shows the PFAE label.
     */
    private val fiscalRegimes = listOf(
        "RESICO" to "RESICO",
        "PFAE (Persona Física Actividad Empresarial)" to "PFAE",
        "RIF (Incorporación Fiscal)" to "RIF",
        "AGAPES (Actividades Agrícolas)" to "AGAPES",
        "Otro" to "otro"
    )

    /**
     * Same label/code scheme as fiscalRegimes; on save, text that matches no label falls back to
     * the "convencional" code.
     */
    private val agricultureTypes = listOf(
        "Convencional" to "convencional",
        "Orgánica" to "organica",
        "Agroecológica" to "agroecologica",
        "Mixta" to "mixta"
    )

    /**
     * Plain names that are shown and sent as they are; loadProfile swaps a server value for this
     * list's spelling when the two match ignoring case.
     */
    private val mexicanStates = listOf(
        "Aguascalientes", "Baja California", "Baja California Sur", "Campeche", "Chiapas",
        "Chihuahua", "Ciudad de México", "Coahuila", "Colima", "Durango", "Estado de México",
        "Guanajuato", "Guerrero", "Hidalgo", "Jalisco", "Michoacán", "Morelos", "Nayarit",
        "Nuevo León", "Oaxaca", "Puebla", "Querétaro", "Quintana Roo", "San Luis Potosí",
        "Sinaloa", "Sonora", "Tabasco", "Tamaulipas", "Tlaxcala", "Veracruz", "Yucatán", "Zacatecas"
    )

    /**
     * Activity result launchers have to be registered before the activity starts, so this is a
     * property initializer. A null uri means the user cancelled, and any earlier selection is
     * kept.
     */
    private val pickIneLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            selectedIneUri = uri
            selectedIneFileName = getFileNameFromUri(this, uri)
            binding.tvSelectedIneFilename.visibility = View.VISIBLE
            binding.tvSelectedIneFilename.text = "Archivo seleccionado: $selectedIneFileName"
            binding.tvIneStatus.text = "Nuevo archivo listo para subir: $selectedIneFileName"
            // The upload icon marks a local file waiting to be sent, unlike the shield icon
            // loadProfile uses for a file already on the server.
            binding.ivIneCheck.setImageResource(R.drawable.ic_upload_file)
        }
    }

    /**
     * Shared by every upload dialog; the pick goes to whichever callback the open dialog
     * installed, and is dropped when none is set.
     */
    private val pickDocLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            onDocPickedCallback?.invoke(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProducerProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Configurar Toolbar
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // The adapters are set up before loadProfile, so loaded values can be written into the
        // dropdown fields with setText(text, false).
        setupDropdowns()
        setupDatePickers()
        setupListeners()
        loadProfile()
    }

    /**
     * The adapters hold only the display labels; the codes stay in the pair lists and are looked
     * up on save and on load.
     */
    private fun setupDropdowns() {
        val fiscalAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, fiscalRegimes.map { it.first })
        binding.actvFiscalRegime.setAdapter(fiscalAdapter)

        val agriAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, agricultureTypes.map { it.first })
        binding.actvAgricultureType.setAdapter(agriAdapter)

        val stateAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, mexicanStates)
        binding.actvState.setAdapter(stateAdapter)
    }

    private fun setupDatePickers() {
        binding.etDateOfBirth.setOnClickListener {
            // Passing the current text makes the picker open on the date already chosen, when it
            // parses.
            showDatePicker(binding.etDateOfBirth.text.toString()) { dateStr ->
                binding.etDateOfBirth.setText(dateStr)
            }
        }
    }

    private fun setupListeners() {
        binding.btnPickIne.setOnClickListener {
            pickIneLauncher.launch("*/*")
        }
        binding.btnSaveProfile.setOnClickListener {
            saveProfile()
        }
        binding.btnAddCert.setOnClickListener {
            showUploadDocumentDialog()
        }
    }

    /**
     * Every request needs the token, so a missing or empty one shows a toast and closes the
     * screen.
     */
    private fun loadProfile() {
        val prefs = getSharedPreferences("TuxRaizPrefs", MODE_PRIVATE)
        val token = prefs.getString("JWT_TOKEN", null)
        
        if (token.isNullOrEmpty()) {
            Toast.makeText(this, "Sesión no válida", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // The loading state is turned off in the finally block of the suspend overload.
        setLoading(true)
        lifecycleScope.launch {
            loadProfile(token)
        }
    }

    /**
     * The status is compared in lower case; any value other than the two shown, including null
     * mapped to "pendiente", falls into the pending style.
     */
    private fun updateVerificationStatusUI(status: String) {
        val s = status.lowercase()
        when {
            s == "verificado" -> {
                binding.cardVerificationStatus.setCardBackgroundColor(ContextCompat.getColor(this, R.color.ui_status_verified_bg))
                binding.cardVerificationStatus.strokeColor = ContextCompat.getColor(this, R.color.ui_status_verified_stroke)
                binding.ivStatusIcon.setImageResource(R.drawable.ic_shield_check)
                binding.ivStatusIcon.setColorFilter(ContextCompat.getColor(this, R.color.ui_status_verified_icon))
                binding.tvStatusTitle.text = "Productor Verificado ✅"
                binding.tvStatusTitle.setTextColor(ContextCompat.getColor(this, R.color.ui_status_verified_title))
                binding.tvStatusDesc.text = "Tu identidad y expediente han sido auditados y aprobados oficialmente por TuxRaíz."
                binding.tvStatusDesc.setTextColor(ContextCompat.getColor(this, R.color.ui_status_verified_desc))
            }
            s == "rechazado" -> {
                binding.cardVerificationStatus.setCardBackgroundColor(ContextCompat.getColor(this, R.color.ui_status_rejected_bg))
                binding.cardVerificationStatus.strokeColor = ContextCompat.getColor(this, R.color.ui_status_rejected_stroke)
                binding.ivStatusIcon.setImageResource(R.drawable.ic_description)
                binding.ivStatusIcon.setColorFilter(ContextCompat.getColor(this, R.color.ui_status_rejected_icon))
                binding.tvStatusTitle.text = "Verificación Rechazada ❌"
                binding.tvStatusTitle.setTextColor(ContextCompat.getColor(this, R.color.ui_status_rejected_title))
                binding.tvStatusDesc.text = "Tu documentación previa fue rechazada. Por favor revisa tus datos de RFC/CURP y vuelve a subir tu INE legible."
                binding.tvStatusDesc.setTextColor(ContextCompat.getColor(this, R.color.ui_status_rejected_desc))
            }
            else -> {
                binding.cardVerificationStatus.setCardBackgroundColor(ContextCompat.getColor(this, R.color.ui_status_pending_bg))
                binding.cardVerificationStatus.strokeColor = ContextCompat.getColor(this, R.color.ui_status_pending_stroke)
                binding.ivStatusIcon.setImageResource(R.drawable.ic_shield_check)
                binding.ivStatusIcon.setColorFilter(ContextCompat.getColor(this, R.color.ui_status_pending_icon))
                binding.tvStatusTitle.text = "Verificación Pendiente ⏳"
                binding.tvStatusTitle.setTextColor(ContextCompat.getColor(this, R.color.ui_status_pending_title))
                binding.tvStatusDesc.text = "Completa tu CURP, RFC y sube tu INE para solicitar la revisión y verificación oficial de tu cuenta."
                binding.tvStatusDesc.setTextColor(ContextCompat.getColor(this, R.color.ui_status_pending_desc))
            }
        }
    }

    /**
     * Rebuilds the list from scratch on every call, so repeated reloads never stack duplicate
     * rows.
     */
    private fun renderDocumentsList(docs: List<ProducerDocItemDto>) {
        binding.layoutDocumentsList.removeAllViews()

        if (docs.isEmpty()) {
            binding.tvNoDocuments.visibility = View.VISIBLE
            // The placeholder view is put back into the cleared container, so an empty list still
            // shows it.
            binding.layoutDocumentsList.addView(binding.tvNoDocuments)
            return
        }

        binding.tvNoDocuments.visibility = View.GONE
        for (doc in docs) {
            val itemView = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                // View padding and margins are given in pixels, not density-independent units.
                setPadding(28, 20, 28, 20)
                background = ContextCompat.getDrawable(this@ProducerProfileActivity, R.drawable.bg_doc_card)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, 0, 0, 16)
                layoutParams = params
            }

            // Fila de Título y Etiqueta de Estatus
            val titleRow = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }

            val tvNorm = TextView(this).apply {
                text = "${doc.norm_code}: ${doc.document_name}"
                textSize = 13f
                setTypeface(null, Typeface.BOLD)
                setTextColor(ContextCompat.getColor(this@ProducerProfileActivity, R.color.ui_text_primary))
                // Width 0 with weight 1 gives the title all free row width, which pushes the badge
                // to the right end.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            }

            val statusBadge = TextView(this).apply {
                // Status is matched ignoring case, and any value other than these two shows as
                // under review.
                val isAprobado = doc.status.equals("aprobado", ignoreCase = true)
                val isRechazado = doc.status.equals("rechazado", ignoreCase = true)
                
                text = when {
                    isAprobado -> "Aprobado ✓"
                    isRechazado -> "Rechazado ✗"
                    else -> "En Revisión ⏳"
                }
                textSize = 11f
                setTypeface(null, Typeface.BOLD)
                setTextColor(
                    when {
                        isAprobado -> ContextCompat.getColor(this@ProducerProfileActivity, R.color.ui_status_verified_title)
                        isRechazado -> ContextCompat.getColor(this@ProducerProfileActivity, R.color.ui_status_rejected_title)
                        else -> ContextCompat.getColor(this@ProducerProfileActivity, R.color.ui_status_pending_title)
                    }
                )
                setBackgroundColor(
                    when {
                        isAprobado -> ContextCompat.getColor(this@ProducerProfileActivity, R.color.ui_status_verified_bg)
                        isRechazado -> ContextCompat.getColor(this@ProducerProfileActivity, R.color.ui_status_rejected_bg)
                        else -> ContextCompat.getColor(this@ProducerProfileActivity, R.color.ui_status_pending_bg)
                    }
                )
                setPadding(14, 6, 14, 6)
            }

            titleRow.addView(tvNorm)
            titleRow.addView(statusBadge)
            itemView.addView(titleRow)

            // Agregar fechas de vigencia si existen
            if (!doc.valid_from.isNullOrEmpty() || !doc.valid_until.isNullOrEmpty()) {
                val tvDates = TextView(this).apply {
                    text = "Vigencia: ${doc.valid_from.orEmpty().ifEmpty { "—" }} al ${doc.valid_until.orEmpty().ifEmpty { "—" }}"
                    textSize = 11f
                    setTextColor(ContextCompat.getColor(this@ProducerProfileActivity, R.color.ui_text_tertiary))
                    setPadding(0, 6, 0, 0)
                }
                itemView.addView(tvDates)
            }
            binding.layoutDocumentsList.addView(itemView)
        }
    }

    /**
     * Wraps a string as a text/plain request body so it can be sent as a multipart form field.
     */
    private fun textToPart(text: String) = RequestBody.create(MediaType.parse("text/plain"), text)

    /**
     * Collects every form field, checks CURP and RFC length, and posts the whole profile with an
     * optional INE file.
     */
    private fun saveProfile() {
        val curp = binding.etCurp.text.toString().trim()
        val rfc = binding.etRfc.text.toString().trim()
        val dateOfBirth = binding.etDateOfBirth.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val state = binding.actvState.text.toString().trim()
        val municipality = binding.etMunicipality.text.toString().trim()
        val address = binding.etAddress.text.toString().trim()
        
        val selectedFiscalText = binding.actvFiscalRegime.text.toString()
        // Text that matches no label, such as typed text or an empty field, is sent as the "otro"
        // code.
        val fiscalRegimeVal = fiscalRegimes.find { it.first == selectedFiscalText }?.second ?: "otro"
        
        val selectedAgriText = binding.actvAgricultureType.text.toString()
        val agricultureTypeVal = agricultureTypes.find { it.first == selectedAgriText }?.second ?: "convencional"
        
        // An empty or non-numeric entry becomes 0.
        val yearsExp = binding.etYearsExperience.text.toString().trim().toIntOrNull() ?: 0
        val previousCrops = binding.etPreviousCrops.text.toString().trim()
        val specializations = binding.etSpecializations.text.toString().trim()
        val expSummary = binding.etExperienceSummary.text.toString().trim()

        // An empty CURP passes, so the field can be left blank; a non-empty one is rejected only
        // when it is shorter than 18 characters.
        if (curp.isNotEmpty() && curp.length < 18) {
            Toast.makeText(this, "El CURP debe tener 18 caracteres", Toast.LENGTH_SHORT).show()
            binding.etCurp.requestFocus()
            return
        }
        // An empty RFC passes; otherwise its length must be 12 or 13.
        if (rfc.isNotEmpty() && (rfc.length !in 12..13)) {
            Toast.makeText(this, "El RFC debe tener entre 12 y 13 caracteres", Toast.LENGTH_SHORT).show()
            binding.etRfc.requestFocus()
            return
        }

        val prefs = getSharedPreferences("TuxRaizPrefs", MODE_PRIVATE)
        val token = prefs.getString("JWT_TOKEN", null)
        if (token.isNullOrEmpty()) {
            Toast.makeText(this, "Sesión no válida", Toast.LENGTH_SHORT).show()
            return
        }

        // setLoading(false) runs in the finally block, and that includes the early return@launch
        // taken when the INE copy fails.
        setLoading(true)
        lifecycleScope.launch {
            try {
                // inePart stays null when no new INE was picked in this session. A picked INE that
                // cannot be copied stops the save, so the selection stays for another try.
                val inePart = selectedIneUri?.let { uri ->
                    createMultipartPartFromUri(this@ProducerProfileActivity, uri, "ine_document") ?: run {
                        Toast.makeText(this@ProducerProfileActivity, "Error al procesar el archivo seleccionado", Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                }

                // Every text field is sent even when empty; inePart is passed as it is and may be
                // null.
                val response = ApiClient.instance.updateProducerProfile(
                    token = "Bearer $token",
                    curp = textToPart(curp),
                    rfc = textToPart(rfc),
                    dateOfBirth = textToPart(dateOfBirth),
                    phone = textToPart(phone),
                    state = textToPart(state),
                    municipality = textToPart(municipality),
                    address = textToPart(address),
                    fiscalRegime = textToPart(fiscalRegimeVal),
                    agricultureType = textToPart(agricultureTypeVal),
                    yearsOfExperience = textToPart(yearsExp.toString()),
                    experienceSummary = textToPart(expSummary),
                    previousCrops = textToPart(previousCrops),
                    specializations = textToPart(specializations),
                    ineDocument = inePart
                )

                if (response.success) {
                    Toast.makeText(this@ProducerProfileActivity, "✓ ${response.message}", Toast.LENGTH_LONG).show()
                    // Clearing the uri keeps a later save from uploading the same INE file again.
                    selectedIneUri = null
                    binding.tvSelectedIneFilename.visibility = View.GONE
                    // Reloading shows the values and INE status as the server stored them; that
                    // call also turns loading off in its own finally.
                    loadProfile(token) // Recargar datos del perfil
                } else {
                    Toast.makeText(this@ProducerProfileActivity, response.message, Toast.LENGTH_LONG).show()
                }
            } catch (e: HttpException) {
                // The error body is read as a string, and parseErrorMessage takes its "message" or
                // "error" field. With neither, a 422 reply shows "Error al guardar perfil (HTTP
                // 422)".
                val errorBody = e.response()?.errorBody()?.string()
                val errorMsg = parseErrorMessage(errorBody) ?: "Error al guardar perfil (HTTP ${e.code()})"
                Toast.makeText(this@ProducerProfileActivity, errorMsg, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                Toast.makeText(this@ProducerProfileActivity, "Error de conexión: ${e.localizedMessage ?: e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                setLoading(false)
            }
        }
    }

    /**
     * Builds a new dialog on each click; the chosen file lives in a local variable captured by the
     * dialog's listeners.
     */
    private fun showUploadDocumentDialog() {
        val dialogBinding = DialogUploadDocumentBinding.inflate(layoutInflater)
        val alertDialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .create()

        // Poblar dropdown de normas
        val normOptions = listOf(
            "NOM-251 (Inocuidad y Buenas Prácticas)",
            "Orgánico SAGARPA / SENASICA",
            "GLOBALG.A.P.",
            "Constancia de Situación Fiscal (SAT)",
            "Comprobante de Domicilio",
            "Certificación Local TuxRaiz",
            "Otro Documento de Respaldo"
        )
        val normAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, normOptions)
        dialogBinding.actvNormCode.setAdapter(normAdapter)
        // Preselects the first option, and false keeps the dropdown from filtering and popping
        // open.
        dialogBinding.actvNormCode.setText(normOptions[0], false)

        // Written by the pick callback and read by the upload button, so both see the same
        // selection while the dialog is open.
        var selectedDocUri: Uri? = null
        onDocPickedCallback = { uri ->
            selectedDocUri = uri
            val fname = getFileNameFromUri(this, uri)
            dialogBinding.tvSelectedDocName.text = "✓ Archivo: $fname"
            dialogBinding.tvSelectedDocName.setTextColor(ContextCompat.getColor(this, R.color.ui_btn_primary))
        }

        dialogBinding.btnSelectFile.setOnClickListener {
            pickDocLauncher.launch("*/*")
        }

        // Any dismissal, whether cancel, a successful upload or touching outside, detaches the
        // callback so later picks are not sent to this dialog.
        alertDialog.setOnDismissListener {
            onDocPickedCallback = null
        }

        // Selector de fecha de inicio
        dialogBinding.etValidFrom.setOnClickListener {
            showDatePicker(dialogBinding.etValidFrom.text.toString()) { dateStr ->
                dialogBinding.etValidFrom.setText(dateStr)
            }
        }

        // Selector de fecha de caducidad
        dialogBinding.etValidUntil.setOnClickListener {
            showDatePicker(dialogBinding.etValidUntil.text.toString()) { dateStr ->
                dialogBinding.etValidUntil.setText(dateStr)
            }
        }

        dialogBinding.btnDialogCancel.setOnClickListener {
            alertDialog.dismiss()
        }

        // The norm is sent as the visible label text, not as a code.
        dialogBinding.btnDialogUpload.setOnClickListener {
            val normCode = dialogBinding.actvNormCode.text.toString().trim()
            val vFrom = dialogBinding.etValidFrom.text.toString().trim()
            val vUntil = dialogBinding.etValidUntil.text.toString().trim()

            if (selectedDocUri == null) {
                Toast.makeText(this, "Selecciona un archivo primero", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val prefs = getSharedPreferences("TuxRaizPrefs", MODE_PRIVATE)
            val token = prefs.getString("JWT_TOKEN", null)
            if (token.isNullOrEmpty()) {
                Toast.makeText(this, "Sesión no válida", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Disabling the button blocks double submits; submitUploadDocument enables it again in
            // its finally block.
            dialogBinding.pbDialogLoading.visibility = View.VISIBLE
            dialogBinding.btnDialogUpload.isEnabled = false

            lifecycleScope.launch {
                // selectedDocUri is read when the button is clicked and passed in as a value.
                submitUploadDocument(selectedDocUri, normCode, vFrom, vUntil, token, alertDialog, dialogBinding)
            }
        }

        alertDialog.show()
    }

    /**
     * A null token ends the call without a message; the refresh only updates the documents list.
     */
    private fun reloadDocumentsOnly() {
        val prefs = getSharedPreferences("TuxRaizPrefs", MODE_PRIVATE)
        val token = prefs.getString("JWT_TOKEN", null) ?: return
        lifecycleScope.launch {
            reloadDocumentsOnly(token)
        }
    }

    /**
     * Opens a date picker on the field's current date and returns the choice as yyyy-MM-dd.
     */
    private fun showDatePicker(currentValue: String, onDateSelected: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        if (currentValue.isNotEmpty()) {
            try {
                val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val d = fmt.parse(currentValue)
                if (d != null) calendar.time = d
            } catch (e: Exception) {}
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog(this, { _, y, m, d ->
            val formatted = String.format(Locale.getDefault(), "%04d-%02d-%02d", y, m + 1, d)
            onDateSelected(formatted)
        }, year, month, day).show()
    }

    /**
     * Disables the three action buttons while a request runs, so saves and picks can't overlap it.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnSaveProfile.isEnabled = !isLoading
        binding.btnPickIne.isEnabled = !isLoading
        binding.btnAddCert.isEnabled = !isLoading
    }

    /**
     * Reads {"message": ...} first and then {"error": ...}. Null, empty or non-JSON input, or
     * neither key, gives null so callers use their own fallback text.
     */
    private fun parseErrorMessage(jsonStr: String?): String? {
        if (jsonStr.isNullOrEmpty()) return null
        return try {
            val obj = JSONObject(jsonStr)
            when {
                obj.has("message") -> obj.getString("message")
                obj.has("error") -> obj.getString("error")
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row of the resolver query. A null cursor, no rows, no such
     * column or an exception leaves the default "archivo".
     */
    private fun getFileNameFromUri(context: Context, uri: Uri): String {
        var result = "archivo"
        try {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val idx = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (idx != -1) result = it.getString(idx)
                }
            }
        } catch (e: Exception) {}
        return result
    }

    /**
     * Returns null on any failure, including a uri the resolver cannot open. Callers then stop
     * with an error toast.
     */
    private fun createMultipartPartFromUri(context: Context, uri: Uri, partName: String): MultipartBody.Part? {
        // The content is copied into a cache file because the request body here is built from a
        // File. The MIME type defaults to application/octet-stream when the resolver reports none.
        return try {
            val contentResolver = context.contentResolver
            val type = contentResolver.getType(uri) ?: "application/octet-stream"
            val fileName = getFileNameFromUri(context, uri)
            val inputStream = contentResolver.openInputStream(uri) ?: return null

            // Any character other than letters, digits, dot, underscore or hyphen becomes an
            // underscore: "mi ine (1).pdf" becomes "mi_ine__1_.pdf". The timestamp prefix keeps
            // repeated picks of the same name apart.
            val cleanName = fileName.replace(Regex("[^a-zA-Z0-9._-]"), "_")
            val tempFile = File(context.cacheDir, "upload_${System.currentTimeMillis()}_$cleanName")
            inputStream.use { input -> tempFile.outputStream().use { fileOut -> input.copyTo(fileOut) } }

            val mediaType = MediaType.parse(type)
            val requestFile = RequestBody.create(mediaType, tempFile)
            // The multipart filename is the display name as read, not the cleaned cache name.
            MultipartBody.Part.createFormData(partName, fileName, requestFile)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Called from the launcher in loadProfile() and after a successful save. The form is filled
     * only when the response succeeds and has a producer; otherwise, with a user object, only the
     * subtitle and phone are set and the pending style is shown.
     */
    private suspend fun loadProfile(token: String) {
        try {
            val response = ApiClient.instance.getProducerProfile("Bearer $token")
            if (response.success && response.producer != null) {
                val p = response.producer
                val u = response.user

                if (u != null) {
                    binding.toolbar.subtitle = "${u.full_name} (${u.email})"
                }

                // A null verification status shows the pending style.
                updateVerificationStatusUI(p.verification_status ?: "pendiente")

                // Sponsor
                val sponsor = p.sponsor
                if (sponsor != null) {
                    binding.cardSponsor.visibility = View.VISIBLE
                    // Only the first character is upper-cased for display, so "verificado" shows
                    // as "Verificado".
                    val status = sponsor.verification_status.replaceFirstChar { it.uppercase() }
                    binding.tvSponsorName.text = "${sponsor.name} ($status)"
                } else {
                    binding.cardSponsor.visibility = View.GONE
                }

                // Datos personales
                binding.etCurp.setText(p.curp ?: "")
                binding.etRfc.setText(p.rfc ?: "")
                binding.etDateOfBirth.setText(p.date_of_birth ?: "")
                // The producer's phone comes first, then the user's phone, then an empty string.
                binding.etPhone.setText(p.phone ?: u?.phone ?: "")

                // Dirección y elegibilidad
                val s = p.state
                // A value that matches the list ignoring case is shown in the list's spelling, any
                // other non-empty value is shown as received, and null or empty leaves the field
                // unchanged.
                val matchedState = mexicanStates.firstOrNull { it.equals(s, ignoreCase = true) }
                if (matchedState != null) {
                    binding.actvState.setText(matchedState, false)
                } else if (!s.isNullOrEmpty()) {
                    binding.actvState.setText(s, false)
                }
                binding.etMunicipality.setText(p.municipality ?: "")
                binding.etAddress.setText(p.address ?: "")

                val fiscalRegimeCode = p.fiscal_regime
                // With no match the dropdown keeps its current text, and saving then sends
                // whatever code that text maps to, or the fallback.
                val matchedFiscal = fiscalRegimes.firstOrNull { it.second.equals(fiscalRegimeCode, ignoreCase = true) }
                if (matchedFiscal != null) {
                    binding.actvFiscalRegime.setText(matchedFiscal.first, false)
                }

                val agricultureTypeCode = p.agriculture_type
                val matchedAgri = agricultureTypes.firstOrNull { it.second.equals(agricultureTypeCode, ignoreCase = true) }
                if (matchedAgri != null) {
                    binding.actvAgricultureType.setText(matchedAgri.first, false)
                }

                // A null year count shows as "0".
                binding.etYearsExperience.setText(p.years_of_experience?.toString() ?: "0")
                binding.etPreviousCrops.setText(p.previous_crops ?: "")
                binding.etSpecializations.setText(p.specializations ?: "")
                binding.etExperienceSummary.setText(p.experience_summary ?: "")

                // Estatus INE
                if (!p.ine_document_path.isNullOrEmpty()) {
                    // Only the text after the last slash is shown, so "uploads/ine/abc.pdf"
                    // appears as "abc.pdf".
                    binding.tvIneStatus.text = "Documento cargado en el servidor ✓ (" +
                        p.ine_document_path.substringAfterLast('/') + ")"
                    binding.ivIneCheck.setImageResource(R.drawable.ic_shield_check)
                } else {
                    binding.tvIneStatus.text = "No se ha cargado identificación oficial"
                }

                // Documentos ya registrados en el servidor
                renderDocumentsList(p.documents)
            } else {
                val user = response.user
                if (user != null) {
                    binding.toolbar.subtitle = "${user.full_name} (${user.email})"
                    binding.etPhone.setText(user.phone ?: "")
                    updateVerificationStatusUI("pendiente")
                }
            }
        } catch (e: HttpException) {
            val errorMsg = parseErrorMessage(e.response()?.errorBody()?.string()) ?: "Error al cargar perfil (HTTP ${e.code()})"
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Error de conexión: ${e.localizedMessage ?: e.message}", Toast.LENGTH_SHORT).show()
        } finally {
            setLoading(false)
        }
    }

    /**
     * Shows no loading state and swallows every error; a failed or unsuccessful reply leaves the
     * current list on screen.
     */
    private suspend fun reloadDocumentsOnly(token: String) {
        try {
            val response = ApiClient.instance.getProducerProfile("Bearer $token")
            if (response.success && response.producer != null) {
                renderDocumentsList(response.producer.documents)
            }
        } catch (e: Exception) {
            // Silencioso — la recarga es best-effort.
        }
    }

    /**
     * Runs in lifecycleScope from the dialog's upload button, so toasts and view changes happen on
     * the main thread.
     */
    private suspend fun submitUploadDocument(
        selectedDocUri: Uri?, normText: String, validFrom: String, validUntil: String,
        token: String, dialog: AlertDialog, dialogBinding: DialogUploadDocumentBinding
    ) {
        try {
            // The non-null assertion relies on the upload click handler having already returned
            // when no file was picked.
            val docPart = createMultipartPartFromUri(this, selectedDocUri!!, "document_file")

            if (docPart == null) {
                Toast.makeText(this, "Error al procesar el archivo seleccionado", Toast.LENGTH_SHORT).show()
                return
            }
            val normMedia = textToPart(normText)
            // Empty dates are sent as null parts instead of empty text.
            val fromMedia = if (validFrom.isNotEmpty()) textToPart(validFrom) else null
            val untilMedia = if (validUntil.isNotEmpty()) textToPart(validUntil) else null

            val response = ApiClient.instance.uploadProducerDocument(
                "Bearer $token",
                normMedia,
                fromMedia,
                untilMedia,
                docPart
            )

            if (response.success) {
                Toast.makeText(this, "✓ ${response.message}", Toast.LENGTH_LONG).show()
                // Dismissing also fires the dismiss listener that clears onDocPickedCallback, and
                // then only the documents list is refreshed.
                dialog.dismiss()
                reloadDocumentsOnly()
            } else {
                Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
            }
        } catch (e: HttpException) {
            val serverMsg = parseErrorMessage(e.response()?.errorBody()?.string()) ?: "Error al subir documento (HTTP ${e.code()})"
            Toast.makeText(this, serverMsg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Error: ${e.localizedMessage ?: e.message}", Toast.LENGTH_SHORT).show()
        } finally {
            // Runs on every path, including the early return when the file copy fails, so the
            // dialog is usable again.
            dialogBinding.pbDialogLoading.visibility = View.GONE
            dialogBinding.btnDialogUpload.isEnabled = true
        }
    }
}
