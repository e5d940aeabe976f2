package com.zenlalio.sclub.model.prefs;

/**
 * Shared singleton; create() and b() each return a new SharedSessionPrefs rather than a cached
 * one.
 */
public final class SessionPrefsProvider implements a.a.b_2<SharedSessionPrefs> {
  private static final SessionPrefsProvider instance = new SessionPrefsProvider();

  public static SessionPrefsProvider getInstance() {
    return instance;
  }

  public SharedSessionPrefs create() {
    return new SharedSessionPrefs();
  }

  @Override
  public SharedSessionPrefs b() {
    return create();
  }
}
