/*
 * Turns a list of marketplace lots into RecyclerView rows, filling in a fallback text wherever a
 * nullable field is missing. onCreateViewHolder inflates one item binding per holder.
 * onBindViewHolder fills every view of that holder for the lot at the given position. updateLots
 * swaps in a new list and redraws every row. The producer and user ids given at construction are
 * compared against each lot to lock the action button on the viewer's own lots; on any other lot a
 * click passes that lot to onConnectClick.
 */
package com.example.tuxraiz.ui.b2b

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.tuxraiz.R
import com.example.tuxraiz.data.remote.MarketplaceLotDto
import com.example.tuxraiz.databinding.ItemMarketplaceLotBinding
import java.text.NumberFormat
import java.util.Locale

class MarketplaceLotAdapter(
    private var lots: List<MarketplaceLotDto>,
    private val currentProducerId: Int = 0,
    private val currentUserId: Int = 0,
    private val onConnectClick: (MarketplaceLotDto) -> Unit
) : RecyclerView.Adapter<MarketplaceLotAdapter.ViewHolder>() {

    // Indicador de moneda en formato MXN por defecto
    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale("es", "MX"))
    /**
     * Quantities use plain es-MX number formatting, and prices use the es-MX currency format
     * above.
     */
    private val numberFormat = NumberFormat.getNumberInstance(Locale("es", "MX"))

    inner class ViewHolder(val binding: ItemMarketplaceLotBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMarketplaceLotBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = lots.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lot = lots[position]
        val b = holder.binding

        // 1. Cultivo y Variedad
        b.tvLotCrop.text = lot.crop
        // Underscores become spaces before uppercasing, so "en_proceso" shows as "EN PROCESO".
        b.tvLotStatus.text = lot.status.replace("_", " ").uppercase()
        b.tvLotCode.text = "Lote: ${lot.lot_code}"
        b.tvLotVariety.text = if (!lot.variety.isNullOrBlank()) " • Var: ${lot.variety}" else ""

        // 2. Cantidad / Disponibilidad
        val totalKg = lot.quantity_kg ?: 0.0
        // A missing availability falls back to the total, so a lot without sales data reads as
        // fully available; a missing total counts as 0.
        val availableKg = lot.available_kg ?: totalKg
        val soldKg = lot.sold_kg ?: 0.0
        
        // The "(de total)" suffix appears only once something is sold, e.g. 1000 kg total with 200
        // sold and 800 available shows 800 kg available out of 1000 kg.
        if (soldKg > 0) {
            b.tvQuantityKg.text = "${numberFormat.format(availableKg)} kg disp. (de ${numberFormat.format(totalKg)} kg)"
        } else {
            b.tvQuantityKg.text = "${numberFormat.format(availableKg)} kg disp."
        }

        // 3. Precio
        val price = lot.price_per_kg
        // A zero or negative price is treated like a missing one and shown as negotiable.
        if (price != null && price > 0) {
            b.tvPricePerKg.text = "${currencyFormat.format(price)} / kg"
        } else {
            b.tvPricePerKg.text = "A convenir"
        }

        // 4. Productor (respetar visibilidad)
        val showNameFlag = lot.show_producer_name
        // A null flag counts as permission to show the name; any value other than 1 hides it
        // behind a generic label. A visible but empty name also gets a generic label.
        val displayName = if (showNameFlag == 1 || showNameFlag == null) {
            val first = lot.first_name ?: ""
            val last = lot.last_name ?: ""
            val combined = "$first $last".trim()
            combined.ifEmpty { "Productor Verificado" }
        } else {
            "Productor Registrado"
        }
        b.tvProducerName.text = displayName

        // 5. Reputación (sobre 5, 0 si no hay dato)
        val reputation = lot.reputation_score ?: 0.0
        // Locale.ROOT keeps a decimal point whatever the device locale; a missing score prints as
        // "★ 0.0 / 5.0".
        b.tvReputationScore.text = "★ ${String.format(Locale.ROOT, "%.1f", reputation)} / 5.0"

        // 6. Ubicación (Municipio y Estado)
        val locationParts = listOfNotNull(lot.producer_municipality, lot.producer_state)
            .filter { it.isNotBlank() }
        // Blank or null parts are dropped, so a lot with only a state shows just that state after
        // the pin.
        val locationText = if (locationParts.isNotEmpty()) {
            "📍 ${locationParts.joinToString(", ")}"
        } else {
            "📍 Ubicación disponible"
        }
        b.tvLocation.text = locationText

        // 7. Tipo de Agricultura
        val agricultureRaw = lot.agriculture_type ?: "Convencional"
        // Only the first character is uppercased, e.g. "organico" becomes "Organico"; a null type
        // shows "Convencional" and an empty one stays empty.
        val agricultureDisplay = if (agricultureRaw.isNotEmpty()) {
            agricultureRaw[0].uppercase() + agricultureRaw.substring(1)
        } else {
            agricultureRaw
        }
        b.tvAgricultureType.text = "🌿 $agricultureDisplay"

        // El lote es propio si lo marca el servidor o coincide el usuario/productor actual
        val isOwnLot = lot.is_own_lot == 1 || 
            (currentUserId > 0 && lot.lot_created_by != null && lot.lot_created_by == currentUserId) ||
            (currentUserId > 0 && lot.producer_user_id != null && lot.producer_user_id == currentUserId) ||
            (currentProducerId > 0 && lot.producer_id == currentProducerId)
        val ctx = b.root.context

        // Configurar colores dinámicos para botón de acción
        if (isOwnLot) {
            b.btnConnectLot.isEnabled = false
            b.btnConnectLot.text = "Tu publicación"
            // Both branches set enabled state, text, tint, text color, icon and listener, because
            // a recycled holder would otherwise keep the previous lot's look.
            b.btnConnectLot.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(ctx, R.color.ui_bg_surface_alt)
            )
            b.btnConnectLot.setTextColor(
                ContextCompat.getColor(ctx, R.color.ui_text_secondary)
            )
            b.btnConnectLot.icon = null
            // Clearing the listener drops the handler left from an earlier lot that this holder
            // showed.
            b.btnConnectLot.setOnClickListener(null)
        } else {
            b.btnConnectLot.isEnabled = true
            b.btnConnectLot.text = "Solicitar Conexión / Ofertar"
            b.btnConnectLot.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(ctx, R.color.ui_btn_primary)
            )
            b.btnConnectLot.setTextColor(
                ContextCompat.getColor(ctx, R.color.ui_text_on_header)
            )
            b.btnConnectLot.setIconResource(android.R.drawable.ic_menu_send)
            // The lambda captures the lot bound at this moment, so a click reports the lot the row
            // currently shows.
            b.btnConnectLot.setOnClickListener { onConnectClick(lot) }
        }
    }

    fun updateLots(newLots: List<MarketplaceLotDto>) {
        lots = newLots
        // The list reference is replaced, not copied, and every visible row is rebound because no
        // finer change notification is sent.
        notifyDataSetChanged()
    }
}
