/*
 * Creates an account. It collects names, email, password and a role from two radio buttons,
 * requires every field and the terms box, and sends the request on a coroutine tied to the
 * activity. On success it stores the session through LoginActivity.saveSession and starts
 * MainActivity in a fresh task. Errors show the server's message, a status-code fallback or the
 * connection error. The terms box can be ticked by accepting on the legal screen launched from
 * here.
 */
package com.example.tuxraiz.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.MainActivity
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.RegisterRequest
import com.example.tuxraiz.databinding.ActivityRegisterBinding
import com.example.tuxraiz.ui.legal.LegalPoliciesActivity
import kotlinx.coroutines.launch
import retrofit2.HttpException

class RegisterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRegisterBinding

    /**
     * Accepting on the legal screen ticks the terms box; leaving it any other way changes nothing.
     */
    private val termsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data?.getBooleanExtra("TERMS_ACCEPTED", false) == true) {
            // binding is already set here: the launcher is a property, registered before the
            // activity starts as the result API requires, and no result can arrive before onCreate
            // has run.
            binding.cbTerms.isChecked = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvViewTerms.setOnClickListener {
            termsLauncher.launch(Intent(this, LegalPoliciesActivity::class.java))
        }
        binding.btnRegister.setOnClickListener { performRegister() }
        // Closes this screen and returns to whatever started it.
        binding.tvLogin.setOnClickListener { finish() }
    }

    private fun performRegister() {
        val firstName = binding.etFirstName.text.toString().trim()
        val lastName = binding.etLastName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString()
        // With no radio button checked, the id matches neither case and the role is empty, which
        // the check below rejects.
        val role = when (binding.rgRole.checkedRadioButtonId) {
            binding.rbProductor.id -> "productor"
            binding.rbEmpresa.id -> "empresa"
            else -> ""
        }

        if (firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || password.isEmpty() || role.isEmpty()) {
            Toast.makeText(this, "Completa todos los campos", Toast.LENGTH_SHORT).show()
            return
        }
        if (!binding.cbTerms.isChecked) {
            Toast.makeText(this, "Debes aceptar los términos y condiciones", Toast.LENGTH_SHORT).show()
            return
        }

        // The button stays disabled and the progress bar shown until the finally block, so the
        // form cannot be sent twice at once.
        setLoading(true)
        lifecycleScope.launch {
            try {
                val response = ApiClient.instance.register(
                    RegisterRequest(first_name = firstName, last_name = lastName, email = email, password = password, role = role)
                )
                if (response.success) {
                    LoginActivity.saveSession(this@RegisterActivity, response)
                    startActivity(Intent(this@RegisterActivity, MainActivity::class.java).apply {
                        // Clears the task, so Back from the dashboard does not return to
                        // registration or to a login screen beneath it.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                    finish()
                } else {
                    Toast.makeText(this@RegisterActivity, "No se pudo crear la cuenta", Toast.LENGTH_LONG).show()
                }
            } catch (e: HttpException) {
                // Shares the error-body parser with LoginActivity and falls back to the HTTP code
                // when the parser returns null.
                val errorMsg = ForgotPasswordActivity.parseErrorMessage(e.response()?.errorBody()?.string()) ?: "Error del servidor (HTTP ${e.code()})"
                Toast.makeText(this@RegisterActivity, errorMsg, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                Toast.makeText(this@RegisterActivity, "Error de conexión: ${e.localizedMessage ?: e.message}", Toast.LENGTH_LONG).show()
            } finally {
                setLoading(false)
            }
        }
    }

    /**
     * Same pattern as LoginActivity: the progress bar is visible exactly while the button is
     * disabled.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnRegister.isEnabled = !isLoading
    }
}
