/*
 * Builds and submits a notice addressed to staff: it loads the staff list through the view model,
 * lets the user check recipients, collects a title, description and SMS text, and attaches photos.
 * When the staff list arrives, `onViewCreated` creates the recipient adapter from it. On submit,
 * the form is validated, `prepareData` turns the form into an `AddStudentNoticeModel`, and
 * `prepareAllFileToSend` compresses the attached images. Photos are added in this order:
 * `onImageAddClicked`, the permission check in `pickPhotoClicked`, the picker in `onPickPhoto`,
 * then `onActivityResult` and `prepareImageToShow`, which rebuilds the image list. Two
 * index-matched lists are shared: `requiredImageUri` is what the image strip shows, and
 * `requiredImagePath` is what gets uploaded.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forteacher

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseFragment
import com.solvonix.theconnectplus.ui.notice.adapter.ImageAdapter
import com.solvonix.theconnectplus.ui.notice.adapter.NoticeStudentListAdapter
import com.solvonix.theconnectplus.ui.notice.adapter.spinner.FacultySpinnerAdapter
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddStudentNoticeModel
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.FacultyModel
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.StudentListNoticeModel
import com.solvonix.theconnectplus.utils.DialogHelper
import com.solvonix.theconnectplus.utils.livedata.EventObserver
import com.solvonix.theconnectplus.utils.retrofit.Status
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage

import droidninja.filepicker.FilePickerBuilder

import id.zelory.compressor.Compressor

import java.io.File
import java.io.IOException

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import pub.devrel.easypermissions.EasyPermissions

class AddNoticeForTeacherFragment : BaseFragment(), ImageAdapter.ImageAdapterListener {

    companion object {
        /**
         * `onActivityResult` matches the picker's result against this code, and
         * `RC_PHOTO_PICKER_PERM` tags the permission request in `pickPhotoClicked`.
         */
        const val CUSTOM_REQUEST_CODE = 532
        const val RC_PHOTO_PICKER_PERM = 123
        const val RC_SETTINGS_SCREEN = 125
        const val RC_STORAGE_CAMERA_PERM = 124
    }

    lateinit var viewModel: AddNoticeForTeacherViewModel

    /**
     * Set only when the staff list loads successfully, so the checkbox listener and `prepareData`
     * check `isInitialized` before touching it.
     */
    lateinit var adapter: NoticeStudentListAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.addNoticeForTeacherSubComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_notice_for_teacher, container, false)
    }

    @Inject
    lateinit var sharedPreferenceStorage: SharedPreferenceStorage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        dialogHelper = DialogHelper(requireContext())
        viewModel = ViewModelProvider(this, viewModelFactory).get(AddNoticeForTeacherViewModel::class.java)
        // `EventObserver` is used for the staff list: `LOADING` opens the wait dialog, and both
        // `SUCCESS` and `ERROR` close it before acting.
        viewModel.getStaffList().observe(viewLifecycleOwner, EventObserver {

            when (it.status) {
                Status.LOADING -> {
                    dialogHelper.showLoadingDialog("Add Notice", "Please wait..")
                }
                Status.SUCCESS -> {
                    dialogHelper.hideLoadingDialog()
                    // Each staff entry becomes a row keyed by its id and name, with 0 as the third
                    // value; `it.data` is assumed non-null on success.
                    initStaffListAdapter(it.data!!.map { staff -> StudentListNoticeModel(staff.id, staff.name, 0) })
                }
                Status.ERROR -> {
                    dialogHelper.hideLoadingDialog()
                    dialogHelper.showErrorDialog("error", it.error!!)
                }
                else -> {

                }
            }

        })

        val studentCheckBox = requireView().findViewById<CheckBox>(R.id.studentCheckBox)
        // Before the staff list has loaded there are no rows to check.
        studentCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (!::adapter.isInitialized) return@setOnCheckedChangeListener
            // Toggling the header checkbox checks or unchecks every row in the current adapter.
            if (isChecked) {
                adapter.checkedAll()
            } else {
                adapter.unCheckedAll()
            }
        }

        val userTypeSpinner = requireView().findViewById<Spinner>(R.id.userTypeSpinner)
        userTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            }
        }
        val smsMessage = requireView().findViewById<TextInputEditText>(R.id.smsMessage)
        smsMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable?) {
                // Characters left in the last of the SMS messages, (160 - 4) characters each
                val messages = maxOf(1, (s.toString().length + 155) / 156)
                // `messages` is a ceiling division by 156 with a floor of 1: length 0 gives 1
                // message and 156 remaining, length 156 gives 1 and 0, and length 157 gives 2 and
                // 312 - 157 = 155.
                val remainingCharacters = (160 - 4) * messages - s.toString().length
                val smsLength = requireView().findViewById<TextView>(R.id.smsLength)
                val smsLengthText = "$remainingCharacters characters remaining $messages message(s)"
                smsLength.text = smsLengthText
            }
        })
        requireView().findViewById<AppCompatButton>(R.id.noticeSubmit)
            .setOnClickListener {
                if (validateForm()) {
                    // Each valid click starts a new post and attaches a new observer; `LOADING`
                    // falls into `else`, so no wait dialog appears while the notice is sent.
                    viewModel.postStaffNotice(prepareData(), prepareAllFileToSend()).observe(viewLifecycleOwner, EventObserver {
                        when (it.status) {
                            // Success is shown through the same dialog helper as errors, titled
                            // "Success" with the server's message.
                            Status.SUCCESS -> dialogHelper.showErrorDialog("Success", it.data!!.message)
                            Status.ERROR -> dialogHelper.showErrorDialog("Error", it.error!!)
                            else -> {}
                        }
                    })
                }
            }
        requireView().findViewById<AppCompatButton>(R.id.noticeCancel)
            .setOnClickListener { }

        initImagesRV()
    }

    /**
     * The fields are read straight from the current views, and the fixed "0" arguments are sent as
     * they stand; the recipient list is empty if the staff list never loaded.
     */
    fun prepareData(): AddStudentNoticeModel {
        // The email flag is sent as the string "1" or "0", as email_students: email to those listed.
        val emailChecked = if (requireView().findViewById<CheckBox>(R.id.sendEmail).isChecked) {
            "1"
        } else {
            "0"
        }

        // "1" is sent when the `smsText` radio button is checked, otherwise "2".
        val smsType = if (requireView().findViewById<RadioButton>(R.id.smsText).isChecked) {
            "1"
        } else {
            "2"
        }

        // The client id is read from shared preferences at submit time, not cached in the
        // fragment.
        val clientId = sharedPreferenceStorage.clientId

        return AddStudentNoticeModel(
            clientId,
            "0", "0", "0", "0",
            requireView().findViewById<TextInputEditText>(R.id.nTitle).text.toString(),
            requireView().findViewById<TextInputEditText>(R.id.description).text.toString(),
            "",
            smsType,
            requireView().findViewById<TextInputEditText>(R.id.smsMessage).text.toString(),
            "0", "0", emailChecked, "0", if (::adapter.isInitialized) adapter.checkedStudentId else listOf()
        )
    }

    /**
     * Checks the title first, then the SMS text, and stops at the first empty field, so at most
     * one "Required" error is shown per attempt. Filled fields have their error cleared, and the
     * check uses `isEmpty`, so whitespace-only text passes.
     */
    fun validateForm(): Boolean {
        if (requireView().findViewById<TextInputEditText>(R.id.nTitle).text.toString().isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.nTitle).error = "Required"
            return false
        } else {
            requireView().findViewById<TextInputEditText>(R.id.nTitle).error = null
        }


        if (requireView().findViewById<TextInputEditText>(R.id.smsMessage).text.toString().isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.smsMessage).error = "Required"
            return false
        } else {
            requireView().findViewById<TextInputEditText>(R.id.smsMessage).error = null
        }



        return true
    }

    private fun initStaffListAdapter(data: List<StudentListNoticeModel>) {
        // Rows are sorted by name, and a new adapter replaces any earlier one, so checks made
        // before a reload are dropped.
        val sortedData = data.sortedWith(compareBy { it.name })
        requireView().findViewById<RecyclerView>(R.id.staffListRV).layoutManager =
            LinearLayoutManager(requireContext())
        adapter = NoticeStudentListAdapter(sortedData.toMutableList())
        requireView().findViewById<RecyclerView>(R.id.staffListRV).adapter = adapter
    }

    private fun setFacultySpinner(list: List<FacultyModel>) {
        val adapter = FacultySpinnerAdapter(requireContext(), list)
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_row)
        requireView().findViewById<Spinner>(R.id.userTypeSpinner).adapter = adapter
    }

    /**
     * Asks for camera and both storage permissions together: if all are held, the picker opens
     * with the current `pickPhotoSize` limit; otherwise EasyPermissions shows the rationale and
     * requests them under `RC_PHOTO_PICKER_PERM`.
     */
    private fun pickPhotoClicked() {
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            onPickPhoto(pickPhotoSize)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_camera_storage),
                RC_PHOTO_PICKER_PERM, *perms
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are handed to EasyPermissions so it can route the granted or denied outcome back
        // to this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Holds only the latest picker result: it is filled in `onActivityResult` and cleared by
     * `prepareImageToShow`, so the picker opens with nothing preselected.
     */
    private val photoPaths: ArrayList<Uri> = ArrayList()

    /**
     * These two lists are index-matched, but a path is added only when the `MediaStore` query
     * returns a row, so `requiredImagePath` can be shorter than `requiredImageUri`.
     */
    private val requiredImagePath = ArrayList<String>()
    private val requiredImageUri = ArrayList<Uri>()

    /**
     * Limit passed to the picker as its max count, reset to 4 minus the current image count on
     * each add click.
     */
    var pickPhotoSize = 4

    private lateinit var dialogHelper: DialogHelper

    lateinit var imgAdapter: ImageAdapter


    private fun onPickPhoto(size: Int) {


        FilePickerBuilder.getInstance()
            .setMaxCount(size)
            .setSelectedFiles(photoPaths)
            .setActivityTheme(R.style.FilePickerTheme)
            .setActivityTitle("Please select media")
            .enableVideoPicker(false)
            .enableCameraSupport(true)
            .showGifs(true)
            .showFolderView(true)
            .enableSelectAll(false)
            .enableImagePicker(true)
            .pickPhoto(this, CUSTOM_REQUEST_CODE)
    }

    @Throws(IOException::class)
    private fun prepareAllFileToSend(): List<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>()
        for (i in requiredImagePath.indices) {


            val compressedImageFile =
                Compressor(requireContext()).compressToFile(File(requiredImagePath[i]))

            val requestFile: RequestBody = RequestBody.create(
                MediaType.parse("*/*"),
                compressedImageFile
            )
            val itemImageFile: MultipartBody.Part = MultipartBody.Part.createFormData(
                "images[" + i + "]",
                compressedImageFile.name, requestFile
            )
            parts.add(itemImageFile)
        }
        return parts
    }

    private fun createRequestBodyFromString(data: String): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored; the `SELECTED_PHOTOS` extra is
        // required to be present on success.
        if (resultCode == Activity.RESULT_OK &&
            data != null && requestCode == CUSTOM_REQUEST_CODE
        ) {
            photoPaths.addAll(data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")!!)
            prepareImageToShow()
        }
    }

    /**
     * Every picked URI is appended for display, while its file path is appended only if the
     * `MediaStore` query yields a row. The strip is then rebuilt over the enlarged list.
     */
    private fun prepareImageToShow() {
        val sizeOfUri = photoPaths.size
        for (i in 0 until sizeOfUri) {
            requiredImageUri.add(photoPaths[i])
            // The picked files are uploaded from the paths MediaStore gives for them.
            requireContext().contentResolver.query(photoPaths[i], arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
                if (it.moveToFirst()) requiredImagePath.add(it.getString(0))
            }
        }
        photoPaths.clear()
        initImagesRV()
    }

    /**
     * Builds a horizontal strip with a new adapter over the live `requiredImageUri` list; it runs
     * at view creation and after every pick.
     */
    private fun initImagesRV() {
        requireView().findViewById<RecyclerView>(R.id.itemImageRV).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        imgAdapter = ImageAdapter(requiredImageUri)
        imgAdapter.imageAdapterListener = this
        requireView().findViewById<RecyclerView>(R.id.itemImageRV).adapter = imgAdapter

    }

    override fun onImageAddClicked(size: Int) {
        // With one image already attached, `size` is 1, so the picker allows 3 more.
        pickPhotoSize = 4 - size
        pickPhotoClicked()
    }

    /**
     * The bound check keeps `removeAt` from throwing when the path list is shorter; the URI at
     * `position` is always removed, and the whole strip is refreshed.
     */
    override fun onImageRemoveClicked(position: Int) {
        if (position < requiredImagePath.size) {
            requiredImagePath.removeAt(position)
        }
        requiredImageUri.removeAt(position)
        imgAdapter.notifyDataSetChanged()
    }
}
