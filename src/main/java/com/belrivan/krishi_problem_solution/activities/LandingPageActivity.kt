/*
 * Shows activity_landing and wires btnStart to start HomeActivity; it holds no state, so nothing
 * needs restoring from savedInstanceState.
 */
package com.belrivan.krishi_problem_solution.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.belrivan.krishi_problem_solution.R

/**
 * The launcher screen: its one button opens HomeActivity.
 */
class LandingPageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)
        // The click starts HomeActivity without calling finish on this screen.
        findViewById<Button>(R.id.btnStart).setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
        }
    }
}
