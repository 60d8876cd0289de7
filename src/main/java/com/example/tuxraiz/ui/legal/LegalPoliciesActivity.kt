/*
 * Shows one of three policy sections (terms, privacy, security) chosen from tabs, starting with
 * the tab index passed in the launching intent. The caller gets a result only through the accept
 * button, which sets RESULT_OK with a TERMS_ACCEPTED flag before closing; the toolbar back action
 * closes without setting one, so the caller sees Android's default cancelled result.
 */
package com.example.tuxraiz.ui.legal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.tuxraiz.databinding.ActivityLegalPoliciesBinding
import com.google.android.material.tabs.TabLayout

class LegalPoliciesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLegalPoliciesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegalPoliciesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back action
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Handle intent target tab (0 = Terms, 1 = Privacy, 2 = Security)
        val initialTab = intent.getIntExtra("TARGET_TAB", 0)
        // The tab is selected before the listener below is registered, so this selection fires no
        // callback and showSection is called directly. An index outside the tab range gives a null
        // tab, so nothing is selected.
        binding.tabLayout.getTabAt(initialTab)?.select()
        showSection(initialTab)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                showSection(tab?.position ?: 0)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Accept button returns the acceptance result to the caller
        binding.btnAcceptTerms.setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("TERMS_ACCEPTED", true)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * For 0, 1 or 2 exactly one section is visible. Any other value, such as an out-of-range
     * TARGET_TAB, hides all three.
     */
    private fun showSection(position: Int) {
        binding.layoutSectionTerms.visibility = if (position == 0) View.VISIBLE else View.GONE
        binding.layoutSectionPrivacy.visibility = if (position == 1) View.VISIBLE else View.GONE
        binding.layoutSectionSecurity.visibility = if (position == 2) View.VISIBLE else View.GONE
    }
}
