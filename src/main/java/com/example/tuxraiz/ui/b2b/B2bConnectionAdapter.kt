/*
 * Renders each B2B connection record as a card, choosing what to show from the record's status and
 * the viewer's role: counterpart name, colored status badge, lot and quantity line, offer price,
 * commission breakdown, contact details, review and action buttons. Records come in through the
 * constructor or `updateConnections`, and `onBindViewHolder` reads only that list. Taps are passed
 * to the three callbacks along with the bound record; the adapter never changes a record itself.
 * Rows are recycled, so every bind sets each optional section to either visible or gone, and
 * resets every click listener it uses.
 */
package com.example.tuxraiz.ui.b2b

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.tuxraiz.R
import com.example.tuxraiz.data.remote.B2bConnectionDto
import com.example.tuxraiz.databinding.ItemB2bConnectionBinding
import java.text.NumberFormat
import java.util.Locale

/**
 * Accept and reject are wired only for pending rows seen by a producer. Complete is wired only for
 * accepted rows. Each callback receives the record of the row that was tapped.
 */
class B2bConnectionAdapter(
    private var connections: List<B2bConnectionDto>,
    private val onAcceptClick: (B2bConnectionDto) -> Unit,
    private val onRejectClick: (B2bConnectionDto) -> Unit,
    private val onCompleteClick: (B2bConnectionDto) -> Unit
) : RecyclerView.Adapter<B2bConnectionAdapter.ViewHolder>() {

    /**
     * One Mexican Spanish currency formatter is shared by every money field in every row.
     */
    private val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale("es", "MX"))

    inner class ViewHolder(val binding: ItemB2bConnectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemB2bConnectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = connections.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val connection = connections[position]
        val context = holder.itemView.context

        // 1. Contraparte e Identidad
        val counterpartIsProducer = connection.user_view_role == "empresa"
        // A viewer with role "empresa" sees the producer as the counterpart; any other viewer sees
        // the buying company.
        val counterpartName = if (counterpartIsProducer) {
            // Null name parts become empty strings, and `trim` removes the leftover space, so when
            // both parts are null the text is empty and the placeholder is shown.
            val fullName = "${connection.prod_first_name ?: ""} ${connection.prod_last_name ?: ""}".trim()
            fullName.ifEmpty { "Productor Asociado" }
        } else {
            // Any non-null business name is used as it stands. The person name and its placeholder
            // are used only when the business name is null.
            connection.comp_business_name ?: "${connection.comp_first_name ?: ""} ${connection.comp_last_name ?: ""}".trim().ifEmpty { "Empresa Compradora" }
        }
        holder.binding.tvConnCounterpartName.text = counterpartName

        // 2. Badge de Estado
        val rawStatus = connection.status
        // Only the first character is uppercased, so "pendiente" is shown as "Pendiente".
        holder.binding.tvConnStatusBadge.text = rawStatus.replaceFirstChar { it.uppercase() }

        // Color dinámico del estado
        val statusColor = when (rawStatus.lowercase()) {
            "pendiente" -> ContextCompat.getColor(holder.binding.root.context, R.color.ui_status_pending_text)
            "aceptada" -> ContextCompat.getColor(holder.binding.root.context, R.color.ui_status_verified_text)
            "rechazada" -> ContextCompat.getColor(holder.binding.root.context, R.color.ui_status_rejected_text)
            "completada" -> ContextCompat.getColor(holder.binding.root.context, R.color.ui_text_link)
            else -> ContextCompat.getColor(holder.binding.root.context, R.color.ui_text_secondary)
        }
        holder.binding.tvConnStatusBadge.setTextColor(statusColor)

        // 3. Información del Lote / Cultivo
        if (connection.lot_code.isNullOrBlank()) {
            holder.binding.tvConnLotInfo.text = "Interés general en producción"
        } else {
            val cropInfo = connection.crop ?: "Cultivo"
            var qtyInfo = ""
            // The requested quantity takes priority over the lot total, and a null or zero value
            // counts as absent. Quantities are formatted in es-MX with grouping and no decimals,
            // and the quantity part is left out when neither value is positive.
            if (connection.requested_kg != null && connection.requested_kg > 0) {
                qtyInfo = " • Solicitado: ${String.format(Locale("es", "MX"), "%,.0f", connection.requested_kg)} kg"
            } else if (connection.quantity_kg != null && connection.quantity_kg > 0) {
                qtyInfo = " • Total: ${String.format(Locale("es", "MX"), "%,.0f", connection.quantity_kg)} kg"
            }
            
            holder.binding.tvConnLotInfo.text = "Lote: ${connection.lot_code} • $cropInfo$qtyInfo"
        }

        // 4. Fecha (primeros 10 caracteres)
        holder.binding.tvConnDate.text = connection.created_at.take(10)

        // 5. Mensaje original del contacto
        if (!connection.message.isNullOrBlank()) {
            holder.binding.llMessageContainer.visibility = View.VISIBLE
            holder.binding.tvConnMessage.text = connection.message
        } else {
            holder.binding.llMessageContainer.visibility = View.GONE
        }

        // 6. Precio de Oferta
        if (connection.offered_price_per_kg != null && connection.offered_price_per_kg > 0) {
            holder.binding.tvConnOfferedPrice.visibility = View.VISIBLE
            holder.binding.tvConnOfferedPrice.text = "Oferta de compra: ${currencyFormat.format(connection.offered_price_per_kg)} / kg"
        } else {
            holder.binding.tvConnOfferedPrice.visibility = View.GONE
        }

        // 7. Mensaje de Respuesta del Productor
        if (!connection.producer_message.isNullOrBlank()) {
            holder.binding.llProducerReply.visibility = View.VISIBLE
            holder.binding.tvProducerReplyText.text = connection.producer_message
        } else {
            holder.binding.llProducerReply.visibility = View.GONE
        }

        // 8. Desglose y Comisión (TuxRaíz 5%) - Solo visible si es lote y (aceptada o completada)
        val isAcceptedOrCompleted = (connection.status == "aceptada" || connection.status == "completada")
        // The breakdown needs a lot code and a status that equals exactly "aceptada" or
        // "completada".
        if (!connection.lot_code.isNullOrBlank() && isAcceptedOrCompleted) {
            // This uses the same priority as the lot line: the requested kg if positive, otherwise
            // the lot total, otherwise 0.0.
            val kg = if (connection.requested_kg != null && connection.requested_kg > 0) connection.requested_kg else connection.quantity_kg ?: 0.0
            // The offered price wins over the listed price per kg, and both missing gives 0.0,
            // which makes every amount zero.
            val price = connection.offered_price_per_kg ?: connection.price_per_kg ?: 0.0
            val subtotal = kg * price
            // For example, 100 kg at 20.0 gives a subtotal of 2000, a fee of 100 and a net of
            // 1900.
            val commissionFee = subtotal * 0.05 // 5%
            val netForProd = subtotal - commissionFee

            holder.binding.llCommissionBreakdown.visibility = View.VISIBLE
            val kgFormatted = String.format(Locale("es", "MX"), "%,.0f", kg)
            holder.binding.tvCommSubtotal.text = "Subtotal ($kgFormatted kg): ${currencyFormat.format(subtotal)}"
            holder.binding.tvCommFee.text = "Comisión TuxRaíz (5%): ${currencyFormat.format(commissionFee)}"
            holder.binding.tvCommNet.text = "Neto a liquidar productor (95%): ${currencyFormat.format(netForProd)}"
        } else {
            holder.binding.llCommissionBreakdown.visibility = View.GONE
        }

        // 9. Datos de Contacto Expuestos
        if (isAcceptedOrCompleted) {
            holder.binding.llContactDetails.visibility = View.VISIBLE
            // For a company counterpart, the user's phone is the fallback for the company phone.
            // The producer side has no fallback.
            val phone = if (counterpartIsProducer) connection.prod_phone else (connection.comp_phone ?: connection.comp_user_phone)
            val email = if (counterpartIsProducer) connection.prod_email else connection.comp_email

            holder.binding.tvContactPhone.text = if (!phone.isNullOrBlank()) "📞 Teléfono: $phone" else "📞 Teléfono no disponible"
            holder.binding.tvContactEmail.text = if (!email.isNullOrBlank()) "✉️ Correo: $email" else "✉️ Correo no disponible"

            // Intent para llamar al presionar el teléfono
            holder.binding.tvContactPhone.setOnClickListener {
                // The listener captures this row's phone on every bind, so a recycled holder never
                // dials an earlier row's number. A blank phone makes the tap do nothing.
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                if (!phone.isNullOrBlank()) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                    context.startActivity(intent)
                }
            }

            // Intent para enviar correo al presionar el email
            holder.binding.tvContactEmail.setOnClickListener {
                if (!email.isNullOrBlank()) {
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
                    // email.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
                    context.startActivity(intent)
                }
            }
        } else {
            holder.binding.llContactDetails.visibility = View.GONE
        }

        // 10. Reseña (Rating & Review comment)
        if (connection.status == "completada" && connection.rating != null) {
            // A review is shown only for completed rows that have a rating. A missing comment is
            // replaced with a fixed closing message.
            holder.binding.llReviewDetails.visibility = View.VISIBLE
            holder.binding.tvReviewStars.text = "⭐ Calificación final: ${connection.rating} / 5.0"
            holder.binding.tvReviewComment.text = connection.review_comment ?: "Transacción finalizada satisfactoriamente."
        } else {
            holder.binding.llReviewDetails.visibility = View.GONE
        }

        // 11. Acciones Contextuales según estado y rol del visualizador
        // Acciones para Pendiente (productor)
        if (connection.status == "pendiente" && connection.user_view_role == "productor") {
            // Only a viewer with role "productor" can answer a pending request. Rebinding replaces
            // both listeners so that they capture the current record.
            holder.binding.llPendingActions.visibility = View.VISIBLE
            holder.binding.btnAcceptConn.setOnClickListener { onAcceptClick(connection) }
            holder.binding.btnRejectConn.setOnClickListener { onRejectClick(connection) }
        } else {
            holder.binding.llPendingActions.visibility = View.GONE
        }

        // Acciones para Aceptada (completar y calificar)
        if (connection.status == "aceptada") {
            // Shown for every accepted row, whatever the viewer's role.
            holder.binding.btnCompleteAndRate.visibility = View.VISIBLE
            holder.binding.btnCompleteAndRate.setOnClickListener { onCompleteClick(connection) }
        } else {
            holder.binding.btnCompleteAndRate.visibility = View.GONE
        }
    }

    /**
     * Replaces the list reference and has every visible row rebound, with no per-item diffing or
     * change animations.
     */
    fun updateConnections(newConnections: List<B2bConnectionDto>) {
        this.connections = newConnections
        notifyDataSetChanged()
    }
}
