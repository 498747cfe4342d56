package com.solvonix.theconnectplus;

/**
 * Ids of the bindable properties that LoginVM and ForgotPasswordVM notify, as the data-binding
 * compiler would number them.
 */
public class BR {
  public static final int email = 6;

  public static final int password = 10;
}
