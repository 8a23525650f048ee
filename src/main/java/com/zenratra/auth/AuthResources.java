/*
 * Holds Android resource ids for one string and one xml resource, in nested holder classes.
 */
package com.zenratra.auth;

public final class AuthResources {
  private AuthResources() {
  }

  public static final class string {
    public static int app_name = 2131755209;

    private string() {}
  }

  public static final class xml {
    public static int file_paths = 2131951619;

    private xml() {}
  }
}
