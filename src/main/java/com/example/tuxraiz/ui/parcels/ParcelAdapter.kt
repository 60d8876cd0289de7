/*
 * Shows Parcel rows in a RecyclerView. ListAdapter diffs each submitted list with
 * ParcelDiffCallback. onCreateViewHolder inflates one ItemParcelBinding per holder.
 * onBindViewHolder passes the item at the position and both click callbacks to
 * ParcelViewHolder.bind, which fills the texts, the sync icon and the buttons.
 */
package com.example.tuxraiz.ui.parcels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.tuxraiz.R
import com.example.tuxraiz.data.local.entities.Parcel
import com.example.tuxraiz.databinding.ItemParcelBinding
import java.util.Locale

class ParcelAdapter(
    private val onEditClick: (Parcel) -> Unit,
    private val onDeleteClick: (Parcel) -> Unit
) : ListAdapter<Parcel, ParcelAdapter.ParcelViewHolder>(ParcelDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParcelViewHolder {
        val binding = ItemParcelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParcelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ParcelViewHolder, position: Int) {
        holder.bind(getItem(position), onEditClick, onDeleteClick)
    }

    class ParcelDiffCallback : DiffUtil.ItemCallback<Parcel>() {
        /**
         * Rows are matched by id, so a changed parcel with the same id is redrawn in place instead
         * of being removed and inserted; areContentsTheSame then decides whether that redraw is
         * needed, using Parcel's equals.
         */
        override fun areItemsTheSame(oldItem: Parcel, newItem: Parcel): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Parcel, newItem: Parcel): Boolean = oldItem == newItem
    }

    class ParcelViewHolder(private val binding: ItemParcelBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(parcel: Parcel, onEditClick: (Parcel) -> Unit, onDeleteClick: (Parcel) -> Unit) {
            binding.tvParcelName.text = parcel.name
            // Area follows the device locale, so 3.5 shows as "3,50" under a comma locale, while
            // the coordinates below use Locale.US to keep a dot; a null area shows a dash.
            binding.tvArea.text = parcel.areaHectares?.let { "Área: ${String.format(Locale.getDefault(), "%.2f", it)} ha" }
                ?: "Área: —"
            // Both coordinates are needed to place the parcel; one alone counts as no location.
            val lat = parcel.latitude
            val lng = parcel.longitude
            // With latitude 16.75 and longitude -93.11 this shows "16.750000, -93.110000", six
            // decimals each.
            binding.tvLocation.text = if (lat != null && lng != null) {
                "Ubicación: ${String.format(Locale.US, "%.6f", lat)}, ${String.format(Locale.US, "%.6f", lng)}"
            } else {
                "Sin ubicación GPS"
            }

            // As LotAdapter shows it: only "synced" counts as synced, anything else is pending.
            val isSynced = parcel.syncStatus == "synced"
            binding.ivSyncStatus.setImageResource(if (isSynced) android.R.drawable.ic_menu_save else android.R.drawable.ic_popup_sync)
            binding.ivSyncStatus.alpha = if (isSynced) 1.0f else 0.5f
            binding.statusIndicator.setBackgroundResource(if (isSynced) R.drawable.circle_indicator else R.drawable.circle_indicator_yellow)

            // Listeners are set again on every bind, so a recycled holder reports the parcel it
            // shows now, never the one it showed before.
            binding.btnEditParcel.setOnClickListener { onEditClick(parcel) }
            binding.btnDeleteParcel.setOnClickListener { onDeleteClick(parcel) }
        }
    }
}
