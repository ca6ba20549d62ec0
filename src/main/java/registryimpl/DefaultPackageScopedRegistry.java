package registryimpl;

import android.content.Context;

import app.registry.PackageScopedRegistry;

public class DefaultPackageScopedRegistry extends PackageScopedRegistry {
    public final Context context;
    public final String packageName;

    public DefaultPackageScopedRegistry(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}
