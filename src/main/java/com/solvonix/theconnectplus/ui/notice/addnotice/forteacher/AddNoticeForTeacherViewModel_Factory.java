/*
 * Creates AddNoticeForTeacherViewModel objects by resolving the AddNoticeForTeacherService from
 * its provider and passing it to the view model constructor.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forteacher;

import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.service.AddNoticeForTeacherService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddNoticeForTeacherViewModel_Factory implements Factory<AddNoticeForTeacherViewModel> {
  private final Provider<AddNoticeForTeacherService> teacherNoticeServiceProvider;

  public AddNoticeForTeacherViewModel_Factory(
      Provider<AddNoticeForTeacherService> teacherNoticeServiceProvider) {
    this.teacherNoticeServiceProvider = teacherNoticeServiceProvider;
  }

  /**
   * Every call builds a new view model. Whether the service inside it is shared depends on how the
   * provider is scoped.
   */
  @Override
  public AddNoticeForTeacherViewModel get() {
    return newInstance(teacherNoticeServiceProvider.get());
  }

  public static AddNoticeForTeacherViewModel_Factory create(
      Provider<AddNoticeForTeacherService> teacherNoticeServiceProvider) {
    return new AddNoticeForTeacherViewModel_Factory(teacherNoticeServiceProvider);
  }

  /**
   * Builds the view model directly from a service that is already resolved, with no provider or
   * null check involved.
   */
  public static AddNoticeForTeacherViewModel newInstance(
      AddNoticeForTeacherService teacherNoticeService) {
    return new AddNoticeForTeacherViewModel(teacherNoticeService);
  }
}
