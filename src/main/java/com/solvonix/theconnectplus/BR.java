package com.solvonix.theconnectplus;

/**
 * Ids of the bindable properties of LoginVM and ForgotPasswordVM, in the data-binding compiler's
 * alphabetical order. email must be 6: ForgotPasswordVM notifies that literal id for it.
 */
public class BR {
  public static final int _all = 0;

  public static final int email = 6;

  public static final int emailError = 7;

  public static final int emailValid = 8;

  public static final int loginBtnEnabled = 9;

  public static final int password = 10;
}
