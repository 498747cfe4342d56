/*
 * Creates AddNoticeForStudentViewModel objects by resolving the AddNoticeForStudentService from
 * its provider and passing it to the view model constructor.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forstudent;

import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.service.AddNoticeForStudentService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddNoticeForStudentViewModel_Factory implements Factory<AddNoticeForStudentViewModel> {
  private final Provider<AddNoticeForStudentService> staffNoticeServiceProvider;

  public AddNoticeForStudentViewModel_Factory(
      Provider<AddNoticeForStudentService> staffNoticeServiceProvider) {
    this.staffNoticeServiceProvider = staffNoticeServiceProvider;
  }

  /**
   * Every call builds a new view model. Whether the service inside it is shared depends on how the
   * provider is scoped.
   */
  @Override
  public AddNoticeForStudentViewModel get() {
    return newInstance(staffNoticeServiceProvider.get());
  }

  public static AddNoticeForStudentViewModel_Factory create(
      Provider<AddNoticeForStudentService> staffNoticeServiceProvider) {
    return new AddNoticeForStudentViewModel_Factory(staffNoticeServiceProvider);
  }

  /**
   * Builds the view model directly from a service that is already resolved, with no provider or
   * null check involved.
   */
  public static AddNoticeForStudentViewModel newInstance(
      AddNoticeForStudentService staffNoticeService) {
    return new AddNoticeForStudentViewModel(staffNoticeService);
  }
}
