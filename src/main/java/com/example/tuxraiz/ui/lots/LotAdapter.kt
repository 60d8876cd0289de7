/*
 * Renders lots in a RecyclerView and sends each row's button taps to the callbacks given at
 * construction. updateLotsWithSales stores a map of sold kilograms per lot id and then submits the
 * list. onBindViewHolder looks up each lot's sold amount and hands it to LotViewHolder.bind, which
 * works out the available stock and draws the row in one of three states: sold out, harvested
 * (possibly partly sold), or not yet harvested. Rows are diffed by id and by Lot equality, so a
 * change in sales alone forces a full rebind after the list is committed.
 */
package com.example.tuxraiz.ui.lots

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.tuxraiz.R
import com.example.tuxraiz.data.local.entities.Lot
import com.google.android.material.button.MaterialButton
import java.io.File
import java.util.Locale

/**
 * onSellClick defaults to a no-op, so callers that omit it get a sell button that does nothing.
 */
class LotAdapter(
    private val onHarvestClick: (Lot) -> Unit,
    private val onNfcClick: (Lot) -> Unit,
    private val onInputClick: (Lot) -> Unit,
    private val onEditClick: (Lot) -> Unit,
    private val onDeleteClick: (Lot) -> Unit,
    private val onSellClick: (Lot) -> Unit = {}
) : ListAdapter<Lot, LotAdapter.LotViewHolder>(LotDiffCallback()) {

    // Read at bind time rather than stored in each row. Before the first update it is empty, so
    // every lot binds with 0.0 kg sold.
    private var soldMap: Map<Int, Double> = emptyMap()

    // Sales are stored before submitList. When they changed, every row is bound again once the list
    // is committed, so rows read the new sold amounts even when their Lot is unchanged. The map is
    // keyed by lot id.
    fun updateLotsWithSales(lots: List<Lot>, sales: Map<Int, Double>) {
        // Map equality compares contents, so passing equal sales again skips the full rebind and
        // leaves only the diff's own updates.
        val salesChanged = sales != soldMap
        this.soldMap = sales
        // The commit callback runs after the diff is applied, so itemCount already reflects the
        // new list when the range is invalidated.
        submitList(lots) { if (salesChanged) notifyItemRangeChanged(0, itemCount) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LotViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lot, parent, false)
        return LotViewHolder(view)
    }

    override fun onBindViewHolder(holder: LotViewHolder, position: Int) {
        val lot = getItem(position)
        // A lot with no entry in the map is treated as having sold nothing.
        val soldKg = soldMap[lot.id] ?: 0.0
        holder.bind(lot, soldKg, onHarvestClick, onNfcClick, onInputClick, onEditClick, onDeleteClick, onSellClick)
    }

    class LotDiffCallback : DiffUtil.ItemCallback<Lot>() {
        override fun areItemsTheSame(oldItem: Lot, newItem: Lot): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Lot, newItem: Lot): Boolean {
            // Only the Lot itself is compared, using its equals. The sold amount from soldMap
            // takes no part in this check; updateLotsWithSales binds every row again when it changes.
            return oldItem == newItem
        }
    }

    class LotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvLotCode: TextView = itemView.findViewById(R.id.tvLotCode)
        private val tvCrop: TextView = itemView.findViewById(R.id.tvCrop)
        private val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        private val tvLotStock: TextView = itemView.findViewById(R.id.tvLotStock)
        private val ivSyncStatus: ImageView = itemView.findViewById(R.id.ivSyncStatus)
        private val cardLotPhoto: View = itemView.findViewById(R.id.cardLotPhoto)
        private val ivLotPhoto: ImageView = itemView.findViewById(R.id.ivLotPhoto)
        
        private val btnSellLot: MaterialButton = itemView.findViewById(R.id.btnSellLot)
        private val btnHarvestLot: MaterialButton = itemView.findViewById(R.id.btnHarvestLot)
        private val btnLinkNfc: MaterialButton = itemView.findViewById(R.id.btnLinkNfc)
        private val btnAddInput: MaterialButton = itemView.findViewById(R.id.btnAddInput)
        private val btnEditLot: MaterialButton = itemView.findViewById(R.id.btnEditLot)
        private val btnDeleteLot: MaterialButton = itemView.findViewById(R.id.btnDeleteLot)

        /**
         * Views are recycled, so each state branch sets the status text and colours and the
         * harvest and input buttons again. The sell button is hidden only in the unharvested
         * branch, and the other two branches set all of its properties.
         */
        fun bind(
            lot: Lot, 
            soldKg: Double,
            onHarvestClick: (Lot) -> Unit, 
            onNfcClick: (Lot) -> Unit, 
            onInputClick: (Lot) -> Unit, 
            onEditClick: (Lot) -> Unit, 
            onDeleteClick: (Lot) -> Unit,
            onSellClick: (Lot) -> Unit
        ) {
            tvLotCode.text = "Lote: ${lot.lotCode}"
            // A null or empty variety shows just the crop. Otherwise it appears in brackets, for
            // example "Maíz (Amarillo)".
            val cropText = if (!lot.variety.isNullOrEmpty()) {
                "${lot.crop} (${lot.variety})"
            } else {
                lot.crop
            }
            tvCrop.text = "Cultivo: $cropText"

            // VALIDACIÓN ESTRICTA DE VENTA Y DISPONIBILIDAD
            val harvestedKg = lot.quantityKg ?: 0.0
            // Clamped at zero, so overselling never shows negative stock. For example, 100 kg
            // harvested with 120 kg sold gives 0.0 available.
            val availableKg = maxOf(0.0, harvestedKg - soldKg)
            // A lot counts as sold if its status is "vendido" in any case, or if it has a positive
            // harvest and at most 0.001 kg left. For example, 50.0 harvested and 49.9995 sold
            // leaves 0.0005, which counts as sold. A lot with no harvest never counts as sold from
            // stock alone. This check runs before the harvested check, so it wins even when the
            // status is "cosechado".
            val isVendido = lot.status.lowercase() == "vendido" || (harvestedKg > 0.0 && availableKg <= 0.001)
            val isHarvested = lot.status.lowercase() == "cosechado"

            if (isVendido) {
                tvStatus.text = "VENDIDO (100%)"
                tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.ui_text_secondary))
                tvStatus.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ui_bg_surface_alt))
                tvLotStock.visibility = View.VISIBLE
                tvLotStock.text = "✓ Lote 100% vendido ($harvestedKg kg)"
                tvLotStock.setTextColor(ContextCompat.getColor(itemView.context, R.color.ui_text_secondary))
                
                // En lotes 100% vendidos, desactivar botones de acción
                btnSellLot.visibility = View.VISIBLE
                btnSellLot.isEnabled = false
                btnSellLot.text = "✓ Vendido"
                btnSellLot.alpha = 0.5f
                
                btnHarvestLot.text = "✓ Cosechado"
                btnHarvestLot.isEnabled = false
                btnHarvestLot.alpha = 0.5f
                
                btnAddInput.isEnabled = false
                btnAddInput.alpha = 0.5f
                btnAddInput.text = "🚫 Insumo"
            } else if (isHarvested) {
                // The same harvested branch shows "PARCIALMENTE VENDIDO" as soon as any sale is
                // recorded for the lot.
                tvStatus.text = if (soldKg > 0.0) "PARCIALMENTE VENDIDO" else "COSECHADO"
                tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.ui_status_verified_text))
                tvStatus.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ui_status_verified_bg))
                
                // Mostrar stock disponible
                tvLotStock.visibility = View.VISIBLE
                // Both figures are shown with one decimal in the device locale, so 37.26 appears
                // as "37.3" (or "37,3" in a comma-decimal locale).
                tvLotStock.text = "Stock: ${String.format(Locale.getDefault(), "%.1f", availableKg)} kg disp. de ${String.format(Locale.getDefault(), "%.1f", harvestedKg)} kg"
                tvLotStock.setTextColor(ContextCompat.getColor(itemView.context, R.color.verde_700))
                
                // En lotes cosechados o parciales, habilitar venta
                btnSellLot.visibility = View.VISIBLE
                btnSellLot.isEnabled = true
                btnSellLot.text = "💰 Vender"
                btnSellLot.alpha = 1.0f
                
                btnHarvestLot.text = "✓ Cosechado"
                btnHarvestLot.isEnabled = false
                btnHarvestLot.alpha = 0.5f
                
                btnAddInput.isEnabled = false
                btnAddInput.alpha = 0.5f
                btnAddInput.text = "🚫 Insumo"
            } else {
                // Lote aún no cosechado
                tvStatus.text = lot.status.uppercase()
                tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.ui_status_info_text))
                tvStatus.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ui_status_info_bg))
                
                tvLotStock.visibility = View.GONE
                btnSellLot.visibility = View.GONE
                
                btnHarvestLot.text = "🌾 Cosechar"
                btnHarvestLot.isEnabled = true
                btnHarvestLot.alpha = 1.0f
                
                btnAddInput.isEnabled = true
                btnAddInput.alpha = 1.0f
                btnAddInput.text = "📋 Insumo"
            }

            // Carga de foto
            val harvestPhotoPath = lot.harvestPhotoPath
            // The photo card is shown only when the path is non-empty and the file exists. The
            // bitmap is decoded from disk on every bind of the row.
            if (!harvestPhotoPath.isNullOrEmpty()) {
                cardLotPhoto.visibility = View.VISIBLE
                val imgFile = File(harvestPhotoPath)
                if (imgFile.exists()) {
                    val bmp = BitmapFactory.decodeFile(imgFile.absolutePath)
                    ivLotPhoto.setImageBitmap(bmp)
                } else {
                    cardLotPhoto.visibility = View.GONE
                }
            } else {
                cardLotPhoto.visibility = View.GONE
            }

            // Sync status icon
            val isSynced = lot.syncStatus == "synced"
            if (isSynced) {
                ivSyncStatus.setImageResource(android.R.drawable.ic_menu_save)
                ivSyncStatus.alpha = 1.0f
            } else {
                ivSyncStatus.setImageResource(android.R.drawable.ic_popup_sync)
                ivSyncStatus.alpha = 0.5f
            }

            // Listeners de Botones con VALIDACIÓN ESTRICTA
            btnSellLot.setOnClickListener {
                // Each listener captures the flags computed in this bind and checks them again
                // besides the enabled state, so a tap on a blocked action calls nothing. The
                // conditions match the enabled and disabled states set above.
                if (!isHarvested || isVendido) {
                    // Bloquear si está vendido 100% o no está cosechado
                } else {
                    onSellClick(lot)
                }
            }

            btnHarvestLot.setOnClickListener {
                if (isHarvested || isVendido) {
                    // Bloquear si ya está cosechado o vendido
                } else {
                    onHarvestClick(lot)
                }
            }

            // The NFC, edit and delete callbacks fire in every state, including sold-out lots.
            btnLinkNfc.setOnClickListener {
                onNfcClick(lot)
            }

            btnAddInput.setOnClickListener {
                if (isHarvested || isVendido) {
                    // Bloquear si ya está cosechado o vendido
                } else {
                    onInputClick(lot)
                }
            }

            btnEditLot.setOnClickListener {
                onEditClick(lot)
            }

            btnDeleteLot.setOnClickListener {
                onDeleteClick(lot)
            }
        }
    }
}
