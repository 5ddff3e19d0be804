package com.ralrerix.ralrerix_base_provider;

public final class R {
  public static final class string {
    private string() {}

    /** The application name. */
    public static final int app_name = 2131951652;
  }
}
