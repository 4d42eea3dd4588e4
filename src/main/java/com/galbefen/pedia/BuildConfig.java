package com.galbefen.pedia;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
