/*
 * Chooses the app's first real screen by checking for a saved token, then finishes itself so Back
 * does not return here.
 */
package com.example.tuxraiz.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.tuxraiz.MainActivity
import com.example.tuxraiz.databinding.ActivitySplashBinding

/**
 * Launcher: a stored session opens the dashboard, none opens the login screen.
 */
class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val token = getSharedPreferences("TuxRaizPrefs", MODE_PRIVATE).getString("JWT_TOKEN", null)
        // A missing or empty token leads to login; any non-empty token opens MainActivity, whether
        // or not the server still accepts it.
        val next = if (token.isNullOrEmpty()) LoginActivity::class.java else MainActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
