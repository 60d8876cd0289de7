/*
 * Shows a list of business purchase requests as cards. Each card is filled from a B2bRequestDto,
 * with amounts formatted for Mexican Spanish and optional sections hidden when their field is
 * blank. Tapping the card or its contact label sends the same request to the onRequestClick
 * callback. Calling updateRequests swaps the whole list and redraws every row.
 */
package com.example.tuxraiz.ui.b2b

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.tuxraiz.data.remote.B2bRequestDto
import com.example.tuxraiz.databinding.ItemB2bRequestBinding
import java.text.NumberFormat
import java.util.Locale

class B2bRequestAdapter(
    private var requests: List<B2bRequestDto>,
    private val onRequestClick: (B2bRequestDto) -> Unit
) : RecyclerView.Adapter<B2bRequestAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemB2bRequestBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both formatters are made once per adapter and reused for every bound row instead of per
     * bind.
     */
    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale("es", "MX"))
    private val numberFormat = NumberFormat.getNumberInstance(Locale("es", "MX"))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemB2bRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return requests.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val req = requests[position]

        // 1. Header (Empresa / Estatus)
        val companyName = req.company_name?.trim()?.ifEmpty { "Empresa" } ?: "Empresa"
        // companyName can never be empty, because blank or null names fall back to "Empresa", so
        // first() cannot throw; "  agro sur " trims to "agro sur" and shows the initial "A".
        holder.binding.tvReqCompanyInitial.text = companyName.first().toString().uppercase()
        holder.binding.tvReqCompanyName.text = companyName
        holder.binding.tvReqIndustry.text = req.company_industry ?: "Comercializadora / Industria"

        // Only the first character is upper-cased, so "pendiente" shows as "Pendiente".
        holder.binding.tvReqStatus.text = req.status.replaceFirstChar { it.uppercase() }

        // 2. Crop and variety
        holder.binding.tvReqCrop.text = "🌱 ${req.crop}"
        // Rows are recycled, so each optional section sets its visibility in both branches;
        // otherwise a row could keep the variety of the request it showed before.
        if (!req.variety.isNullOrBlank()) {
            holder.binding.tvReqVariety.visibility = View.VISIBLE
            holder.binding.tvReqVariety.text = "Variedad: ${req.variety}"
        } else {
            holder.binding.tvReqVariety.visibility = View.GONE
        }

        // 3. Volume
        holder.binding.tvReqQuantity.text = "${numberFormat.format(req.required_kg)} kg"

        // 4. Price (Max)
        val maxPrice = req.max_price_per_kg
        // A null, zero or negative price shows "A convenir" instead of an amount, and the price
        // row stays visible in both cases.
        if (maxPrice != null && maxPrice > 0.0) {
            holder.binding.llReqPrice.visibility = View.VISIBLE
            holder.binding.tvReqMaxPrice.text = "${currencyFormat.format(maxPrice)} / kg"
        } else {
            holder.binding.llReqPrice.visibility = View.VISIBLE
            holder.binding.tvReqMaxPrice.text = "A convenir"
        }

        // 5. Deadline
        if (!req.deadline.isNullOrBlank()) {
            holder.binding.llReqDeadline.visibility = View.VISIBLE
            holder.binding.tvReqDeadline.text = req.deadline
        } else {
            holder.binding.llReqDeadline.visibility = View.GONE
        }

        // 6. Agriculture & Region
        val agriType = req.agriculture_type ?: "Cualquiera"
        holder.binding.tvReqAgricultureType.text = agriType.replaceFirstChar { it.uppercase() }

        if (!req.region_preference.isNullOrBlank()) {
            holder.binding.llReqRegion.visibility = View.VISIBLE
            holder.binding.tvReqRegion.text = req.region_preference
        } else {
            holder.binding.llReqRegion.visibility = View.GONE
        }

        // 7. Notes
        if (!req.notes.isNullOrBlank()) {
            holder.binding.llReqNotes.visibility = View.VISIBLE
            holder.binding.tvReqNotes.text = req.notes
        } else {
            holder.binding.llReqNotes.visibility = View.GONE
        }

        // 8. Date
        val publishedDate = req.created_at.take(10)
        // take(10) keeps the first ten characters of created_at, which is the date part when the
        // string starts with a yyyy-MM-dd date; shorter strings are shown whole.
        holder.binding.tvReqDate.text = "🕑 Publicada: $publishedDate"

        // 9. Contact Info
        if (!req.company_phone.isNullOrBlank() || !req.company_email.isNullOrBlank()) {
            holder.binding.tvReqContactInfo.visibility = View.VISIBLE
            // When both are present the phone label wins; the email label shows only when the
            // phone is blank.
            holder.binding.tvReqContactInfo.text = if (!req.company_phone.isNullOrBlank()) "📞 Contactar" else "✉️ Contactar"
            holder.binding.tvReqContactInfo.setOnClickListener {
                onRequestClick(req)
            }
        } else {
            holder.binding.tvReqContactInfo.visibility = View.GONE
        }

        // Entire card click
        holder.binding.root.setOnClickListener {
            onRequestClick(req)
        }
    }

    fun updateRequests(newRequests: List<B2bRequestDto>) {
        this.requests = newRequests
        // The whole list is replaced without diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
