/*
 * Builds a small dependency graph for one ad request and exposes two results from it. The
 * constructor wires providers for context, signals, query, request, format, ad unit id and
 * response handler, and each factory takes providers created before it. The two getters pull the
 * format and the response handler out of that graph. The module, context and ad unit id passed in
 * are the only outside inputs.
 */
package unnamed;

import android.content.Context;

import unnamed.ads.AdRequestFactory;
import unnamed.ads.TimeSourceFactory;
import unnamed.inject.ValueProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdComponent implements AdRequestComponent {
  public final AdsDependencyGraph module;

  public ValueProvider<Context> contextProvider;

  public ValueProvider<SignalPipeline<SignalFetcher, SignalResult>> signalFetcherProvider;

  public ValueProvider<SignalsConfig> signalsConfigProvider;

  public ValueProvider<Query> queryProvider;

  public ValueProvider<AdRequest> adRequestProvider;

  public ValueProvider<AdFormat> adFormatProvider;

  public ValueProvider<String> adUnitIdProvider;

  public ValueProvider<AdResponseHandler> adResponseHandlerProvider;

  public AdComponent(AdsDependencyGraph adsDependencyGraph, Context context, String adUnitId) {
    this.module = adsDependencyGraph;
    // The context is wrapped once and shared by the signal pipeline, request and response handler
    // factories.
    this.contextProvider = InstanceHolder.of(context);
    this.signalFetcherProvider = new SignalPipelineFactory(contextProvider, AdsDependencyGraph.signalsProvider(module), AdsDependencyGraph.signalOptionsProvider(module));
    this.signalsConfigProvider = ScopedProvider.of(new SignalsConfigFactory(AdsDependencyGraph.signalsProvider(module)));
    this.queryProvider = ScopedProvider.of(QueryFactory.instance());
    // Must come after the signal fetcher, signals config and query providers, since the request
    // factory takes all three; the format and response handler factories take this provider, so it
    // must be assigned before them.
    this.adRequestProvider = ScopedProvider.of(new AdRequestFactory(contextProvider, AdsDependencyGraph.adRequestDepsProvider(module), AdsDependencyGraph.adRequestConfigProvider(module), signalFetcherProvider, signalsConfigProvider, TimeSourceFactory.instance(), queryProvider));
    this.adFormatProvider = ScopedProvider.of(new AdFormatFactory(adRequestProvider, signalsConfigProvider, queryProvider));
    // Uses ofNullable rather than of, unlike the context, and is assigned just before the response
    // handler factory that consumes it.
    this.adUnitIdProvider = InstanceHolder.ofNullable(adUnitId);
    this.adResponseHandlerProvider = ScopedProvider.of(new AdResponseHandlerFactory(adUnitIdProvider, adRequestProvider, contextProvider, signalsConfigProvider, queryProvider));
  }

  @Override
  public final AdFormat getAdFormatProvider() {
    return adFormatProvider.get();
  }

  @Override
  public final AdResponseHandler getAdResponseHandler() {
    return adResponseHandlerProvider.get();
  }
}
