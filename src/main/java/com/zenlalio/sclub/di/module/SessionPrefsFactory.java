/*
 * Supplies SessionPrefs by passing the SharedSessionPrefs from its provider through
 * AppModule.bindSessionPrefs. get() and provideSessionPrefs() do the same thing, and create() only
 * constructs the factory. Nothing is cached here, so whether callers share one instance depends on
 * the provider it was given.
 */
package com.zenlalio.sclub.di.module;

import com.zenlalio.sclub.model.prefs.SessionPrefs;
import com.zenlalio.sclub.model.prefs.SharedSessionPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionPrefsFactory implements Factory<SessionPrefs> {
  private final AppModule module;

  private final Provider<SharedSessionPrefs> sessionPrefsProvider;

  public SessionPrefsFactory(
      AppModule module, Provider<SharedSessionPrefs> sessionPrefsProvider) {
    this.module = module;
    this.sessionPrefsProvider = sessionPrefsProvider;
  }

  public SessionPrefs provideSessionPrefs() {
    // A null from bindSessionPrefs makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.bindSessionPrefs(sessionPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionPrefs get() {
    return provideSessionPrefs();
  }

  public static SessionPrefsFactory create(
      AppModule module, Provider<SharedSessionPrefs> sessionPrefsProvider) {
    return new SessionPrefsFactory(module, sessionPrefsProvider);
  }
}
