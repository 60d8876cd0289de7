package com.example.tuxraiz.ui.profile

import android.view.View
import android.widget.Toast
import com.example.tuxraiz.R
import com.example.tuxraiz.data.remote.ApiClient
import retrofit2.HttpException

internal suspend fun ProducerProfileActivity.loadProfile(token: String) {
    try {
        val response = ApiClient.getInstance().getProducerProfile("Bearer $token")
        if (response.success && response.producer != null) {
            val p = response.producer
            val u = response.user
            
            if (u != null) {
                binding.toolbar.subtitle = "${u.full_name} (${u.email})"
            }

            updateVerificationStatusUI(p.verification_status ?: "pendiente")

            // Sponsor
            val sponsor = p.sponsor
            if (sponsor != null) {
                binding.cardSponsor.visibility = View.VISIBLE
                // Only the first letter is raised, e.g. "aprobado" becomes "Aprobado".
                val status = sponsor.verification_status.replaceFirstChar { it.uppercase() }
                binding.tvSponsorName.text = "${sponsor.name} ($status)"
            } else {
                binding.cardSponsor.visibility = View.GONE
            }

            // Datos personales
            binding.etCurp.setText(p.curp ?: "")
            binding.etRfc.setText(p.rfc ?: "")
            binding.etDateOfBirth.setText(p.date_of_birth ?: "")
            // The producer phone comes first, then the account phone; if both are null the field
            // is empty.
            binding.etPhone.setText(p.phone ?: u?.phone ?: "")

            // Dirección y elegibilidad
            val s = p.state
            // Case-insensitive match restores the list's spelling; an unlisted state is shown as
            // sent, and an empty one leaves the field alone.
            val matchedState = mexicanStates.firstOrNull { it.equals(s, ignoreCase = true) }
            if (matchedState != null) {
                binding.actvState.setText(matchedState, false)
            } else if (!s.isNullOrEmpty()) {
                binding.actvState.setText(s, false)
            }
            binding.etMunicipality.setText(p.municipality ?: "")
            binding.etAddress.setText(p.address ?: "")

            val fiscalRegimeCode = p.fiscal_regime
            // Pairs are (label, code): the server code is matched and its label shown; an unknown
            // code leaves the field unchanged.
            val matchedFiscal = fiscalRegimes.firstOrNull { it.second.equals(fiscalRegimeCode, ignoreCase = true) }
            if (matchedFiscal != null) {
                binding.actvFiscalRegime.setText(matchedFiscal.first, false)
            }

            val agricultureTypeCode = p.agriculture_type
            val matchedAgri = agricultureTypes.firstOrNull { it.second.equals(agricultureTypeCode, ignoreCase = true) }
            if (matchedAgri != null) {
                binding.actvAgricultureType.setText(matchedAgri.first, false)
            }

            binding.etYearsExperience.setText(p.years_of_experience?.toString() ?: "0")
            binding.etPreviousCrops.setText(p.previous_crops ?: "")
            binding.etSpecializations.setText(p.specializations ?: "")
            binding.etExperienceSummary.setText(p.experience_summary ?: "")

            // Estatus INE
            if (!p.ine_document_path.isNullOrEmpty()) {
                // Only the file name is shown, e.g. "ine/abc.jpg" gives "abc.jpg".
                binding.tvIneStatus.text = "Documento cargado en el servidor ✓ (" +
                    p.ine_document_path.substringAfterLast('/') + ")"
                binding.ivIneCheck.setImageResource(R.drawable.ic_shield_check)
            } else {
                binding.tvIneStatus.text = "No se ha cargado identificación oficial"
            }

            // Documentos ya registrados en el servidor
            renderDocumentsList(p.documents)
        } else {
            // Without a producer record, only account fields are filled and the status defaults to
            // pending.
            val user = response.user
            if (user != null) {
                binding.toolbar.subtitle = "${user.full_name} (${user.email})"
                binding.etPhone.setText(user.phone ?: "")
                updateVerificationStatusUI("pendiente")
            }
        }
    } catch (e: HttpException) {
        val body = e.response()?.errorBody()?.string()
        val parsed = parseErrorMessage(body)
        // A parsed server message wins over the generic text with the HTTP code.
        val finalMsg = parsed ?: "Error al cargar perfil (HTTP ${e.code()})"
        Toast.makeText(this, finalMsg, Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(this, "Error de conexión: ${e.localizedMessage ?: e.message}", Toast.LENGTH_SHORT).show()
    } finally {
        // Clears the loading state on success and on every error.
        setLoading(false)
    }
}
