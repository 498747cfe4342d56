/*
 * Lists the accounts already signed in on the device and lets the user resume one or add another.
 * The list arrives through newInstance. If the list is still empty when the view is created, it
 * comes from studentObserver in the activity's AuthenticationViewModel instead. onViewCreated pads
 * the list with AddUserModel placeholders up to three entries, shows the add-account view when a
 * slot is free, and installs LogInUserListAdapter. Choosing a user copies that user's session
 * fields into SharedPreferenceStorage and starts MainActivity in a fresh task.
 */
package com.solvonix.theconnectplus.ui.auth.loginuserlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.db.user.UserLoginEntity
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseFragment
import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity
import com.solvonix.theconnectplus.ui.auth.AuthenticationViewModel
import com.solvonix.theconnectplus.ui.main.MainActivity
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage
import javax.inject.Inject

class LoggedInUserListFragment : BaseFragment(), LogInUserListAdapter.OnLogInUserClickListener {
    companion object {
        /**
         * The list is stored only in a field, not in fragment arguments. A fragment recreated by
         * the system starts with an empty list and takes it from the activity's view model.
         */
        fun newInstance(userList: List<UserLoginEntity>): LoggedInUserListFragment {
            val loggedInUserListFragment = LoggedInUserListFragment()
            loggedInUserListFragment.setData(userList)
            return loggedInUserListFragment
        }
    }

    /**
     * Filled in by configureDependencies and read only when a user is chosen.
     */
    @Inject
    lateinit var sharedPreferenceStorage: SharedPreferenceStorage

    /**
     * Starts empty. An empty list is what makes onViewCreated wait for the view model.
     */
    private var userList: List<UserLoginEntity> = ArrayList()
    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.loginSubComponent().inject(this)
    }

    private fun setData(userList: List<UserLoginEntity>) {
        this.userList = userList
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_logged_in_user_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated: the list is shown once the activity's view model has it (after process death,
        // once it has loaded).
        if (userList.isEmpty()) {
            // The observer is tied to the view lifecycle. When the first non-empty list arrives,
            // it stores the list and runs onViewCreated again, which now takes the populated path.
            // The inner isEmpty check stops later emissions from rebuilding the list.
            ViewModelProvider(requireActivity()).get(AuthenticationViewModel::class.java).studentObserver.observe(viewLifecycleOwner, Observer {
                if (userList.isEmpty() && !it.isNullOrEmpty()) { userList = it; onViewCreated(view, savedInstanceState) }
            })
            return
        }
        // Three or more users fill every slot, so there is no placeholder and no add-account view.
        // With four users, the adapter list holds four entries but shows only the first three.
        if (userList.size >= 3) {
            val list = ArrayList<Any>()
            for (i in userList.indices) {
                list.add(userList[i])
            }
            requireView().findViewById<RelativeLayout>(R.id.addNewLogInView).visibility = View.GONE
            initAdapter(list)
        } else if (userList.size == 2) {
            val list = ArrayList<Any>()
            for (i in userList.indices) {
                list.add(userList[i])
            }
            list.add(AddUserModel(""))
            requireView().findViewById<RelativeLayout>(R.id.addNewLogInView).visibility = View.VISIBLE
            initAdapter(list)
        } else {
            val list = ArrayList<Any>()
            for (i in userList.indices) {
                list.add(userList[i])
            }
            list.add(AddUserModel(""))
            list.add(AddUserModel(""))
            requireView().findViewById<RelativeLayout>(R.id.addNewLogInView).visibility = View.VISIBLE
            initAdapter(list)
        }


        // Set after every branch. The cast requires the host activity to be
        // AuthenticationActivity.
        requireView().findViewById<RelativeLayout>(R.id.addNewLogInView).setOnClickListener {
            (requireActivity() as AuthenticationActivity).openLoginPassword()
        }

    }

    /**
     * Each call attaches a fresh layout manager and adapter, replacing any earlier ones.
     */
    private fun initAdapter(userList: List<Any>) {
        requireView().findViewById<RecyclerView>(R.id.userListRV).layoutManager = LinearLayoutManager(requireContext())
        val adapter = LogInUserListAdapter(userList, this)
        requireView().findViewById<RecyclerView>(R.id.userListRV).adapter = adapter

    }

    /**
     * Every session field comes from the chosen entity, so MainActivity starts as that user
     * without another login.
     */
    override fun onLogInUserClicked(user: UserLoginEntity) {
        sharedPreferenceStorage.userAlreadyLoggedIn = true
        sharedPreferenceStorage.userId = user.userId
        sharedPreferenceStorage.clientId = user.clientId
        sharedPreferenceStorage.navDisplayName = user.logInFullName
        sharedPreferenceStorage.navDisplayEmail = user.logInEmail
        sharedPreferenceStorage.navDisplayImage = user.logInFullPhoto
        sharedPreferenceStorage.userToken = user.userToken
        sharedPreferenceStorage.userType = user.userType
        sharedPreferenceStorage.userTypeId = user.userTypeId
        sharedPreferenceStorage.navSchoolImage = user.clientImageUrl
        val intent = Intent(requireActivity(), MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the authentication screens from the back
        // stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
