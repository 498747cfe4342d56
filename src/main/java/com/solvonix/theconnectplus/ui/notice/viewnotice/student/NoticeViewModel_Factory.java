/*
 * Makes NoticeViewModel objects for Dagger: get pulls a NoticeService from the held provider and
 * hands it to newInstance, whose constructor call means each get returns a new view model.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.student;

import com.solvonix.theconnectplus.ui.notice.viewnotice.student.service.NoticeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeViewModel_Factory implements Factory<NoticeViewModel> {
  private final Provider<NoticeService> noticeServiceProvider;

  public NoticeViewModel_Factory(Provider<NoticeService> noticeServiceProvider) {
    this.noticeServiceProvider = noticeServiceProvider;
  }

  @Override
  public NoticeViewModel get() {
    return newInstance(noticeServiceProvider.get());
  }

  public static NoticeViewModel_Factory create(Provider<NoticeService> noticeServiceProvider) {
    return new NoticeViewModel_Factory(noticeServiceProvider);
  }

  /**
   * Builds the view model directly from a service the caller already has.
   */
  public static NoticeViewModel newInstance(NoticeService noticeService) {
    return new NoticeViewModel(noticeService);
  }
}
