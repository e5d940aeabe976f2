/*
 * Supplies the App held by an AppModule through the dagger Factory interface. It rejects a null
 * App with the standard null-return message.
 */
package com.zenlalio.sclub.di.module;

import com.zenlalio.sclub.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppFactory implements Factory<App> {
  private final AppModule module;

  public AppFactory(AppModule module) {
    this.module = module;
  }

  public static AppFactory create(AppModule module) {
    return new AppFactory(module);
  }

  public App provideApp() {
    // getApp is package-private, so this factory must stay in the same package as AppModule.
    return Preconditions.checkNotNull(
        module.getApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public App get() {
    return provideApp();
  }
}
