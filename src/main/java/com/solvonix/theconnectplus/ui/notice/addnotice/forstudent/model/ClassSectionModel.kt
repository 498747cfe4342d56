/*
 * Pairs the class and section choices, each as id-name entries.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model

data class ClassSectionModel (

    val classList : List<FacultyModel>,

    val sectionList : List<FacultyModel>
)
