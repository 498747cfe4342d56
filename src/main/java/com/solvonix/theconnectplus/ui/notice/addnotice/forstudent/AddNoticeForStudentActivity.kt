/*
 * Collects a notice for students, with its audience and attachments, and posts it through
 * AddNoticeForStudentViewModel. Four chained spinners narrow the audience. The faculty list loads
 * on start, picking a faculty loads its levels, and picking a level loads the class and section
 * lists from one call. Each selection stores its id and reloads the student list at the narrowest
 * level the chosen ids allow, where "0" means nothing chosen. Images pass a permission check and a
 * file picker, are kept as URI and path lists, and on submit are compressed into multipart parts
 * sent with the form fields.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forstudent

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseActivity
import com.solvonix.theconnectplus.ui.notice.adapter.ImageAdapter
import com.solvonix.theconnectplus.ui.notice.adapter.NoticeStudentListAdapter
import com.solvonix.theconnectplus.ui.notice.adapter.spinner.FacultySpinnerAdapter
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.ClassSectionModel
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.FacultyModel
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.StudentListNoticeModel
import com.solvonix.theconnectplus.utils.DialogHelper
import com.solvonix.theconnectplus.utils.livedata.EventObserver
import com.solvonix.theconnectplus.utils.retrofit.Status
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage
import droidninja.filepicker.FilePickerBuilder
import id.zelory.compressor.Compressor
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pub.devrel.easypermissions.EasyPermissions

/**
 * Also acts as the image strip's listener, so the strip's add and remove callbacks lead into the
 * pick and remove flow below.
 */
class AddNoticeForStudentActivity : BaseActivity(), ImageAdapter.ImageAdapterListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set in onCreate from the injected factory; every LiveData below comes from it and is
     * observed with this activity as owner.
     */
    lateinit var viewModel: AddNoticeForStudentViewModel
    @Inject
    lateinit var sharedPreferenceStorage: SharedPreferenceStorage
    /**
     * Holds the selected faculty's id, with "0" meaning none; getStudentList and prepareData read
     * it together with the three ids below.
     */
    var facultyId = "0"
    var facultyLevelId = "0"
    var classId = "0"
    var sectionId = "0"
    /**
     * Shows the loading and message dialogs for the faculty load and the submit.
     */
    var dialogHelper = DialogHelper(this)

    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.addNoticeForStudentSubComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_notice_for_student)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Must run before any observe call below, since all of them go through viewModel.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AddNoticeForStudentViewModel::class.java)

        // Here and in the submit observer, the success and error branches first hide the loading
        // dialog that the LOADING branch showed.
        viewModel.getFaculty().observe(this, EventObserver(){
            when(it.status){
                Status.LOADING -> dialogHelper.showLoadingDialog("Add Notice", "Please wait..")
                Status.SUCCESS -> {
                    dialogHelper.hideLoadingDialog()
                    setFacultySpinner(it.data!!)
                }
                Status.ERROR -> {
                    dialogHelper.hideLoadingDialog()
                    dialogHelper.showErrorDialog("error", it.error!!)
                }
            }
        })

        val facultySpinner = findViewById<Spinner>(R.id.facultySpinner)
        facultySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // All four spinners are filled by FacultySpinnerAdapter with FacultyModel lists,
                // so the same cast holds in each listener.
                val faculty = parent!!.selectedItem as FacultyModel
                facultyId = faculty.id
                // Level, class and section chosen under another faculty are not this one's.
                facultyLevelId = "0"
                classId = "0"
                sectionId = "0"
                // With id "0" no levels load, and the getStudentList call below requests nothing,
                // since every branch needs a faculty.
                if (facultyId != "0")
                    getFacultyLevels(faculty.id)

                // Runs even with no level chosen yet, so picking a faculty reloads the list by
                // faculty alone.
                getStudentList()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        val levelSpinner = findViewById<Spinner>(R.id.levelSpinner)
        levelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val level = parent!!.selectedItem as FacultyModel
                facultyLevelId = level.id
                // A real level fetches the class and section lists for this faculty and level;
                // with "0" they are not fetched.
                if (facultyLevelId != "0")
                    getClassList()

                getStudentList()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        val classSpinner = findViewById<Spinner>(R.id.classSpinner)
        classSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val schoolClass = parent!!.selectedItem as FacultyModel
                // Class and section ids feed only the student list filter and the notice; no
                // further list is loaded from them.
                classId = schoolClass.id

                getStudentList()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        val sectionSpinner = findViewById<Spinner>(R.id.sectionSpinner)
        sectionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val section = parent!!.selectedItem as FacultyModel
                sectionId = section.id

                getStudentList()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // Before any student list has loaded there are no rows to check.
        val checkBox = findViewById<CheckBox>(R.id.studentCheckBox)
        checkBox.setOnCheckedChangeListener{ compoundButton, isChecked ->
            if (!::adapter.isInitialized) return@setOnCheckedChangeListener
            if (isChecked){
                adapter.checkedAll()
            }else{
                adapter.unCheckedAll()
            }
        }

        val submit = findViewById<AppCompatButton>(R.id.noticeSubmit)
        // validateForm stops the submit at the first missing required field and leaves an error on
        // that field.
        submit.setOnClickListener{
            if (validateForm()) {
                // The form and the image parts are built at click time, so image compression in
                // prepareAllFileToSend runs inside the click handler before the request is made.
                viewModel.postStudentNotice(prepareData(), prepareAllFileToSend()).observe(this, EventObserver(){
                    when(it.status){
                        Status.SUCCESS -> {
                            dialogHelper.hideLoadingDialog()
                            // The server's message appears in the same dialog used for errors,
                            // titled "Success"; the form stays open and filled.
                            dialogHelper.showErrorDialog("Success", it.data!!.message)
                        }
                        Status.LOADING -> dialogHelper.showLoadingDialog("Add notice", "Please wait")
                        Status.ERROR -> {
                            dialogHelper.hideLoadingDialog()
                            dialogHelper.showErrorDialog("Error", it.error!!)
                            Toast.makeText(this, it.error, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        }


        val cancel = findViewById<AppCompatButton>(R.id.noticeCancel)
        cancel.setOnClickListener{
            finish()
        }
        val smsMessage = findViewById<TextInputEditText>(R.id.smsMessage)
        smsMessage.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val len = s.toString().length
                val text = findViewById<TextView>(R.id.smsLength)
                // 156 characters a message: 20 characters give "136 characters remaining 1
                // message(s)", 160 give "152 characters remaining 2 message(s)".
                val messages = maxOf(1, (len + 155) / 156)
                // At exactly 156 characters messages is 1 and 0 remain; one more character makes
                // it 2 messages with 155 remaining.
                text.text = "${156 * messages - len} characters remaining $messages message(s)"
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        // Student list results arrive through viewModel.studentListObserver, so it is observed
        // once here rather than per request.
        getStudentListObserver()
        // Binds the image strip to the still empty image list, so the strip is in place before any
        // pick.
        initImagesRV()

    }

    /**
     * Picks the narrowest request whose ids are all set, checking from section down to faculty.
     * With faculty "3", level "5", class "0" and section "2" it calls getStudentListByLevel,
     * because the class is missing and the section is then ignored. With no faculty it requests
     * nothing.
     */
    private fun getStudentList(){
        if (facultyId != "0" && facultyLevelId != "0" && classId != "0" && sectionId != "0")
            viewModel.getStudentList(facultyId, facultyLevelId, classId, sectionId)
        else if (facultyId != "0" && facultyLevelId != "0" && classId != "0")
            viewModel.getStudentListByClass(facultyId, facultyLevelId, classId)
        else if (facultyId != "0" && facultyLevelId != "0")
            viewModel.getStudentListByLevel(facultyId, facultyLevelId)
        else if (facultyId != "0")
            viewModel.getStudentListByFaculty(facultyId)
    }

    /**
     * The title is always required; the SMS body is required only when an SMS goes to students or
     * parents. It returns false at the first failure, so a second missing field shows its error
     * only on the next submit. A field that passes has its error cleared.
     */
    internal fun validateForm(): Boolean{
        val title = findViewById<TextInputEditText>(R.id.nTitle).text.toString()

        if (title.isEmpty()){
            findViewById<TextInputEditText>(R.id.nTitle).error = "Required"
            return false
        }else{
            findViewById<TextInputEditText>(R.id.nTitle).error = null
        }

        if (findViewById<CheckBox>(R.id.smsStudent).isChecked || findViewById<CheckBox>(R.id.smsParents).isChecked){
            val body = findViewById<TextInputEditText>(R.id.smsMessage).text.toString()
            if (body.isEmpty()){
                findViewById<TextInputEditText>(R.id.smsMessage).error = "Required"
                return false
            }else{
                findViewById<TextInputEditText>(R.id.smsMessage).error = null
            }
        }

        return true
    }

    /**
     * Reads every value from the views and the stored ids at call time; checkbox flags become "1"
     * or "0".
     */
    internal fun prepareData(): AddStudentNoticeModel{
        val sendSmsToStudent = if (findViewById<CheckBox>(R.id.smsStudent).isChecked) "1" else "0"
        val sendSmsToParent = if (findViewById<CheckBox>(R.id.smsParents).isChecked) "1" else "0"
        val sendEmailToStudent = if (findViewById<CheckBox>(R.id.emailStudents).isChecked) "1" else "0"
        val sendEmailToParent = if (findViewById<CheckBox>(R.id.emailParents).isChecked) "1" else "0"
        // The SMS type is "1" when the smsText button is checked, else "2". The image field below
        // is passed as an empty string because images go as separate multipart parts.
        val smsType = if (findViewById<RadioButton>(R.id.smsText).isChecked) "1" else "2"
        val clientId = sharedPreferenceStorage.clientId

        val title = findViewById<TextInputEditText>(R.id.nTitle).text.toString()
        val desc = findViewById<TextInputEditText>(R.id.description).text.toString()
        val sms = findViewById<TextInputEditText>(R.id.smsMessage).text.toString()

        // With no student list loaded none is chosen, and the notice goes to all the chosen
        // faculty, level, class and section.
        val selectedStudentId = if (::adapter.isInitialized) adapter.checkedStudentId else listOf()

        // client id",
        // faculty id",
        // faculty level id",
        // faculty level class id",
        // faculty level class section id",
        // "title",
        // "description",
        // "notice image",
        // sms type 1 or 2",
        // sms body",
        // is_send_sms_to_student: 1  or 0",
        // is_send_sms_to_parent : 1  or 0",
        // is_send_email_to_students : 1  or 0",
        // is_send_email_to_parents : 1  or 0",

        return AddStudentNoticeModel(clientId, facultyId, facultyLevelId, classId, sectionId, title, desc, "", smsType,
        sms, sendSmsToStudent, sendSmsToParent, sendEmailToStudent, sendEmailToParent, selectedStudentId)
    }


    /**
     * Each call observes a fresh LiveData from the view model. Only success fills the level
     * spinner; loading and error leave it as it was.
     */
    fun getFacultyLevels(facultyId: String){
        viewModel.getFacultyLevels(facultyId).observe(this, EventObserver(){
            when(it.status){
                Status.SUCCESS -> {
                    setFacultyLevelSpinner(it.data!!)
                }
                else -> {}
            }
        })
    }

    /**
     * Uses the stored facultyId and facultyLevelId rather than arguments. One response carries
     * both lists in its data, cast to ClassSectionModel. An empty list leaves that spinner's
     * previous adapter in place.
     */
    fun getClassList(){
        viewModel.getClassList(facultyId, facultyLevelId).observe(this, EventObserver(){
            when(it.status){
                Status.SUCCESS ->{
                    val data = it.data!!.data as ClassSectionModel
                    if (data.classList.isNotEmpty())
                        setClassSpinner(data.classList)

                    if (data.sectionList.isNotEmpty())
                        setSectionSpinner(data.sectionList)
                }
                else -> {}
            }
        })
    }

    /**
     * Created only when a student list first arrives; callers check isInitialized before touching
     * it, and each new list replaces it.
     */
    lateinit var adapter: NoticeStudentListAdapter

    private fun getStudentListObserver(){
        viewModel.studentListObserver.observe(this, EventObserver(){
            when(it.status){
                Status.SUCCESS -> {
                    val list = it.data!!
                    initStudentListAdapter(list)
                }
                else -> {}
            }
        })
    }

    /**
     * Students are shown ordered by rollNo. A new adapter replaces the old one, so earlier checks
     * are lost whenever a filter changes.
     */
    private fun initStudentListAdapter(data: List<StudentListNoticeModel>){
        val studentList = data.sortedBy {
            it.rollNo
        }

        val recycler = findViewById<RecyclerView>(R.id.studentListRV)
        recycler.layoutManager = LinearLayoutManager(this)

        adapter = NoticeStudentListAdapter(studentList.toMutableList())
        recycler.adapter = adapter
    }

    /**
     * The four spinner setters differ only in the spinner they fill.
     */
    private fun setFacultySpinner(list: List<FacultyModel>){

        val adapter = FacultySpinnerAdapter(this, list)
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_row)
        val spinner = findViewById<Spinner>(R.id.facultySpinner)
        spinner.adapter = adapter
    }

    private fun setFacultyLevelSpinner(list: List<FacultyModel>){

        val adapter = FacultySpinnerAdapter(this, list)
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_row)
        val spinner = findViewById<Spinner>(R.id.levelSpinner)
        spinner.adapter = adapter
    }

    private fun setClassSpinner(list: List<FacultyModel>){

        val adapter = FacultySpinnerAdapter(this, list)
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_row)
        val spinner = findViewById<Spinner>(R.id.classSpinner)
        spinner.adapter = adapter
    }

    private fun setSectionSpinner(list: List<FacultyModel>){

        val adapter = FacultySpinnerAdapter(this, list)
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_row)
        val spinner = findViewById<Spinner>(R.id.sectionSpinner)
        spinner.adapter = adapter
    }

    /**
     * Holds the URIs returned by the latest pick, between onActivityResult and prepareImageToShow.
     */
    private val photoPaths = ArrayList<Uri>()

    /**
     * Forwards the result to EasyPermissions, which handles the request made in pickPhotoClicked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    /**
     * Needs camera and both storage permissions. When any is missing it requests them under
     * RC_PHOTO_PICKER_PERM and does not open the picker in this call.
     */
    private fun pickPhotoClicked(){
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // With all permissions granted, the picker may choose up to 4 minus the images already
        // held, for example 1 more when 3 are attached.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // Already have permission, do the thing
            onPickPhoto(4 - requiredImageUri.size)
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this,
                this.getString(R.string.rationale_camera_storage),
                RC_PHOTO_PICKER_PERM,
                *perms
            )
        }
    }

    /**
     * size becomes the picker's maximum count, and the result returns to onActivityResult under
     * CUSTOM_REQUEST_CODE.
     */
    private fun onPickPhoto(size: Int){

        // photoPaths is emptied after each pick, so nothing is preselected, and size caps how many
        // more can be chosen.
        FilePickerBuilder.getInstance().setMaxCount(size)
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

    /**
     * URIs are appended to requiredImageUri for display, and a file path is looked up for each one
     * for upload. When a query returns null or no row, that URI gets no path, so requiredImagePath
     * can be shorter than requiredImageUri.
     */
    private fun prepareImageToShow(){
        requiredImageUri.addAll(photoPaths)
        // The picked files are uploaded from the paths MediaStore gives for them.
        photoPaths.forEach { uri ->
            contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
                // Index 0 is the single DATA column asked for in the projection.
                if (it.moveToFirst()) requiredImagePath.add(it.getString(0))
            }
        }
        // Emptied, so the next pick starts with nothing preselected.
        photoPaths.clear()
        // Rebuilds the strip so the new images appear.
        initImagesRV()
    }

    /**
     * Builds one part per stored path, not per displayed URI, so an image with no path is shown
     * but not sent.
     */
    private fun prepareAllFileToSend(): List<MultipartBody.Part>  {

        val list = ArrayList<MultipartBody.Part>()

        // The index names each part: two paths give parts "images[0]" and "images[1]", each
        // carrying the compressed copy's file name.
        requiredImagePath.indices.forEach {
            val compressedImageFile = Compressor(this).compressToFile(File(requiredImagePath[it]))
            val requestBody = RequestBody.create(MediaType.parse("*/*"), compressedImageFile)
            val fileToUpload = MultipartBody.Part.createFormData("images[${it}]", compressedImageFile.name, requestBody)

            list.add(fileToUpload)
        }

        return list;
    }

    private fun createRequestBodyFromString(data: String): RequestBody{
        return RequestBody.create(MediaType.parse("text/plain"), data)
    }

    /**
     * Only a successful result with the picker's request code and non-null data is handled; a
     * cancelled pick changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                CUSTOM_REQUEST_CODE -> {
                    if (data != null) {
                        // The picker returns its URIs under "SELECTED_PHOTOS", and they go to
                        // photoPaths for prepareImageToShow to consume.
                        photoPaths.addAll(data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")!!)
                        prepareImageToShow()
                    }
                }

            }
        }

    }

    companion object{
        /**
         * Request code passed to EasyPermissions for the camera and storage request.
         */
        const val RC_PHOTO_PICKER_PERM = 123
        const val RC_STORAGE_CAMERA_PERM = 124
        const val RC_SETTINGS_SCREEN = 125
        /**
         * Request code of the photo picker, matched in onActivityResult.
         */
        const val CUSTOM_REQUEST_CODE = 532
    }



    /**
     * Creates a new ImageAdapter over the shared requiredImageUri list, so it shows the list as it
     * is now. It is called at start, after each pick and after each removal.
     */
    private fun initImagesRV(){
        val imagesRV = findViewById<RecyclerView>(R.id.itemImageRV)
        imagesRV.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val imageAdapter = ImageAdapter(requiredImageUri)
        imageAdapter.imageAdapterListener = this
        imagesRV.adapter = imageAdapter
    }

    /**
     * The picker's limit comes from requiredImageUri in pickPhotoClicked, not from size.
     */
    override fun onImageAddClicked(size: Int) {
        pickPhotoClicked()
    }

    /**
     * The URI is removed at position in every case, while the path is removed only when the path
     * list reaches that position, since it can hold fewer entries.
     */
    override fun onImageRemoveClicked(position: Int) {
        if (position < requiredImagePath.size) {
            requiredImagePath.removeAt(position)
        }
        requiredImageUri.removeAt(position)
        initImagesRV()
    }

    /**
     * File paths read from MediaStore for upload, in pick order.
     */
    private val requiredImagePath = ArrayList<String>()
    /**
     * URIs shown in the image strip; their count sets how many more may be picked.
     */
    private val requiredImageUri = ArrayList<Uri>()
}
