package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrivan.krishi_problem_solution.R
import java.io.Serializable

/**
 * The list of one category: a row shows an item's title and details. items stays the whole list;
 * filter narrows the rows shown to the titles that contain the text. A row click opens
 * detailsActivity with the item under "getCartItem", where the category has such a screen.
 */
open class CategoryRVAdapter<T : Serializable>(
    val context: Context,
    val items: ArrayList<T>,
    private val detailsActivity: Class<*>?,
    private val title: (T) -> String,
    private val details: (T) -> String
) : RecyclerView.Adapter<CategoryRVAdapter<T>.ItemVH>(), Filterable {

    private var shown: List<T> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVH =
        ItemVH(LayoutInflater.from(context).inflate(R.layout.rv_item_row, parent, false))

    override fun getItemCount(): Int = shown.size

    override fun onBindViewHolder(holder: ItemVH, position: Int) = holder.bind(shown[position])

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(text: CharSequence?): FilterResults {
            val query = text?.toString().orEmpty()
            return FilterResults().apply { values = items.filter { title(it).contains(query, true) } }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(text: CharSequence?, results: FilterResults) {
            shown = results.values as List<T>
            notifyDataSetChanged()
        }
    }

    inner class ItemVH(v: View) : RecyclerView.ViewHolder(v) {
        private val tvTitle: TextView = v.findViewById(R.id.tvRowTitle)
        private val tvDetails: TextView = v.findViewById(R.id.tvRowDetails)

        fun bind(item: T) {
            tvTitle.text = title(item)
            tvDetails.text = details(item)
            itemView.setOnClickListener {
                detailsActivity?.let { context.startActivity(Intent(context, it).putExtra("getCartItem", item)) }
            }
        }
    }
}
