/*
 * Reads a date typed as day/month/year, hands its parts to Converter in year, month, day order and
 * shows the result as year/month/day in the convertedDate view. On each press of the convert
 * button, the typeAD radio button picks the direction. Input that fails to split or parse sets an
 * error on the input field and leaves the shown result unchanged.
 */
package com.solvonix.theconnectplus.ui.dateconverter

import android.os.Bundle
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import app.lormeren.tcpcalender.dateconverter.Converter

import com.google.android.material.textfield.TextInputEditText
import com.solvonix.theconnectplus.R

class DateConverterActivity : AppCompatActivity() {

    /**
     * One Converter instance serves both directions for the whole life of the activity.
     */
    val converter = Converter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_date_converter)

        findViewById<AppCompatButton>(R.id.convertButton).setOnClickListener {
            val adType = findViewById<RadioButton>(R.id.typeAD)
            // The checked state is read at click time, so changing the radio selection takes
            // effect on the next press without reattaching the listener.
            if (adType.isChecked) {
                convertToNepaliDate()
            } else {
                convertToEnglishDate()
            }
        }

    }

    fun convertToNepaliDate() {
        val inputDate = findViewById<TextInputEditText>(R.id.inputDate)
        // For "15/04/2020" the split gives ["15", "04", "2020"], so the call below becomes
        // getNepaliDate(2020, 4, 15), and toInt drops the leading zero.
        val selectedDate = inputDate.text.toString().split("/")
        val date = try {
            converter.getNepaliDate(selectedDate[2].toInt(), selectedDate[1].toInt(), selectedDate[0].toInt())
        } catch (e: RuntimeException) {
            // Not three numbers joined by "/", or a date outside the calendar's years.
            inputDate.error = "Enter the date as dd/mm/yyyy"
            return
        }

        val resultText = findViewById<TextView>(R.id.convertedDate)
        resultText.text = "${date.saal}/${date.mahina}/${date.gatey}"

    }
    fun convertToEnglishDate() {
        val inputDate = findViewById<TextInputEditText>(R.id.inputDate)
        // The parts go in the same reversed order as in convertToNepaliDate, so the third field is
        // always passed as the year.
        val selectedDate = inputDate.text.toString().split("/")
        val date = try {
            converter.getEnglishDate(selectedDate[2].toInt(), selectedDate[1].toInt(), selectedDate[0].toInt())
        } catch (e: RuntimeException) {
            inputDate.error = "Enter the date as dd/mm/yyyy"
            return
        }

        val resultText = findViewById<TextView>(R.id.convertedDate)
        resultText.text = "${date.year}/${date.month}/${date.date}"
    }
}
