/*
 * Runs a two-step password recovery screen. First the user submits an email, which is checked
 * locally and sent to the remote API to request a reset. Then the user enters a token and a new
 * password, which are sent to complete the reset. Both requests run in the activity's lifecycle
 * coroutine scope and share one loading state that disables both action buttons. Failures appear
 * as toasts, using the message from a JSON error body when there is one. Success in step one
 * reveals the token form; success in step two opens a dialog that leads back to LoginActivity.
 */
package com.example.tuxraiz.ui.auth

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.ForgotPasswordRequest
import com.example.tuxraiz.data.remote.ResetPasswordRequest
import com.example.tuxraiz.databinding.ActivityForgotPasswordBinding
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

class ForgotPasswordActivity : AppCompatActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pre-llenar el email si viene en el intent
        val incomingEmail = intent.getStringExtra("EMAIL") ?: ""
        if (incomingEmail.isNotEmpty()) {
            binding.etEmail.setText(incomingEmail)
        }

        // Botón de retroceso
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.tvBackToLogin.setOnClickListener {
            finish()
        }

        // Click para mostrar/ocultar sección de token
        binding.tvToggleTokenSection.setOnClickListener {
            // Any visibility other than VISIBLE, such as GONE, counts as hidden, so a click shows
            // the form. The label is then set to describe the next action.
            val isVisible = binding.layoutResetForm.visibility == View.VISIBLE
            binding.layoutResetForm.visibility = if (isVisible) View.GONE else View.VISIBLE
            binding.tvToggleTokenSection.text = if (isVisible) {
                "¿Ya tienes un código o token de recuperación? Haz clic aquí"
            } else {
                "Ocultar formulario de código de recuperación"
            }
        }

        // Botón Enviar Instrucciones (Paso 1: Solicitar recuperación)
        binding.btnSendRequest.setOnClickListener {
            performRequestReset()
        }

        // Botón Actualizar Contraseña (Paso 2: Reset final con token)
        binding.btnCompleteReset.setOnClickListener {
            performCompleteReset()
        }
    }

    private fun performRequestReset() {
        val email = binding.etEmail.text.toString().trim()

        // The empty check comes before the format check, so each case gets its own message, and
        // focus returns to the field the user must fix.
        if (email.isEmpty()) {
            Toast.makeText(this, "Ingresa tu correo electrónico", Toast.LENGTH_SHORT).show()
            binding.etEmail.requestFocus()
            return
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, "Ingresa un correo con formato válido", Toast.LENGTH_SHORT).show()
            binding.etEmail.requestFocus()
            return
        }

        // Loading is switched on before the coroutine starts and switched off in its finally
        // block, so the buttons are re-enabled after success, a server error or an exception.
        setLoading(true)

        lifecycleScope.launch {
            try {
                val response = ApiClient.instance.requestPasswordReset(
                    ForgotPasswordRequest(email = email)
                )

                // A response that arrives but reports success as false does not throw, so its
                // message is shown here rather than in the catch blocks.
                if (response.success) {
                    // Mostrar mensaje de éxito
                    binding.layoutFeedback.visibility = View.VISIBLE
                    binding.tvFeedbackMsg.text = "✓ ${response.message}\n\nRevisa tu bandeja de entrada o spam. Una vez obtenido tu código/token, ingrésalo a continuación."
                    
                    // Mostrar sección de token automáticamente
                    binding.layoutResetForm.visibility = View.VISIBLE
                    binding.tvToggleTokenSection.text = "Ocultar formulario de código de recuperación"
                    
                    // Si el token viene en el response
                    if (!response.token.isNullOrEmpty()) {
                        binding.etToken.setText(response.token)
                    }

                    Toast.makeText(this@ForgotPasswordActivity, "Instrucciones enviadas", Toast.LENGTH_LONG).show()
                } else {
                    showError(response.message)
                }
            } catch (e: HttpException) {
                // A non-2xx status raises HttpException. Its error body is read as text, and if no
                // message can be parsed the status code goes into the fallback, e.g. 404 gives
                // "Error del servidor (HTTP 404)".
                val errorBody = e.response()?.errorBody()?.string()
                val errorMsg = parseErrorMessage(errorBody) ?: "Error del servidor (HTTP ${e.code()})"
                showError(errorMsg)
            } catch (e: Exception) {
                // Any other failure, such as no network, lands here with the exception's own text.
                showError("Error de conexión: ${e.localizedMessage ?: e.message}")
            } finally {
                setLoading(false)
            }
        }
    }

    private fun performCompleteReset() {
        // Token and both passwords are trimmed before validation and sending, so leading or
        // trailing spaces never count toward length or matching.
        val token = binding.etToken.text.toString().trim()
        val newPassword = binding.etNewPassword.text.toString().trim()
        val confirmPassword = binding.etConfirmPassword.text.toString().trim()

        if (token.isEmpty()) {
            Toast.makeText(this, "Ingresa el token o código de recuperación", Toast.LENGTH_SHORT).show()
            binding.etToken.requestFocus()
            return
        }

        if (newPassword.isEmpty()) {
            Toast.makeText(this, "Ingresa la nueva contraseña", Toast.LENGTH_SHORT).show()
            binding.etNewPassword.requestFocus()
            return
        }

        // The length rule applies to the trimmed value, so "  abc1234  " has 7 characters and is
        // rejected.
        if (newPassword.length < 8) {
            Toast.makeText(this, "La contraseña debe tener al menos 8 caracteres", Toast.LENGTH_SHORT).show()
            binding.etNewPassword.requestFocus()
            return
        }

        if (newPassword != confirmPassword) {
            Toast.makeText(this, "Las contraseñas no coinciden", Toast.LENGTH_SHORT).show()
            binding.etConfirmPassword.requestFocus()
            return
        }

        setLoading(true)

        lifecycleScope.launch {
            try {
                // The confirmation is sent alongside the password, even though the two were
                // already checked for equality above.
                val response = ApiClient.instance.completePasswordReset(
                    ResetPasswordRequest(
                        token = token,
                        password = newPassword,
                        confirm_password = confirmPassword
                    )
                )

                if (response.success) {
                    // Éxito total
                    AlertDialog.Builder(this@ForgotPasswordActivity)
                        .setTitle("Contraseña Actualizada")
                        .setMessage("Tu contraseña ha sido restablecida exitosamente. Ahora puedes iniciar sesión con tu nueva contraseña.")
                        .setPositiveButton("Iniciar Sesión") { _, _ ->
                            val intent = Intent(this@ForgotPasswordActivity, LoginActivity::class.java).apply {
                                // If LoginActivity is already in the back stack, CLEAR_TOP removes
                                // everything above it and SINGLE_TOP hands the intent to that
                                // existing instance instead of creating a new one.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                // The email is read from the field when the button is pressed, so
                                // it may be empty if the user went straight to the token form.
                                putExtra("RESET_SUCCESS_EMAIL", binding.etEmail.text.toString().trim())
                            }
                            startActivity(intent)
                            finish()
                        }
                        .setCancelable(false)
                        .show()
                } else {
                    showError(response.message)
                }
            } catch (e: HttpException) {
                val errorBody = e.response()?.errorBody()?.string()
                val errorMsg = parseErrorMessage(errorBody) ?: "Error al restablecer contraseña (HTTP ${e.code()})"
                showError(errorMsg)
            } catch (e: Exception) {
                showError("Error de conexión: ${e.localizedMessage ?: e.message}")
            } finally {
                setLoading(false)
            }
        }
    }

    /**
     * Both buttons are disabled together, so neither request can be started while the other is in
     * flight.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnSendRequest.isEnabled = !isLoading
        binding.btnCompleteReset.isEnabled = !isLoading
    }

    companion object {
        /**
         * Prefers "message" over "error": {"message":"A","error":"B"} gives "A" and
         * {"error":"Token expirado"} gives "Token expirado". A null, empty or non-JSON body, or
         * one with neither key, returns null so callers fall back to their HTTP-code text.
         */
        fun parseErrorMessage(jsonStr: String?): String? {
            if (jsonStr.isNullOrEmpty()) return null
            return try {
                val json = JSONObject(jsonStr)
                when {
                    json.has("message") -> json.getString("message")
                    json.has("error") -> json.getString("error")
                    else -> null
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun showError(msg: String?) {
        // Errors use a long toast so server messages stay readable.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
}
