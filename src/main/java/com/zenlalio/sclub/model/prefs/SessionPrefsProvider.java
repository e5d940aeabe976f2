package com.zenlalio.sclub.model.prefs;

import dagger.internal.Factory;

/**
 * Shared singleton; create() and get() each return a new SharedSessionPrefs rather than a cached
 * one.
 */
public final class SessionPrefsProvider implements Factory<SharedSessionPrefs> {
  private static final SessionPrefsProvider instance = new SessionPrefsProvider();

  public static SessionPrefsProvider getInstance() {
    return instance;
  }

  public SharedSessionPrefs create() {
    return new SharedSessionPrefs();
  }

  @Override
  public SharedSessionPrefs get() {
    return create();
  }
}
