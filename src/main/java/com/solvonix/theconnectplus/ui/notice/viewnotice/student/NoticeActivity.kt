/*
 * Shows the notices for the signed-in student: onCreate asks NoticeViewModel for the list and,
 * depending on the status, either sets a StudentNoticeAdapter on the RecyclerView or replaces the
 * spinner with the error text.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.student

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseActivity
import com.solvonix.theconnectplus.ui.notice.adapter.StudentNoticeAdapter
import com.solvonix.theconnectplus.utils.livedata.EventObserver
import com.solvonix.theconnectplus.utils.retrofit.Status
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage

import javax.inject.Inject

/**
 * The notices sent to the signed-in student, loaded once when the screen opens.
 */
class NoticeActivity : BaseActivity() {

    @Inject
    lateinit var sharedPreferenceStorage: SharedPreferenceStorage

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: NoticeViewModel

    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.noticeSubComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }

        val noticeRV = findViewById<RecyclerView>(R.id.noticeRV)
        // The layout manager is set first, so the list can draw as soon as the adapter arrives.
        noticeRV.layoutManager = LinearLayoutManager(this)

        // Scoped to this activity, so a recreated activity gets the same view model but observes a
        // new LiveData from getNoticeList.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NoticeViewModel::class.java)
        // getNoticeList returns a new LiveData per call: the one returned here is observed.
        viewModel.getNoticeList().observe(this, EventObserver {
            when (it.status) {
                Status.SUCCESS -> {
                    findViewById<View>(R.id.loadingLayout).visibility = View.GONE
                    // The adapter is created only on SUCCESS, and a SUCCESS without data throws
                    // here.
                    noticeRV.adapter = StudentNoticeAdapter(it.data!!)
                }
                // The spinner shows from the start.
                Status.LOADING -> {
                }
                Status.ERROR -> {
                    // The spinner goes and the response's error text takes its place; the list
                    // stays empty.
                    findViewById<View>(R.id.loadingView).visibility = View.GONE
                    findViewById<TextView>(R.id.errorMessage).text = it.error
                    findViewById<View>(R.id.errorMessage).visibility = View.VISIBLE
                }
            }
        })
    }
}
