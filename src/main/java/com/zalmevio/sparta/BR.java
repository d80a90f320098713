/*
 * Constant ids only. The bindings here report a changed click listener under clickListener, which
 * is 1, while 0 stands for every variable at once.
 */
package com.zalmevio.sparta;

/**
 * Ids of the binding variables, as the data binding build generates them: 0 for all, then the
 * variable names in alphabetical order. Bindings report a setter's change under its id.
 */
public class BR {
  public static final int _all = 0;
  public static final int clickListener = 1;
  public static final int companyName = 2;
  public static final int listener = 3;
  public static final int otherInfo = 4;
  public static final int userAccount = 5;
}
