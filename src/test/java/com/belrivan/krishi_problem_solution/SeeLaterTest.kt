/*
 * Robolectric tests of saving Shar items for later and of managing the saved list. save goes from
 * the main page to a SharDetailsActivity built from the row's intent, presses fabAddLater and
 * waits for the confirming toast. savedIds reads the ids straight from the SeeLatertItem table,
 * while seeLater and answerDelete drive the list screen and its delete dialog. Every test starts
 * with a reset AppDb.
 */
package com.belrivan.krishi_problem_solution

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrivan.krishi_problem_solution.Screens.await
import com.belrivan.krishi_problem_solution.Screens.clickRow
import com.belrivan.krishi_problem_solution.Screens.home
import com.belrivan.krishi_problem_solution.Screens.open
import com.belrivan.krishi_problem_solution.Screens.start
import com.belrivan.krishi_problem_solution.activities.HomeActivity
import com.belrivan.krishi_problem_solution.activities.SeeLaterActivity
import com.belrivan.krishi_problem_solution.activities.SharDetailsActivity
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.Food
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SeeLaterTest {

    @Before
    fun freshDb() = Screens.resetDb()

    /** Opens fertiliser item [position] from the main page and presses its save-for-later button. */
    private fun save(home: HomeActivity, position: Int): Boolean {
        clickRow(open(home, R.string.Shar), position)
        val details = start(SharDetailsActivity::class.java, shadowOf(home).nextStartedActivity)
        // Clearing the toasts first means only a toast raised by this click can satisfy the await
        // below.
        ShadowToast.reset()
        details.findViewById<View>(R.id.fabAddLater).performClick()
        // Back on home returns it to the main page, so the next save can find the category button
        // again.
        home.onBackPressed()
        // The toast may arrive only after several idles, so await polls for up to 300 rounds.
        return await { ShadowToast.getTextOfLatestToast() == home.getString(R.string.fab_list_add) }
    }

    private fun savedIds(home: HomeActivity) =
        AppDb.getInstance(home).openHelper.readableDatabase.query("SELECT id FROM SeeLatertItem ORDER BY id").use {
            // generateSequence reads ids until moveToNext returns false; use closes the cursor
            // afterwards.
            generateSequence { if (it.moveToNext()) it.getInt(0) else null }.toList()
        }

    /** Opens the see-later list from the drawer and waits for its rows. */
    private fun seeLater(home: HomeActivity, rows: Int): RecyclerView {
        Screens.select(home, R.id.nav_item_seelater)
        val screen = start(SeeLaterActivity::class.java, shadowOf(home).nextStartedActivity)
        val list = screen.findViewById<RecyclerView>(R.id.rvSeeLaters)
        // The rows may arrive later, so await waits for the expected count; layout then creates
        // the row views that the tests click.
        assertTrue(await { list.adapter?.itemCount == rows })
        Screens.layout(list)
        return list
    }

    private fun answerDelete(list: RecyclerView, button: Int): String {
        // The list is laid out again so that row 0's view holder reflects any earlier deletion.
        Screens.layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDelete).performClick()
        Screens.answer(button)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun theFertiliserDetailsScreenSavesItsItem() {
        val home = home()
        assertTrue(save(home, 0))
        // Row 0 of the Shar list is saved under id 1.
        assertEquals(listOf(1), savedIds(home))
    }

    @Test
    fun savingTwoItemsKeepsBothAndSavingOneAgainKeepsOneRow() {
        val home = home()
        assertTrue(save(home, 0))
        assertTrue(save(home, 1))
        assertTrue(save(home, 0))
        // Saving row 0 a second time adds no second row, so the ids stay 1 and 2.
        assertEquals(listOf(1, 2), savedIds(home))
    }

    @Test
    fun theSeeLaterListShowsSavedItemsOpensThemAndDeletesOnYes() {
        val home = home()
        save(home, 0)
        save(home, 1)
        val list = seeLater(home, 2)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(home.getString(R.string.Shar_Title1), row.findViewById<TextView>(R.id.tvFavTitle).text.toString())
        assertEquals(home.getString(R.string.Shar_Details1), row.findViewById<TextView>(R.id.tvFavDetails).text.toString())

        // ivMore opens the saved item's details screen, with the Food under getCartItem, here id
        // 1.
        row.findViewById<View>(R.id.ivMore).performClick()
        val opened = shadowOf(list.context as SeeLaterActivity).nextStartedActivity
        assertEquals(SharDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(1, (opened.getSerializableExtra("getCartItem") as Food).id)

        // Yes deletes row 0 from both the list and the table, leaving id 2.
        answerDelete(list, DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf(2), savedIds(home))
    }

    @Test
    fun aDeleteAnsweredNoOrCancelledKeepsTheRowWithItsToast() {
        val home = home()
        save(home, 0)
        val list = seeLater(home, 1)
        val no = answerDelete(list, DialogInterface.BUTTON_NEGATIVE)
        val cancel = answerDelete(list, DialogInterface.BUTTON_NEUTRAL)
        // No and Cancel each show a toast, and their texts differ.
        assertTrue(no.isNotEmpty() && cancel.isNotEmpty() && no != cancel)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf(1), savedIds(home))
    }
}
