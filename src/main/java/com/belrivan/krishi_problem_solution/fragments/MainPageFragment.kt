package com.belrivan.krishi_problem_solution.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrivan.krishi_problem_solution.R

/**
 * The main page: one button per category, each wired by android:onClick to HomeActivity's
 * handler of the same name.
 */
class MainPageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_main_page, container, false)

    companion object {
        @JvmStatic
        fun newInstance() = MainPageFragment()
    }
}
