/*
 * Declares TeacherEntity as an empty class with no properties or methods.
 */
package com.solvonix.theconnectplus.db.user.teacher

class TeacherEntity
