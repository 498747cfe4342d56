/*
 * Reads text content into memory. getAssetsJson returns a whole asset file as one string.
 * getDataFromRawJson copies an input stream into a StringWriter, decoding UTF-8 in 1024-character
 * chunks.
 */
package com.solvonix.theconnectplus.utils

import android.content.Context
import android.widget.Toast

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer
import java.nio.charset.StandardCharsets

fun Context.getAssetsJson(filename:String): String {
    return try {
        val input:InputStream = assets.open(filename)

        input.bufferedReader().use { it.readText() }

    }
    catch (ex: Exception){
        // On any failure it shows a toast and returns the exception's message as the result, in
        // place of file content.
        Toast.makeText(this, ex.localizedMessage, Toast.LENGTH_LONG).show()
        ex.localizedMessage
    }

}


fun getDataFromRawJson(input:InputStream?): Writer {
    val writer = StringWriter()
    val buffer = CharArray(1024)
    try {
        val reader: Reader = BufferedReader(InputStreamReader(input, StandardCharsets.UTF_8))
        var n: Int = reader.read(buffer)
        // read returns -1 at end of stream; otherwise n is the number of characters just filled,
        // from 1 up to 1024.
        while (n != -1) {
            writer.write(buffer, 0, n)
            n = reader.read(buffer)
        }
    } catch (e: IOException) {
        // After an IOException, whatever was copied before the error is still returned.
        e.printStackTrace()
    } finally {
        try {
            input?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
   return  writer
}
