/*
 * Shows the staff member's notices in a list, with a horizontal menu above it for adding notices.
 * onCreate builds the menu, gets the view model from the injected factory, and observes the notice
 * list. While the list loads or fails, a status overlay covers the screen; on success the list is
 * built. Delete clicks go through the view model, and a deleted item is removed from the adapter
 * without reloading. Add and edit screens open either as a new activity or as a fragment placed in
 * noticeContainer.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.staff

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseActivity
import com.solvonix.theconnectplus.ui.notice.adapter.AddNoticeMenuAdapter
import com.solvonix.theconnectplus.ui.notice.adapter.AdminNoticeAdapter
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddNoticeForStudentActivity
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.AddNoticeForTeacherFragment
import com.solvonix.theconnectplus.utils.DialogHelper
import com.solvonix.theconnectplus.utils.livedata.EventObserver
import com.solvonix.theconnectplus.utils.retrofit.Status
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage
import kotlinx.android.synthetic.main.fragment_staff_notice.*
import javax.inject.Inject

class StaffNoticeActivity : BaseActivity(),
    AddNoticeMenuAdapter.OnAddNoticeMenuItemClickListener,
    AdminNoticeAdapter.AdminNoticeAdapterListener {

    @Inject
    lateinit var sharedPreferenceStorage: SharedPreferenceStorage

    // view model class variable
    lateinit var viewModel: StaffNoticeViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // dependency injection
    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.staffNoticeSubComponent().inject(this)
    }

    // helper for loading and error dialogs
    var dialogHelper: DialogHelper = DialogHelper(this)

    private lateinit var adminNoticeAdapter: AdminNoticeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_staff_notice)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        initAddNotificationMenuRV()

        viewModel = ViewModelProvider(this, viewModelFactory).get(StaffNoticeViewModel::class.java)

        viewModel.getNoticeList().observe(this, EventObserver {
            when (it.status) {
                Status.LOADING -> eventLoading()
                Status.SUCCESS -> {
                    eventSuccess()
                    // Relies on a SUCCESS event always carrying data, because the !! throws on
                    // null.
                    initNoticeRV(it.data!!)
                }
                Status.ERROR -> eventError(it.error!!)
            }
        })
    }

    private fun initAddNotificationMenuRV() {
        // Each label must match a branch string in onAddNoticeMenuItemClicked exactly, since
        // clicks are routed by comparing the text.
        val addNoticeMenuList = mutableListOf("Add Notice For Student")

        topMenuRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        topMenuRV.adapter = AddNoticeMenuAdapter(addNoticeMenuList, this)
    }

    override fun onAddNoticeMenuItemClicked(menu: String) {
        when (menu) {
            "Add Notice For Student" -> {
                startActivity(Intent(this, AddNoticeForStudentActivity::class.java))
            }
            "Add Notice For Admin/Staff/Teacher" -> {
                openFragment(AddNoticeForTeacherFragment())
            }
            "View My Notice" -> {

            }
        }
    }

    /**
     * Runs on every successful load and replaces the previous adapter. toMutableList copies the
     * response, so deletes done by the adapter change only that copy.
     */
    private fun initNoticeRV(response: List<StaffViewNoticeModel>) {
        staffNoticeRV.layoutManager = LinearLayoutManager(this)
        adminNoticeAdapter = AdminNoticeAdapter(response.toMutableList())
        adminNoticeAdapter.adminNoticeAdapterListener = this@StaffNoticeActivity
        staffNoticeRV.adapter = adminNoticeAdapter
    }

    override fun onNoticeEditClicked(modelData: StaffViewNoticeModel) {
        // edit notice by staff
        if (modelData.readMoreLink != "Student")
            openFragment(AddNoticeForTeacherFragment())
    }

    override fun onNoticeDeleteClicked(modelData: StaffViewNoticeModel) {
        // Each click starts its own observation of a new delete request. The row is removed
        // locally only after SUCCESS, so a failed delete leaves the list unchanged.
        viewModel.deleteNotice(modelData.id).observe(this, EventObserver {
            when (it.status) {
                Status.LOADING -> dialogHelper.showLoadingDialog("Delete Notice", "Please wait..")
                Status.ERROR -> {
                    dialogHelper.hideLoadingDialog()
                    dialogHelper.showErrorDialog("error", it.error!!)
                }
                Status.SUCCESS -> {
                    dialogHelper.hideLoadingDialog()
                    adminNoticeAdapter.onDelete(modelData)
                }
            }
        })
    }

    private fun openFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.noticeContainer, fragment, "notice_fragment")
        // With the back stack entry, pressing back closes the fragment and returns to the list
        // instead of finishing the activity.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * loadingLayout is the overlay holding both loadingView and errorView, and only one of those
     * two is visible at a time.
     */
    private fun eventLoading() {
        loadingLayout.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    private fun eventError(error: String) {
        errorMessage.text = error
        // The overlay stays up on error, with the loader swapped for the message, so the empty
        // list stays hidden.
        loadingLayout.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    private fun eventSuccess() {
        // Hiding the whole overlay is enough here, because it also covers whichever child view was
        // left visible.
        loadingLayout.visibility = View.GONE
    }

    override fun onNoticeViewClicked(modelData: StaffViewNoticeModel) {
        // there is no view click event
    }
}
