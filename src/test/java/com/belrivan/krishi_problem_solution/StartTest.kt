/*
 * Finds the manifest's single launcher activity, starts it, clicks its first button and then
 * starts whichever activity that click requested. Each screen's visible non-empty texts are
 * printed and its decor view is drawn to a PNG. The main page must list every category string and
 * show the app name as its action bar title.
 */
package com.belrivan.krishi_problem_solution

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start: the manifest's launcher activity, its button, then the main page. Prints the
 * texts of each screen and writes a PNG of each under target/. The README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    @Test
    fun launcherOpensTheMainPageWithEveryCategory() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws if the manifest declares no launcher activity or more than one.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        val landing = Screens.start(activityClass(launcher), Intent(launch).setClassName(app, launcher))
        show("landing screen", landing)

        // Takes the first Button in the order Screens.views yields them; first throws if the
        // screen has none.
        Screens.views(landing.window.decorView).first { it is android.widget.Button }.performClick()
        // Robolectric records a started activity instead of launching it, so the test starts the
        // recorded intent itself.
        val next = shadowOf(landing).nextStartedActivity
        val home = Screens.start(activityClass(next.component!!.className), next)
        val shown = show("main page", home)

        val categories = listOf(R.string.DanadarFosol, R.string.ShakShabji, R.string.FuritsName, R.string.Moshla,
            R.string.OilDal, R.string.OrthokoriFosol, R.string.FulChash, R.string.KondalFosol, R.string.OshudhTree,
            R.string.Shar, R.string.KrishiProblem, R.string.Pokamakor).map { app.getString(it) }
        // The check is on exact list entries, so a category appearing only inside a longer text
        // fails.
        categories.forEach { assertTrue("main page lacks $it", it in shown) }
        assertEquals(app.getString(R.string.app_name), (home as androidx.appcompat.app.AppCompatActivity).supportActionBar?.title)
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = Class.forName(name) as Class<Activity>

    /** Prints the texts shown on the activity's screen, writes its PNG, and returns the texts. */
    private fun show(name: String, activity: Activity): List<String> {
        val root = activity.window.decorView
        // isShown also requires every ancestor to be visible, so texts in hidden containers are
        // left out.
        val found = Screens.views(root).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }
            .map { it.text.toString() }
        println("== $name (${activity.javaClass.simpleName})")
        found.forEach { println("  $it") }
        // coerceAtLeast(1) keeps the size legal for createBitmap if the view was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // For example, "main page" becomes target/main-page.png, relative to the working
        // directory.
        val file = File("target/${name.replace(' ', '-')}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  -> ${file.absolutePath}")
        return found
    }
}
