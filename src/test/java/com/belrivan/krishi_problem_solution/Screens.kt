package com.belrivan.krishi_problem_solution

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.belrivan.krishi_problem_solution.activities.HomeActivity
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.google.android.material.navigation.NavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Drives the app's screens the way a user does, from HomeActivity's main page. */
object Screens {

    /** AppDb keeps one instance for the process; each test starts with a new one. */
    fun resetDb() {
        val field = AppDb::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDb?)?.close()
        field.set(null, null)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the condition holds, while a Filter or Rx thread works. */
    fun await(condition: () -> Boolean): Boolean {
        repeat(300) {
            idle()
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }

    fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Presses the main page's button of that category and returns the category's list. */
    fun open(home: HomeActivity, name: Int): RecyclerView {
        val text = home.getString(name)
        views(home.window.decorView).filterIsInstance<Button>().first { it.text == text }.performClick()
        idle()
        return home.findViewById(R.id.rvFoods)
    }

    /** The title and details a row shows, bound by the list's own adapter. */
    fun row(list: RecyclerView, position: Int): Pair<String, String> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        val texts = views(holder.itemView).filterIsInstance<TextView>().map { it.text.toString() }
        return texts[0] to texts[1]
    }

    fun clickRow(list: RecyclerView, position: Int) {
        layout(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Lays the list out on a phone-sized screen, so that its rows exist as views. */
    fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
    }

    /** Picks the drawer's item, as a tap on it does. */
    fun select(home: HomeActivity, item: Int) =
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)

    /** Presses that button of the dialog on screen. */
    fun answer(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    fun title(activity: AppCompatActivity) = activity.supportActionBar?.title.toString()

    fun toolbarButton(activity: Activity): ImageButton =
        views(activity.findViewById<Toolbar>(R.id.toolbar)).filterIsInstance<ImageButton>().first()
}
