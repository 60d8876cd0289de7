/*
 * Signs a user in. It checks that email and password are filled, sends them to the server on a
 * coroutine tied to the activity, and on success stores the session and opens MainActivity; on
 * failure it shows the server's message or a fallback. It also opens the password-reset and
 * registration screens. saveSession is shared with RegisterActivity, so both screens write the
 * same preference keys.
 */
package com.example.tuxraiz.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.MainActivity
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.AuthRequest
import com.example.tuxraiz.data.remote.AuthResponse
import com.example.tuxraiz.databinding.ActivityLoginBinding
import kotlinx.coroutines.launch
import retrofit2.HttpException

class LoginActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener is attached, so every later use finds it initialised.
     */
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After a password reset the email comes back filled in.
        intent.getStringExtra("RESET_SUCCESS_EMAIL")?.let { binding.etEmail.setText(it) }

        binding.btnLogin.setOnClickListener { performLogin() }

        binding.tvForgotPassword.setOnClickListener {
            val intent = Intent(this, ForgotPasswordActivity::class.java)
            // The email typed so far is passed as EMAIL, trimmed and possibly empty.
            intent.putExtra("EMAIL", binding.etEmail.text.toString().trim())
            startActivity(intent)
        }

        binding.tvRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }

    /**
     * Handles the reset email when an instance that is already running receives a new intent
     * instead of a fresh onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getStringExtra("RESET_SUCCESS_EMAIL")?.let { binding.etEmail.setText(it) }
    }

    private fun performLogin() {
        val email = binding.etEmail.text.toString().trim()
        // The password is not trimmed, so leading or trailing spaces are sent as typed.
        val password = binding.etPassword.text.toString()

        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Ingresa tu correo y contraseña", Toast.LENGTH_SHORT).show()
            return
        }

        // Disables the button before the request starts, so a second tap cannot launch a parallel
        // login.
        setLoading(true)
        lifecycleScope.launch {
            try {
                val response = ApiClient.instance.login(AuthRequest(email = email, password = password))
                if (response.success) {
                    saveSession(this@LoginActivity, response)
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    finish()
                } else {
                    Toast.makeText(this@LoginActivity, "Credenciales inválidas", Toast.LENGTH_LONG).show()
                }
            } catch (e: HttpException) {
                // Caught before the generic Exception, which would otherwise take HTTP errors too.
                // For a 401 with no readable message, the toast reads Error del servidor (HTTP
                // 401).
                val errorMsg = ForgotPasswordActivity.parseErrorMessage(e.response()?.errorBody()?.string()) ?: "Error del servidor (HTTP ${e.code()})"
                Toast.makeText(this@LoginActivity, errorMsg, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                Toast.makeText(this@LoginActivity, "Error de conexión: ${e.localizedMessage ?: e.message}", Toast.LENGTH_LONG).show()
            } finally {
                // Runs on every outcome, so the button is enabled again after a failure.
                setLoading(false)
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        binding.pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnLogin.isEnabled = !isLoading
    }

    companion object {
        /**
         * Stores the session the rest of the app reads. An account without a producer record gets
         * PRODUCER_ID 0.
         */
        fun saveSession(context: Context, response: AuthResponse) {
            context.getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE).edit()
                .putString("JWT_TOKEN", response.token)
                .putInt("USER_ID", response.user.id)
                .putString("USER_NAME", response.user.name)
                .putInt("PRODUCER_ID", response.producer?.id ?: 0)
                .apply()
        }
    }
}
