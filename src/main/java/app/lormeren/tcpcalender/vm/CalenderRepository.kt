/*
 * Declares an empty, deprecated class that takes an Application and has no members.
 */
package app.lormeren.tcpcalender.vm

import android.app.Application

@Deprecated("not use")
class CalenderRepository (application: Application)
