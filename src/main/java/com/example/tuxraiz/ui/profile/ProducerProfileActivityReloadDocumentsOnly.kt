package com.example.tuxraiz.ui.profile

import com.example.tuxraiz.data.remote.ApiClient

/**
 * Refreshes only the documents; any failure is ignored and the loading state is untouched.
 */
internal suspend fun ProducerProfileActivity.reloadDocumentsOnly(token: String) {
    try {
        val response = ApiClient.getInstance().getProducerProfile("Bearer $token")
        if (response.success && response.producer != null) {
            renderDocumentsList(response.producer.documents)
        }
    } catch (e: Exception) {
        // Silencioso — la recarga es best-effort.
    }
}
