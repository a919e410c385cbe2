package com.talsabex.fishocean.lwp;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
