/*
 * Hands out one registry per package name, created on first request as a
 * DefaultPackageScopedRegistry and cached in a static map. getInstance picks the application
 * context, or the given context if that is null, plus its package name, then defers to
 * getInstanceForPackage.
 */
package app.registry;

import android.content.Context;

import registryapi.Registry;

import registryimpl.DefaultPackageScopedRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a single registry instance per package name.
 */
@Deprecated()
public abstract class PackageScopedRegistry implements Registry {

  public static final Map<String, PackageScopedRegistry> instances =
      new HashMap<String, PackageScopedRegistry>();
  public static final Object lock = new Object();

  public static PackageScopedRegistry getInstance(Context context) {
    Context appContext = context.getApplicationContext();
    if (appContext == null) {
      appContext = context;
    }

    return getInstanceForPackage(appContext, appContext.getPackageName());
  }

  public static PackageScopedRegistry getInstanceForPackage(Context context, String packageName) {
    // Lookup and insert happen under one lock, so two callers for the same package get one shared
    // registry.
    synchronized (lock) {
      PackageScopedRegistry registry = instances.get(packageName);

      if (registry == null) {
        registry = new DefaultPackageScopedRegistry(context, packageName);
        instances.put(packageName, registry);
      }

      return registry;
    }
  }

}
