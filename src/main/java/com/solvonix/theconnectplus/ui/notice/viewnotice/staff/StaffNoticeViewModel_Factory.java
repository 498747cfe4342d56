/*
 * Creates StaffNoticeViewModel objects for Dagger: get asks the held provider for a
 * StaffNoticeService and passes it to newInstance, which calls the view model constructor, so
 * every get call returns a new view model.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.staff;

import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.service.StaffNoticeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StaffNoticeViewModel_Factory implements Factory<StaffNoticeViewModel> {
  private final Provider<StaffNoticeService> staffNoticeServiceProvider;

  public StaffNoticeViewModel_Factory(
      Provider<StaffNoticeService> staffNoticeServiceProvider) {
    this.staffNoticeServiceProvider = staffNoticeServiceProvider;
  }

  @Override
  public StaffNoticeViewModel get() {
    return newInstance(staffNoticeServiceProvider.get());
  }

  public static StaffNoticeViewModel_Factory create(
      Provider<StaffNoticeService> staffNoticeServiceProvider) {
    return new StaffNoticeViewModel_Factory(staffNoticeServiceProvider);
  }

  /**
   * Usable on its own when a service is already at hand and no provider is needed.
   */
  public static StaffNoticeViewModel newInstance(StaffNoticeService staffNoticeService) {
    return new StaffNoticeViewModel(staffNoticeService);
  }
}
