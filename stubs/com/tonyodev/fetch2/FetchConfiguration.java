/* Stand-in for Fetch2 (com.tonyodev.fetch2), which no registry here serves: the configuration of a Fetch
   instance (its context and namespace). */
package com.tonyodev.fetch2;

import android.content.Context;

public final class FetchConfiguration {
    public static final String DEFAULT_NAMESPACE = "LibGlobalFetchLib";

    private final Context appContext;
    private final String namespace;

    private FetchConfiguration(Context appContext, String namespace) {
        this.appContext = appContext;
        this.namespace = namespace;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getNamespace() {
        return namespace;
    }

    /**
     * Unlike Fetch2's builder, this one has no setters, so the namespace, concurrency limit and
     * the rest stay fixed.
     */
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(context, DEFAULT_NAMESPACE);
        }
    }
}
