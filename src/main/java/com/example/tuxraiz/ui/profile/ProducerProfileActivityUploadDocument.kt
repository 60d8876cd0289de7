package com.example.tuxraiz.ui.profile

import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.databinding.DialogUploadDocumentBinding

import retrofit2.HttpException

    /**
     * Uploads the chosen file with its norm and optional validity dates; every outcome is reported
     * by toast.
     */
    internal suspend fun ProducerProfileActivity.submitUploadDocument(
        selectedDocUri: Uri?, normText: String, validFrom: String, validUntil: String,
        token: String, dialog: AlertDialog, dialogBinding: DialogUploadDocumentBinding
    ) {
        try {
            val apiService = ApiClient.getInstance()
            // The caller must pass a non-null URI; a null one throws here and ends in the generic
            // error toast.
            val docPart = createMultipartPartFromUri(this, selectedDocUri!!, "document_file")
            
            if (docPart == null) {
                Toast.makeText(this, "Error al procesar el archivo seleccionado", Toast.LENGTH_SHORT).show()
                return
            }
            val normMedia = textToPart(normText)
            // Empty dates become null parts so they are left out of the request.
            val fromMedia = if (validFrom.isNotEmpty()) textToPart(validFrom) else null
            val untilMedia = if (validUntil.isNotEmpty()) textToPart(validUntil) else null

            val response = apiService.uploadProducerDocument(
                "Bearer $token",
                normMedia,
                fromMedia,
                untilMedia,
                docPart
            )
            
            if (response.success) {
                Toast.makeText(this, "✓ ${response.message}", Toast.LENGTH_LONG).show()
                // The dialog stays open on failure so the user can retry.
                dialog.dismiss()
                reloadDocumentsOnly()
            } else {
                Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
            }
        } catch (e: HttpException) {
            // A server-supplied message wins; otherwise the HTTP code is shown.
            val serverMsg = parseErrorMessage(e.response()?.errorBody()?.string()) ?: "Error al subir documento (HTTP ${e.code()})"
            Toast.makeText(this, serverMsg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Error: ${e.localizedMessage ?: e.message}", Toast.LENGTH_SHORT).show()
        } finally {
            // Runs on every exit, including the early return, so the dialog never stays locked.
            dialogBinding.pbDialogLoading.visibility = View.GONE
            dialogBinding.btnDialogUpload.isEnabled = true
        }
    }
