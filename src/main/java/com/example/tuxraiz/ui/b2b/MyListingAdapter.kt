/*
 * Shows the current producer's own lots as rows with quantities, price, connection counts and
 * marketplace state, plus a button to list or withdraw each lot. onBindViewHolder first works out
 * the available and sold quantities, using the lot status when the numeric fields are missing.
 * From those numbers it picks one of three states: sold out, listed or hidden. Each state sets the
 * marketplace badge and the toggle button together. A click passes the lot to onToggleClick only
 * if stock remains or the lot is already listed. updateListings replaces the whole list and
 * redraws every row.
 */
package com.example.tuxraiz.ui.b2b

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.tuxraiz.R
import com.example.tuxraiz.data.remote.MyListingLotDto
import com.example.tuxraiz.databinding.ItemMyListingBinding
import java.text.NumberFormat
import java.util.Locale

class MyListingAdapter(
    private var listings: List<MyListingLotDto>,
    private val onToggleClick: (MyListingLotDto) -> Unit
) : RecyclerView.Adapter<MyListingAdapter.ViewHolder>() {

    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale("es", "MX"))
    private val numberFormat = NumberFormat.getNumberInstance(Locale("es", "MX"))

    inner class ViewHolder(val binding: ItemMyListingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMyListingBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = listings.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lot = listings[position]
        val b = holder.binding

        // 1. Datos base
        b.tvListingLotCode.text = lot.lot_code
        b.tvListingCrop.text = lot.crop
        
        // Both branches set visibility, since a recycled row may have hidden or shown this view
        // for a previous lot.
        if (!lot.variety.isNullOrBlank()) {
            b.tvListingVariety.text = "Var: ${lot.variety}"
            b.tvListingVariety.visibility = View.VISIBLE
        } else {
            b.tvListingVariety.visibility = View.GONE
        }

        // 2. Status del lote
        b.tvListingStatus.text = lot.status.replace("_", " ").uppercase()
        val ctx = b.root.context
        
        // Configurar color dinámico de status según los recursos de la app
        when (lot.status.lowercase()) {
            "activo" -> {
                b.tvListingStatus.setTextColor(ContextCompat.getColor(ctx, R.color.ui_text_link))
                b.tvListingStatus.setBackgroundColor(ContextCompat.getColor(ctx, R.color.ui_status_info_bg))
            }
            "sembrado" -> {
                b.tvListingStatus.setTextColor(ContextCompat.getColor(ctx, R.color.ui_status_pending_text))
                b.tvListingStatus.setBackgroundColor(ContextCompat.getColor(ctx, R.color.ui_status_pending_bg))
            }
            "en_proceso" -> {
                b.tvListingStatus.setTextColor(ContextCompat.getColor(ctx, R.color.ui_text_link))
                b.tvListingStatus.setBackgroundColor(ContextCompat.getColor(ctx, R.color.ui_status_info_bg))
            }
            "cosechado" -> {
                b.tvListingStatus.setTextColor(ContextCompat.getColor(ctx, R.color.ui_status_verified_text))
                b.tvListingStatus.setBackgroundColor(ContextCompat.getColor(ctx, R.color.ui_status_verified_bg))
            }
            else -> {
                b.tvListingStatus.setTextColor(ContextCompat.getColor(ctx, R.color.ui_text_secondary))
                b.tvListingStatus.setBackgroundColor(ContextCompat.getColor(ctx, R.color.ui_bg_surface_alt))
            }
        }

        // 3. Parcela origen
        b.tvListingParcel.text = lot.parcel_name ?: "Parcela general"

        // 4. Cantidades Logísticas (Disponible / Inicial)
        val initialKg = lot.quantity_kg ?: 0.0
        // With no availability or sold data, a "vendido" status means everything is gone. For
        // example, 500 kg with status vendido gives 0 available and 500 sold, so the line reads as
        // 0 kg available out of 500 kg and the row becomes sold out. Any other status gives 500
        // available and 0 sold, shown as just "500 kg".
        val availableKg = lot.available_kg ?: if (lot.status.lowercase() == "vendido") 0.0 else initialKg
        val soldKg = lot.sold_kg ?: if (lot.status.lowercase() == "vendido") initialKg else 0.0

        if (soldKg > 0) {
            b.tvListingQuantity.text = "${numberFormat.format(availableKg)} kg disp. (de ${numberFormat.format(initialKg)} kg)"
        } else {
            b.tvListingQuantity.text = "${numberFormat.format(availableKg)} kg"
        }

        // 5. Precio
        if (lot.price_per_kg != null && lot.price_per_kg > 0) {
            b.tvListingPrice.text = "${currencyFormat.format(lot.price_per_kg)} / kg"
        } else {
            b.tvListingPrice.text = "A convenir"
        }

        // 6. Conexiones B2B (Solicitudes y Acuerdos)
        val hasPending = lot.pending_connections > 0
        val hasActive = lot.active_connections > 0

        // The badge container is hidden when there are no connections; otherwise each badge is
        // shown or hidden on its own, so one may appear without the other.
        if (hasPending || hasActive) {
            b.llListingBadges.visibility = View.VISIBLE
            
            // Pendientes
            if (hasPending) {
                b.tvListingPendingBadge.visibility = View.VISIBLE
                b.tvListingPendingBadge.text = "⏳ ${lot.pending_connections} pendiente(s)"
                b.tvListingPendingBadge.setTextColor(ContextCompat.getColor(ctx, R.color.ui_status_pending_text))
                b.tvListingPendingBadge.setBackgroundColor(ContextCompat.getColor(ctx, R.color.ui_status_pending_bg))
            } else {
                b.tvListingPendingBadge.visibility = View.GONE
            }

            // Activas
            if (hasActive) {
                b.tvListingActiveBadge.visibility = View.VISIBLE
                b.tvListingActiveBadge.text = "🤝 ${lot.active_connections} conectado(s)"
                b.tvListingActiveBadge.setTextColor(ContextCompat.getColor(ctx, R.color.ui_status_verified_text))
                b.tvListingActiveBadge.setBackgroundColor(ContextCompat.getColor(ctx, R.color.ui_status_verified_bg))
            } else {
                b.tvListingActiveBadge.visibility = View.GONE
            }
        } else {
            b.llListingBadges.visibility = View.GONE
        }

        // 7. Flujo del Marketplace B2B (Switcher de publicación)
        val isListed = lot.is_b2b_listed == 1
        
        // The 0.001 kg tolerance treats floating-point remainders as empty stock. Requiring
        // initialKg > 0 keeps a lot with no recorded quantity out of the sold-out state. Sold out
        // is checked before listed, so a listed lot with nothing left still shows AGOTADO and
        // cannot be withdrawn here.
        if (availableKg <= 0.001 && initialKg > 0) {
            // Caso: Totalmente vendido
            b.tvListingB2bBadge.visibility = View.VISIBLE
            b.tvListingB2bBadge.text = "AGOTADO"
            b.tvListingB2bBadge.setTextColor(ContextCompat.getColor(ctx, R.color.ui_text_secondary))
            b.tvListingB2bBadge.setBackgroundColor(ContextCompat.getColor(ctx, R.color.ui_bg_surface_alt))
            
            b.btnToggleListing.text = "Agotado"
            b.btnToggleListing.isEnabled = false
            // Alpha is reset to 1.0 in the other branches so a recycled row does not stay dimmed.
            b.btnToggleListing.alpha = 0.5f
            b.btnToggleListing.setTextColor(ContextCompat.getColor(ctx, R.color.ui_text_secondary))
        } else if (isListed) {
            // Caso: Publicado en el Marketplace
            b.tvListingB2bBadge.visibility = View.VISIBLE
            b.tvListingB2bBadge.text = "EN MARKETPLACE"
            b.tvListingB2bBadge.setTextColor(ContextCompat.getColor(ctx, R.color.ui_status_verified_text))
            b.tvListingB2bBadge.setBackgroundColor(ContextCompat.getColor(ctx, R.color.ui_status_verified_bg))

            // A listed lot offers withdrawal, shown in the rejected-status text color.
            b.btnToggleListing.text = "Retirar"
            b.btnToggleListing.isEnabled = true
            b.btnToggleListing.alpha = 1.0f
            b.btnToggleListing.setTextColor(ContextCompat.getColor(ctx, R.color.ui_status_rejected_text))
        } else {
            // Caso: Oculto / Retirado
            b.tvListingB2bBadge.visibility = View.GONE
            
            // The label shows the quantity that publishing would offer, e.g. "Publicar (350 kg)".
            b.btnToggleListing.text = "Publicar (${numberFormat.format(availableKg)} kg)"
            b.btnToggleListing.isEnabled = true
            b.btnToggleListing.alpha = 1.0f
            b.btnToggleListing.setTextColor(ContextCompat.getColor(ctx, R.color.ui_btn_primary))
        }

        // availableKg and isListed are captured at bind time. For a lot with no quantity that is
        // not listed, the button reads "Publicar (0 kg)" and stays enabled, but this check ignores
        // the click.
        b.btnToggleListing.setOnClickListener {
            if (availableKg > 0.001 || isListed) {
                onToggleClick(lot)
            }
        }
    }

    fun updateListings(newList: List<MyListingLotDto>) {
        listings = newList
        // The new list replaces the old reference and every row is rebound.
        notifyDataSetChanged()
    }
}
