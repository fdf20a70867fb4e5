/*
 * Robolectric tests that walk every category from the main page: each list's title, row count,
 * first row and layout, the search narrowing, and where a row click leads. Category records what
 * each page should show, and withoutDetails separates the categories whose rows open nothing.
 * Every test starts from a closed AppDb.
 */
package com.belrivan.krishi_problem_solution

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.belrivan.krishi_problem_solution.Screens.await
import com.belrivan.krishi_problem_solution.Screens.clickRow
import com.belrivan.krishi_problem_solution.Screens.home
import com.belrivan.krishi_problem_solution.Screens.open
import com.belrivan.krishi_problem_solution.Screens.row
import com.belrivan.krishi_problem_solution.Screens.title
import com.belrivan.krishi_problem_solution.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryTest {

    /** Each category: its name, how many rows its fragment seeds, its first row's strings, grid or not. */
    private class Category(val name: Int, val rows: Int, val title1: Int, val details1: Int, val grid: Boolean)

    /**
     * The row counts and the grid flag match what each fragment sets up. Fruits, Moshla and
     * Pokamakor expect a GridLayoutManager with two spans; the rest expect plain lists.
     */
    private val categories = listOf(
        Category(R.string.DanadarFosol, 4, R.string.DanadarFosol_Title1, R.string.DanadarFosol_Details1, false),
        Category(R.string.ShakShabji, 4, R.string.ShakShabji_Title1, R.string.ShakShabji_Details1, false),
        Category(R.string.FuritsName, 50, R.string.Fruits_Title1, R.string.Fruits_Details1, true),
        Category(R.string.Moshla, 16, R.string.Moshla_Title1, R.string.Moshla_Details1, true),
        Category(R.string.OilDal, 4, R.string.OilDal_Title1, R.string.OilDal_Details1, false),
        Category(R.string.OrthokoriFosol, 4, R.string.OrthokoriFosol_Title1, R.string.OrthokoriFosol_Details1, false),
        Category(R.string.FulChash, 18, R.string.FulChash_Title1, R.string.FulChash_Details1, false),
        Category(R.string.KondalFosol, 9, R.string.KondalFosol_Title1, R.string.KondalFosol_Details1, false),
        Category(R.string.OshudhTree, 8, R.string.OshudhTree_Title1, R.string.OshudhTree_Details1, false),
        Category(R.string.Shar, 15, R.string.Shar_Title1, R.string.Shar_Details1, false),
        Category(R.string.KrishiProblem, 15, R.string.KrishiProblem_Title1, R.string.KrishiProblem_Details1, false),
        Category(R.string.Pokamakor, 110, R.string.Pokamakor_Title1, R.string.Pokamakor_Details1, true))

    /**
     * These three adapters pass null as their details screen, so their row clicks start nothing.
     */
    private val withoutDetails = setOf(R.string.Moshla, R.string.OshudhTree, R.string.Pokamakor)

    @Before
    fun freshDb() = Screens.resetDb()

    @Test
    fun everyCategoryListsItsSeededRows() {
        val home = home()
        for (c in categories) {
            val list = open(home, c.name)
            val name = home.getString(c.name)
            assertEquals(name, title(home))
            assertEquals(name, c.rows, list.adapter!!.itemCount)
            assertEquals(home.getString(c.title1) to home.getString(c.details1), row(list, 0))
            // A linear layout manager is not a GridLayoutManager, so the as? cast gives null and
            // the comparison false, matching grid == false.
            assertEquals(name, c.grid, (list.layoutManager as? GridLayoutManager)?.spanCount == 2)
            // Back and idle return to the main page, whose buttons open needs for the next
            // category.
            home.onBackPressed()
            Screens.idle()
        }
    }

    @Test
    fun aCategoryOpensAgainAndAfterTheDatabaseIsReopened() {
        val home = home()
        open(home, R.string.Shar)
        home.onBackPressed()
        Screens.idle()
        // The second open creates the view again and so reseeds; a count still at 15 shows the
        // reseeding adds no duplicates.
        assertEquals(15, open(home, R.string.Shar).adapter!!.itemCount)
        home.onBackPressed()
        // Closing and dropping the AppDb singleton makes the next open build a new instance, which
        // must still read 15 rows.
        Screens.resetDb()
        Screens.idle()
        assertEquals(15, open(home, R.string.Shar).adapter!!.itemCount)
    }

    @Test
    fun searchNarrowsToMatchingTitlesAndClearingShowsAll() {
        val home = home()
        val list = open(home, R.string.FuritsName)
        val search = home.findViewById<EditText>(R.id.etSearch)
        val count = { list.adapter!!.itemCount }

        search.setText(home.getString(R.string.Fruits_Title5))
        // Filtering finishes on another thread, so await polls. Title5's text is expected in
        // exactly two titles, Title5 and Title50, in that list order.
        assertTrue(await { count() == 2 })
        assertEquals(home.getString(R.string.Fruits_Title5), row(list, 0).first)
        assertEquals(home.getString(R.string.Fruits_Title50), row(list, 1).first)

        // A text that no title contains empties the list; the same search then recovers both rows,
        // because filtering always starts from the full items.
        search.setText("নেই")
        assertTrue(await { count() == 0 })
        search.setText(home.getString(R.string.Fruits_Title5))
        assertTrue(await { count() == 2 })
        search.setText("")
        assertTrue(await { count() == 50 })
    }

    @Test
    fun aRowOpensItsDetailsScreenAndBackReturnsHome() {
        for (c in categories.filter { it.name !in withoutDetails }) {
            // A fresh HomeActivity for each category keeps nextStartedActivity from returning an
            // intent left by an earlier pass.
            val home = home()
            clickRow(open(home, c.name), 0)
            val intent = shadowOf(home).nextStartedActivity
            // The details screen is built from the very intent the row click sent, so it receives
            // the item under getCartItem.
            @Suppress("UNCHECKED_CAST")
            val details = Screens.start(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent)
            val title = home.getString(c.title1)
            assertEquals(title, title(details))
            assertEquals(title, details.findViewById<TextView>(R.id.tvTitleDetails).text.toString())
            assertEquals(home.getString(c.details1), details.findViewById<TextView>(R.id.tvDescDetails).text.toString())

            // Shar's details screen is left through its toolbar button and the others through
            // Back; both ways must start HomeActivity and finish.
            if (c.name == R.string.Shar) Screens.toolbarButton(details).performClick() else details.onBackPressed()
            assertEquals(HomeActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
            assertTrue(details.isFinishing)
        }
    }

    @Test
    fun aCategoryWithoutDetailsScreenShowsTheDetailsInItsRows() {
        for (c in categories.filter { it.name in withoutDetails }) {
            val home = home()
            val list = open(home, c.name)
            // Without a details screen, the row's second text holds the whole details string.
            assertEquals(home.getString(c.details1), row(list, 0).second)
            clickRow(list, 0)
            assertNull(shadowOf(home).nextStartedActivity)
        }
    }
}
