/*
 * Drives the sign-up, login, password-reset, legal and logout screens under Robolectric against
 * the local server that AppTest starts. Each test builds an activity, fills its view binding,
 * clicks, waits for a toast or for the activity to finish, then builds the next activity from the
 * intent the shadow recorded. The register path needs its steps in order: fillRegister,
 * acceptTerms, which hands the legal screen's result back to RegisterActivity by hand, then the
 * register button. Besides the screens, tests call ApiClient directly to register accounts up
 * front and to confirm what the server stored.
 */
package com.example.tuxraiz

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.B2bCacheManager
import com.example.tuxraiz.data.local.entities.Parcel
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.AuthRequest
import com.example.tuxraiz.data.remote.B2bRequestDto
import com.example.tuxraiz.data.remote.RegisterRequest
import com.example.tuxraiz.data.remote.SyncManager
import com.example.tuxraiz.data.sync.SyncScheduler
import com.example.tuxraiz.databinding.ActivityForgotPasswordBinding
import com.example.tuxraiz.databinding.ActivityLegalPoliciesBinding
import com.example.tuxraiz.databinding.ActivityLoginBinding
import com.example.tuxraiz.databinding.ActivityRegisterBinding
import com.example.tuxraiz.databinding.FragmentDashboardBinding
import com.example.tuxraiz.ui.auth.ForgotPasswordActivity
import com.example.tuxraiz.ui.auth.LoginActivity
import com.example.tuxraiz.ui.auth.RegisterActivity
import com.example.tuxraiz.ui.auth.SplashActivity
import com.example.tuxraiz.ui.legal.LegalPoliciesActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException

class AuthTest : AppTest() {

    /**
     * tv_greeting is not there right after setup, so this runs the looper until it appears;
     * callers read the greeting straight after.
     */
    private fun openMain(intent: Intent): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil { main.findViewById<View>(R.id.tv_greeting) != null }
        return main
    }

    private fun acceptTerms(register: Activity) {
        register.binding<ActivityRegisterBinding>().tvViewTerms.performClick()
        // The terms link must start LegalPoliciesActivity for a result; its result code and intent
        // are then given to receiveResult, which is what ticks cbTerms on the register screen.
        val termsIntent = shadowOf(register).nextStartedActivityForResult
        assertEquals(LegalPoliciesActivity::class.java.name, termsIntent.intent.component?.className)
        val legal = Robolectric.buildActivity(LegalPoliciesActivity::class.java, termsIntent.intent).setup().get()
        legal.binding<ActivityLegalPoliciesBinding>().btnAcceptTerms.performClick()
        shadowOf(register).receiveResult(termsIntent.intent, shadowOf(legal).resultCode, shadowOf(legal).resultIntent)
    }

    /**
     * Returns the binding so the test can change fields and click later; an empty email is passed
     * to hit the missing-fields check, and the flag picks which role radio button is checked.
     */
    private fun fillRegister(register: Activity, email: String, productor: Boolean) = register.binding<ActivityRegisterBinding>().apply {
        etFirstName.setText("Rosa")
        etLastName.setText("Méndez")
        etEmail.setText(email)
        etPassword.setText("clave12345")
        (if (productor) rbProductor else rbEmpresa).isChecked = true
    }

    @Test
    fun registerProductorAndEmpresaLandOnTheDashboard() {
        // Runs the whole flow once per role, clearing the session first so the second account
        // starts with no stored ids; PRODUCER_ID is expected to be positive only for the
        // productor.
        for (productor in listOf(true, false)) {
            session.edit().clear().commit()
            val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
            val b = fillRegister(register, uniqueEmail("registro"), productor)
            acceptTerms(register)
            assertTrue(b.cbTerms.isChecked)
            b.btnRegister.performClick()
            // The register screen finishes only after the server answers, so once it is finishing,
            // nextStartedActivity holds the dashboard intent.
            waitUntil { register.isFinishing }
            val main = openMain(shadowOf(register).nextStartedActivity)
            assertEquals("¡Hola, Rosa Méndez!", main.text(R.id.tv_greeting))
            assertEquals(productor, session.getInt("PRODUCER_ID", 0) > 0)
        }
    }

    @Test
    fun registerRefusesMissingFieldsUnacceptedTermsAndATakenEmail() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val b = fillRegister(register, "", productor = true)
        b.btnRegister.performClick()
        waitForToast("Completa todos los campos")

        val taken = uniqueEmail("tomado")
        b.etEmail.setText(taken)
        b.btnRegister.performClick()
        waitForToast("Debes aceptar los términos")

        // The email is registered on the server only now, after the empty-field and terms checks,
        // so those two refusals cannot come from the server; the third click then gets the
        // taken-email answer.
        signUpWithEmail(taken)
        acceptTerms(register)
        b.btnRegister.performClick()
        waitForToast("El correo ya está registrado")
        assertFalse(register.isFinishing)
    }

    /**
     * Registers directly through ApiClient, without the UI, with the password that the login test
     * later types correctly.
     */
    private fun signUpWithEmail(email: String) = runBlocking {
        ApiClient.instance.register(RegisterRequest("Otra", "Persona", email, "clave12345", "productor"))
    }

    @Test
    fun loginOpensTheDashboardAndRefusesBadInput() {
        val email = uniqueEmail("login")
        signUpWithEmail(email)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.binding<ActivityLoginBinding>()

        // An empty form is refused before any request; the wrong password reaches the server and
        // comes back as a toast while the screen stays open.
        b.btnLogin.performClick()
        waitForToast("Ingresa tu correo y contraseña")

        b.etEmail.setText(email)
        b.etPassword.setText("equivocada")
        b.btnLogin.performClick()
        waitForToast("Correo o contraseña incorrectos")
        assertFalse(login.isFinishing)

        b.etPassword.setText("clave12345")
        b.btnLogin.performClick()
        waitUntil { login.isFinishing }
        assertEquals("¡Hola, Otra Persona!", openMain(shadowOf(login).nextStartedActivity).text(R.id.tv_greeting))
    }

    @Test
    fun forgotAndResetPasswordFromTheLoginScreen() {
        val email = uniqueEmail("olvido")
        signUpWithEmail(email)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding<ActivityLoginBinding>().etEmail.setText(email)
        // The email typed on the login screen must travel to ForgotPasswordActivity as the EMAIL
        // extra.
        login.binding<ActivityLoginBinding>().tvForgotPassword.performClick()
        val forgotIntent = shadowOf(login).nextStartedActivity
        assertEquals(email, forgotIntent.getStringExtra("EMAIL"))

        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java, forgotIntent).setup().get()
        val b = forgot.binding<ActivityForgotPasswordBinding>()
        // The token field stays hidden until a reset request succeeds; waiting for its text means
        // the server's answer filled it in.
        assertFalse(b.etToken.isShown)
        b.btnSendRequest.performClick()
        waitUntil { b.etToken.text.toString().isNotEmpty() }
        assertTrue(b.etToken.isShown)

        b.etNewPassword.setText("nueva12345")
        b.etConfirmPassword.setText("nueva12345")
        b.btnCompleteReset.performClick()
        // Success is shown as a dialog, not a toast; its positive button leads back to
        // LoginActivity with the email already filled in.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Contraseña Actualizada", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(forgot).peekNextStartedActivity() != null }
        val back = shadowOf(forgot).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, back.component?.className)
        val relogin = Robolectric.buildActivity(LoginActivity::class.java, back).setup().get()
        assertEquals(email, relogin.binding<ActivityLoginBinding>().etEmail.text.toString())

        // The new password now logs in and the old one is answered 401, which Retrofit raises as
        // an HttpException.
        assertTrue(runBlocking { ApiClient.instance.login(AuthRequest(email, "nueva12345")) }.success)
        val old = runCatching { runBlocking { ApiClient.instance.login(AuthRequest(email, "clave12345")) } }
        assertEquals(401, (old.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun forgotPasswordRefusesBadEmailsAndPasswords() {
        // Each click changes one more field, so each toast proves the next check in turn: empty
        // email, a format without @, an unknown account, then a short password, a mismatched
        // confirmation and a token the server refuses.
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        val b = forgot.binding<ActivityForgotPasswordBinding>()
        b.btnSendRequest.performClick()
        waitForToast("Ingresa tu correo electrónico")
        b.etEmail.setText("sin-arroba")
        b.btnSendRequest.performClick()
        waitForToast("formato válido")
        b.etEmail.setText(uniqueEmail("nadie"))
        b.btnSendRequest.performClick()
        waitForToast("No existe una cuenta con ese correo")

        b.etToken.setText("token")
        b.etNewPassword.setText("corta")
        b.etConfirmPassword.setText("corta")
        b.btnCompleteReset.performClick()
        waitForToast("al menos 8 caracteres")
        b.etNewPassword.setText("larga12345")
        b.btnCompleteReset.performClick()
        waitForToast("no coinciden")
        b.etConfirmPassword.setText("larga12345")
        b.btnCompleteReset.performClick()
        waitForToast("Token inválido")
    }

    @Test
    fun legalPoliciesShowOneSectionPerTabAndReturnAcceptance() {
        // TARGET_TAB 1 opens the second tab, so only the privacy section shows; selecting tab 2
        // shows only the security section.
        val intent = Intent(context, LegalPoliciesActivity::class.java).putExtra("TARGET_TAB", 1)
        val legal = Robolectric.buildActivity(LegalPoliciesActivity::class.java, intent).setup().get()
        val b = legal.binding<ActivityLegalPoliciesBinding>()
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(b.layoutSectionTerms, b.layoutSectionPrivacy, b.layoutSectionSecurity).map { it.visibility })
        b.tabLayout.getTabAt(2)!!.select()
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(b.layoutSectionTerms, b.layoutSectionPrivacy, b.layoutSectionSecurity).map { it.visibility })
        // Accepting sets RESULT_OK with TERMS_ACCEPTED true, the result that acceptTerms hands to
        // the register screen.
        b.btnAcceptTerms.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(legal).resultCode)
        assertTrue(shadowOf(legal).resultIntent.getBooleanExtra("TERMS_ACCEPTED", false))
    }

    /**
     * Puts one parcel in Room and one purchase request in the B2B cache, so a test can see that
     * logout or a 401 empties both.
     */
    private fun localData(): AppDatabase {
        val db = AppDatabase.getDatabase(context)
        runBlocking {
            db.parcelDao().insert(Parcel(producerId = 1, name = "El Llano", areaHectares = 2.0, latitude = null, longitude = null,
                altitudeMeters = null, soilType = null, waterSource = null, climateZone = null, address = null, referenceText = null,
                createdAt = "2026-12-01 10:00:00", updatedAt = "2026-12-01 10:00:00"))
        }
        B2bCacheManager(context).saveRequests(listOf(B2bRequestDto(1, 1, "Maíz", null, 10.0, null, null, null, null, null, "abierta", "", null, null, null, null)))
        return db
    }

    @Test
    fun logoutClearsEverythingAndShowsLogin() {
        signUp("productor")
        val db = localData()
        // Scheduled first, because syncWorkIsCancelled is false when no sync work was ever
        // scheduled.
        SyncScheduler(context).schedule()
        val main = openMain(Intent(context, MainActivity::class.java))
        // The logout button belongs to the fragment in nav_host_fragment, so that fragment's view
        // is bound directly.
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView()
            .let { FragmentDashboardBinding.bind(it) }.btnLogout.performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        assertTrue(runBlocking { db.parcelDao().getPendingSyncParcels() }.isEmpty())
        assertTrue(B2bCacheManager(context).getRequests().isEmpty())
        assertNull(session.getString("JWT_TOKEN", null))
        assertTrue(syncWorkIsCancelled())
        // A new splash after logout must route to LoginActivity, so no session is left behind.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun syncAnsweredUnauthorizedClearsTheSession() {
        signUp("productor")
        // Swaps the valid token for one the server refuses, so the sync gets a 401; it must return
        // false and clear the token, the parcel and the cache, as the logout test checks.
        session.edit().putString("JWT_TOKEN", "caducado").commit()
        val db = localData()
        assertFalse(runBlocking { SyncManager(context, ApiClient.instance).sync() })
        assertNull(session.getString("JWT_TOKEN", null))
        assertTrue(runBlocking { db.parcelDao().getPendingSyncParcels() }.isEmpty())
        assertTrue(B2bCacheManager(context).getRequests().isEmpty())
    }
}
