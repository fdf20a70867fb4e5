/*
 * Backs a RecyclerView of saved see-later items, each row showing its food's name and description
 * with a delete icon and a more icon. The adapter keeps a reference to the caller's ArrayList and
 * changes it in place, so refreshWith and deletions are visible to the caller too. Delete asks for
 * confirmation in a three-button AlertDialog, and only the positive button removes the item from
 * the database and the list. The more icon opens SharDetailsActivity with the item's food under
 * "getCartItem", the key that activity reads.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.activities.SharDetailsActivity
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.SeeLatertItem

class SeeLaterAdapter(

    val context: Context,
    val items: ArrayList<SeeLatertItem>,
    private val db: AppDb

) : RecyclerView.Adapter<SeeLaterAdapter.MyCartVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCartVH {
        val v = LayoutInflater.from(context).inflate(R.layout.rv_seelater_row, parent, false)
        return MyCartVH(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyCartVH, position: Int) {
        holder.bind(getItem(position))
    }

    private fun getItem(position: Int): SeeLatertItem {
        return items[position]
    }

    /**
     * += on the ArrayList appends in place, then every row is redrawn since no positions are
     * tracked.
     */
    private fun addAll(seeLaterItems: List<SeeLatertItem>) {
        items += seeLaterItems
        notifyDataSetChanged()
    }

    /**
     * Clearing first means the list ends up holding only the new items; for example, 3 old and 2
     * new items leave 2 rows.
     */
    fun refreshWith(items: List<SeeLatertItem>) {
        this.items.clear()
        addAll(items)

    }

    inner class MyCartVH(v: View) : RecyclerView.ViewHolder(v) {
        private val ivDelete: ImageView = v.findViewById(R.id.ivDelete)
        private val tvTitle: TextView = v.findViewById(R.id.tvFavTitle)
        private val tvDesc: TextView = v.findViewById(R.id.tvFavDetails)
        private val ivMore: ImageView = v.findViewById(R.id.ivMore)

        fun bind(seeLaterItem: SeeLatertItem) {
            // A null food sets null text, which leaves the TextView empty.
            tvTitle.text = seeLaterItem.food?.name
            tvDesc.text = seeLaterItem.food?.desc
            ivDelete.setOnClickListener {
                val appName = context.getString(R.string.app_name)
                val builder = AlertDialog.Builder(context)
                builder.setTitle(appName)
                builder.setMessage("\u0986\u09aa\u09a8\u09bf \u098f\u099f\u09bf \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09a4\u09c7 \u099a\u09be\u09a8?")
                builder.setPositiveButton("\u09b9\u09cd\u09af\u09be\u0981") { _, _ ->
                    Toast.makeText(context, "\u098f\u099f\u09bf \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964", Toast.LENGTH_SHORT).show()
                    // The delete runs directly in the click handler on the main thread; the item
                    // is then removed from items by equality and the whole list is redrawn.
                    AppDb.getInstance(context).seeLaterDao().delete(seeLaterItem)
                    items.remove(seeLaterItem)
                    notifyDataSetChanged()
                }
                // The negative and neutral buttons only show a toast and close the dialog, leaving
                // data and list unchanged.
                builder.setNegativeButton("\u09a8\u09be") { _, _ ->
                    Toast.makeText(context, "\u0986\u09aa\u09a8\u09bf \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09a4\u09c7 \u099a\u09be\u09a8 \u09a8\u09be\u0964 ", Toast.LENGTH_SHORT).show()
                }

                builder.setNeutralButton("\u09ac\u09be\u09a4\u09bf\u09b2") { _, _ ->
                    Toast.makeText(context, "\u0986\u09aa\u09a8\u09bf \u09a1\u09be\u09df\u09be\u09b2\u0997\u099f\u09bf \u09ac\u09be\u09a4\u09bf\u09b2 \u0995\u09b0\u09c7\u099b\u09c7\u09a8\u0964", Toast.LENGTH_SHORT).show()

                }
                val alertDialog = builder.create()
                alertDialog.show()

            }


            ivMore.setOnClickListener {
                val intent = Intent(context, SharDetailsActivity::class.java)
                intent.putExtra("getCartItem", seeLaterItem.food)
                context.startActivity(intent)
            }
        }
    }
}
