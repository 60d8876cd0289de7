/*
 * Tests the producer profile screen against the server API. It covers reaching the screen from the
 * dashboard banner, closing without a session, saving fields with an INE image, local and server
 * refusals, and uploading a certification document. open builds the activity and waits until the
 * loading indicator hides or the activity is closing. pick answers the activity's file request
 * with a small file from the cache directory. Server state is then read back through
 * getProducerProfile using the session's token.
 */
package com.example.tuxraiz

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.sync.SyncPreferences
import com.example.tuxraiz.databinding.ActivityProducerProfileBinding
import com.example.tuxraiz.databinding.DialogUploadDocumentBinding
import com.example.tuxraiz.databinding.FragmentDashboardBinding
import com.example.tuxraiz.ui.profile.ProducerProfileActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class ProfileTest : AppTest() {

    private fun open(intent: Intent = Intent(context, ProducerProfileActivity::class.java)): Pair<ProducerProfileActivity, ActivityProducerProfileBinding> {
        val activity = Robolectric.buildActivity(ProducerProfileActivity::class.java, intent).setup().get()
        val b = activity.binding<ActivityProducerProfileBinding>()
        // A screen with no session closes instead of loading, so finishing also ends the wait.
        // Otherwise the hidden progress bar means the profile has loaded.
        waitUntil { activity.isFinishing || b.pbLoading.visibility == View.GONE }
        return activity to b
    }

    /**
     * Writes 64 bytes counting up from zero, so the picked file exists and is not empty.
     */
    private fun file(name: String): Uri = Uri.fromFile(File(context.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) })

    private fun pick(activity: Activity, uri: Uri) {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Answers the recorded ACTION_GET_CONTENT request with RESULT_OK and the file's URI, as a
        // document picker would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun profileOnServer() = runBlocking { ApiClient.instance.getProducerProfile("Bearer ${session.getString("JWT_TOKEN", "")}") }

    @Test
    fun viewTheProfileFromTheDashboardBanner() {
        val account = signUp("productor", firstName = "Lucía")
        SyncPreferences(context).syncOnOpen = false
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        waitUntil { main.findViewById<View>(R.id.tv_greeting) != null }
        // An exact 1080 by 1920 measure and layout gives the views real sizes, so the banner's
        // height can show that it is displayed.
        main.window.decorView.let { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 1920) }
        val banner = FragmentDashboardBinding.bind(main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView()).cardProfileBanner
        assertTrue(banner.height > 0)
        banner.performClick()
        val (_, b) = open(shadowOf(main).nextStartedActivity)
        // The subtitle joins first name, last name and the account e-mail in parentheses. A new
        // account starts unverified, with no INE and no documents.
        assertEquals("Lucía López (${account.user.email})", b.toolbar.subtitle.toString())
        assertEquals("Verificación Pendiente ⏳", b.tvStatusTitle.text.toString())
        assertEquals("No se ha cargado identificación oficial", b.tvIneStatus.text.toString())
        assertEquals(View.VISIBLE, b.tvNoDocuments.visibility)
    }

    @Test
    fun withoutASessionTheProfileSaysSoAndCloses() {
        val (activity, _) = open()
        waitForToast("Sesión no válida")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun editAndSaveTheProfileWithAnIne() {
        signUp("productor")
        var (activity, b) = open()
        b.etCurp.setText("LOMA800101HCSPRN09")
        b.etRfc.setText("LOMA800101AB1")
        b.etPhone.setText("9611112233")
        b.actvState.setText("Chiapas", false)
        b.etMunicipality.setText("Tuxtla Gutiérrez")
        b.actvFiscalRegime.setText("RESICO", false)
        b.actvAgricultureType.setText("Orgánica", false)
        b.etYearsExperience.setText("12")
        b.etPreviousCrops.setText("Maíz, frijol")
        b.btnPickIne.performClick()
        pick(activity, file("ine.png"))
        assertEquals(View.VISIBLE, b.tvSelectedIneFilename.visibility)
        b.btnSaveProfile.performClick()
        waitForToast("✓ Perfil actualizado correctamente")
        // The INE upload completes after the save toast, so its status line is polled.
        waitUntil { b.tvIneStatus.text.startsWith("Documento cargado en el servidor ✓") }

        val saved = profileOnServer().producer!!
        // The agriculture type picked as Orgánica is stored by the server as organica, and years
        // of experience as the number 12.
        assertEquals(listOf("LOMA800101HCSPRN09", "Chiapas", "RESICO", "organica", 12), listOf(saved.curp, saved.state, saved.fiscal_regime, saved.agriculture_type, saved.years_of_experience))
        assertTrue(saved.ine_document_path!!.startsWith("uploads/ine/"))

        open().let { activity = it.first; b = it.second }
        // A fresh screen maps organica back to the Orgánica label and shows the years as text, so
        // the values match what was typed.
        assertEquals(listOf("LOMA800101HCSPRN09", "Chiapas", "RESICO", "Orgánica", "12", "Maíz, frijol"),
            listOf(b.etCurp, b.actvState, b.actvFiscalRegime, b.actvAgricultureType, b.etYearsExperience, b.etPreviousCrops).map { it.text.toString() })
    }

    @Test
    fun saveRefusesABadCurpOrRfcAndShowsTheServersRefusal() {
        signUp("productor")
        val (_, b) = open()
        // CORTO has 5 characters, not the 18 a CURP needs, so saving stops before any request is
        // sent.
        b.etCurp.setText("CORTO")
        b.btnSaveProfile.performClick()
        waitForToast("El CURP debe tener 18 caracteres")
        // Clearing the CURP leaves the RFC as the only field to fail, since ABC has 3 characters,
        // outside 12 to 13.
        b.etCurp.setText("")
        b.etRfc.setText("ABC")
        b.btnSaveProfile.performClick()
        waitForToast("El RFC debe tener entre 12 y 13 caracteres")
        // Neither refusal reached the server, so its stored RFC is still null.
        assertTrue(profileOnServer().producer!!.rfc == null)

        signUp("empresa", firstName = "Compras")
        val (_, company) = open()
        // A company account passes the local checks, and the toast shows the server's refusal.
        company.btnSaveProfile.performClick()
        waitForToast("Solo un productor tiene perfil de productor")
    }

    @Test
    fun uploadACertificationDocument() {
        signUp("productor")
        val (activity, b) = open()
        b.btnAddCert.performClick()
        val dialog = DialogUploadDocumentBinding.bind(dialogContent(R.id.btn_dialog_upload))
        dialog.btnDialogUpload.performClick()
        // Uploading before a file is chosen is refused on the device.
        waitForToast("Selecciona un archivo primero")

        dialog.etValidFrom.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 0, 10) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { dialog.etValidFrom.text.toString() == "2026-01-10" }
        dialog.btnSelectFile.performClick()
        pick(activity, file("certificado.pdf"))
        assertTrue(dialog.tvSelectedDocName.text.startsWith("✓ Archivo:"))
        dialog.btnDialogUpload.performClick()
        waitForToast("✓ Documento enviado a revisión")
        waitUntil { b.tvNoDocuments.visibility == View.GONE }

        val texts = b.layoutDocumentsList.children.flatMap { row -> allTexts(row) }.toList()
        // The row pairs a document-type label with the date and shows the in-review status. The
        // joined texts serve as the failure message.
        assertTrue(texts.toString(), texts.any { it.startsWith("NOM-251 (Inocuidad y Buenas Prácticas): ") } && texts.contains("En Revisión ⏳"))
        val doc = profileOnServer().producer!!.documents.single()
        // Only the start date was picked, so valid_until stays null, and a new document's server
        // status is pendiente.
        assertEquals(listOf("pendiente", "2026-01-10", null), listOf(doc.status, doc.valid_from, doc.valid_until))
    }

    /**
     * Walks the view tree depth first and yields the text of every TextView. Other leaf views
     * yield nothing.
     */
    private fun allTexts(view: View): Sequence<String> = when (view) {
        is TextView -> sequenceOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { allTexts(it) }
        else -> emptySequence()
    }
}
