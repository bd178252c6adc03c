/*
 * Collects a context and an optional name, then builds an AdComponent over the shared dependency
 * graph. setContext must come before build, which passes the context to
 * Preconditions3.checkRequirement before constructing.
 */
package unnamed;

import android.content.Context;

import unnamed.ads.AdComponentBuilder;

public final class ComponentBuilder implements AdComponentBuilder {
    public Context context;
    public String name;
    public final AdsDependencyGraph component;

    public ComponentBuilder(AdsDependencyGraph dependencyGraph) {
        this.component = dependencyGraph;
    }

    @Override
    public final AdComponentApi build() {
        Preconditions3.checkRequirement(this.context, Context.class);
        return new AdComponent(this.component, this.context, this.name);
    }

    @Override
    public final AdComponentBuilder setContext(Context context) {
        Preconditions3.checkNotNull(context);
        this.context = context;
        return this;
    }

    @Override
    public final AdComponentBuilder setName(String str) {
        this.name = str;
        return this;
    }

    /**
     * The handler argument is not stored, so this overload acts exactly like the one-argument
     * constructor.
     */
    public ComponentBuilder(AdsDependencyGraph dependencyGraph, AdImpressionHandler adImpressionHandler) {
        this(dependencyGraph);
    }
}
