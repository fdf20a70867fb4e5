/*
 * Robolectric tests of HomeActivity's drawer and of its Back handling: opening and closing the
 * drawer, the share, rate and exit items, and how Back walks the pages and then leaves for the
 * landing screen. Rate and exit ask first, so noThenYes checks that No starts nothing before Yes
 * starts the intent under test. page reads whichever fragment fills frameContainer.
 */
package com.belrivan.krishi_problem_solution

import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import com.belrivan.krishi_problem_solution.Screens.answer
import com.belrivan.krishi_problem_solution.Screens.home
import com.belrivan.krishi_problem_solution.Screens.open
import com.belrivan.krishi_problem_solution.Screens.select
import com.belrivan.krishi_problem_solution.Screens.title
import com.belrivan.krishi_problem_solution.activities.HomeActivity
import com.belrivan.krishi_problem_solution.activities.LandingPageActivity
import com.belrivan.krishi_problem_solution.fragments.MainPageFragment
import com.belrivan.krishi_problem_solution.fragments.MoshlaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    /**
     * This text is the expected share text; the rate item's market URI names the same package.
     */
    private val storeLink = "https://play.google.com/store/apps/details?id=com.belrivan.krishi_problem_solution"

    @Before
    fun freshDb() = Screens.resetDb()

    /** The drawer's animation settles only as frames pass. */
    private fun settle(drawer: DrawerLayout) = repeat(60) {
        // Sixty 16 ms steps move the clock about 960 ms; after each step computeScroll lets the
        // drawer continue its slide.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        drawer.computeScroll()
    }

    /** Picks the drawer item, answers its dialog no (nothing starts), then yes; returns what yes starts. */
    private fun noThenYes(home: HomeActivity, item: Int): Intent {
        select(home, item)
        answer(DialogInterface.BUTTON_NEGATIVE)
        // This check runs before the second select, so a No that started something fails here.
        assertNull(shadowOf(home).nextStartedActivity)
        select(home, item)
        answer(DialogInterface.BUTTON_POSITIVE)
        return shadowOf(home).nextStartedActivity
    }

    private fun page(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.frameContainer)

    @Test
    fun theMenuIconOpensTheDrawerAndHomeClosesItOnTheMainPage() {
        val home = home()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        // A category page is showing when the drawer opens, so nav_home is tested for swapping
        // back to the main page.
        open(home, R.string.Shar)
        Screens.toolbarButton(home).performClick()
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(Gravity.START))

        select(home, R.id.nav_home)
        settle(drawer)
        // Home both closes the drawer and restores MainPageFragment with the app name as title.
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        assertTrue(page(home) is MainPageFragment)
        assertEquals(home.getString(R.string.app_name), title(home))
    }

    @Test
    fun shareStartsAChooserWithTheStoreLink() {
        val home = home()
        select(home, R.id.nav_item_share)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent under EXTRA_INTENT, whose EXTRA_TEXT carries the
        // store link.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(storeLink, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateAsksAndYesOpensTheMarketLink() {
        val market = noThenYes(home(), R.id.nav_item_rateit)
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=com.belrivan.krishi_problem_solution", market.dataString)
    }

    @Test
    fun exitAsksAndYesGoesToTheHomeScreen() {
        val launcher = noThenYes(home(), R.id.nav_item_exit)
        assertEquals(Intent.ACTION_MAIN, launcher.action)
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun backReturnsToThePreviousPageAndFromTheMainPageToTheLanding() {
        val home = home()
        open(home, R.string.Moshla)
        // Calls HomeActivity's Shar handler directly, as the main page's button would through
        // android:onClick, and passes the decor view as the View argument.
        home.Shar(home.window.decorView)
        Screens.idle()
        // Back goes from the Shar page to Moshla and then to the main page without starting an
        // activity.
        home.onBackPressed()
        Screens.idle()
        assertTrue(page(home) is MoshlaFragment)
        home.onBackPressed()
        Screens.idle()
        assertTrue(page(home) is MainPageFragment)
        assertNull(shadowOf(home).nextStartedActivity)
        // Only Back on the main page starts LandingPageActivity.
        home.onBackPressed()
        assertEquals(LandingPageActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun afterARecreateBackOnTheMainPageStillOpensTheLanding() {
        // recreate rebuilds HomeActivity from saved state, and Back on the restored main page must
        // still reach the landing screen. The ?. chain turns a missing intent into a failed
        // assertion rather than an exception.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().recreate().get()
        Screens.idle()
        assertTrue(page(home) is MainPageFragment)
        home.onBackPressed()
        assertEquals(LandingPageActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
