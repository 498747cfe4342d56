package com.solvonix.theconnectplus.ui.calendar.calendarnotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.lormeren.tcpcalender.dateconverter.Converter
import app.lormeren.tcpcalender.db.DailyNotesEntity

import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseDialogFragment
import com.solvonix.theconnectplus.utils.livedata.EventObserver

import javax.inject.Inject

/**
 * Adds or edits the note of one day. Notes are keyed by the day's English date, so saving a note
 * for a day that has one replaces it.
 */
class AddCalenderNotesFragment : BaseDialogFragment() {
    companion object {
        private const val NOTES_DETAIL = "notesDetail"
        private const val E_FULL_DATE = "eFullDate"

        /**
         * @param notesDetail the text the note starts with, "" for a new note
         * @param eFullDate the day's English date, "yyyy-MM-dd"
         */
        fun newInstance(
            notesDetail: String?,
            eFullDate: String?,
            listener: AddCalendarNoteSuccessListener
        ): AddCalenderNotesFragment {
            val fragment = AddCalenderNotesFragment()
            fragment.arguments = Bundle().apply {
                putString(NOTES_DETAIL, notesDetail)
                putString(E_FULL_DATE, eFullDate)
            }
            fragment.listener = listener
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: AddCalenderNotesViewModel
    private var listener: AddCalendarNoteSuccessListener? = null

    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.addCalenderNotesSubComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_calender_notes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eFullDate = requireArguments().getString(E_FULL_DATE)!!
        val date = eFullDate.split("-")
        // The calendar looks notes up by BS year and month 1..12.
        val nepaliDate = Converter().getNepaliDate(date[0].toInt(), date[1].toInt(), date[2].toInt())
        view.findViewById<TextView>(R.id.noteDialogDate).text =
            "${nepaliDate.saal} ${nepaliDate.mahinaInWords} ${nepaliDate.gatey} ($eFullDate)"
        val noteInput = view.findViewById<EditText>(R.id.noteInput)
        if (savedInstanceState == null) noteInput.setText(requireArguments().getString(NOTES_DETAIL))

        viewModel = ViewModelProvider(this, viewModelFactory).get(AddCalenderNotesViewModel::class.java)
        // Both outcomes arrive as success; the flag inside tells them apart.
        viewModel.databaseSaveObserver.observe(viewLifecycleOwner, EventObserver {
            val result = it.data!!
            if (result.status) {
                // After a recreation the listener is gone; the host is the one that opened the dialog.
                (listener ?: activity as? AddCalendarNoteSuccessListener)
                    ?.onCalendarNoteAddedSuccessFully(nepaliDate.mahina, nepaliDate.saal, result.message)
                dismiss()
            } else {
                view.findViewById<TextView>(R.id.noteError).text = result.message
                view.findViewById<TextView>(R.id.noteError).visibility = View.VISIBLE
            }
        })

        view.findViewById<Button>(R.id.noteSave).setOnClickListener {
            dismissKeyboard(it)
            viewModel.addNotes(
                DailyNotesEntity(eFullDate, nepaliDate.saal, nepaliDate.mahina, noteInput.text.toString())
            )
        }
        view.findViewById<Button>(R.id.noteCancel).setOnClickListener { dismiss() }
    }
}
