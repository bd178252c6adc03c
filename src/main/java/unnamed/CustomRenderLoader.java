/*
 * Loads an ad by custom rendering: a() wires a completion source into a z92 through a t92
 * callback, then builds a q70 request from that z92 and adRequestInfo.r. It runs renderer.T3 on
 * requestAdapter under the CUSTOM_RENDER_SYN stage and ties the CUSTOM_RENDER_ACK stage to the
 * completion source.
 */
package unnamed;

public final class CustomRenderLoader<AdT> implements p42<AdT> {
    public final x70 renderer;
    public final vz2 requestAdapter;
    public final jt2 dispatcher;
    public final s92<AdT> optimalEventParser;

    public CustomRenderLoader(
            jt2 dispatcher,
            vz2 executor,
            x70 renderer,
            s92<AdT> optimalEventParser) {
        this.dispatcher = dispatcher;
        this.requestAdapter = executor;
        this.renderer = renderer;
        this.optimalEventParser = optimalEventParser;
    }

    public static s92 getOptimalEventParser(CustomRenderLoader loader) {
        return loader.optimalEventParser;
    }

    @Override
    public final sz2<AdT> a(lp2 adRequestParams, zo2 adRequestInfo) {
        tx0<AdT> taskCompletionSource = new tx0<>();
        z92 adRenderer = new z92();
        adRenderer.a(new t92(this, taskCompletionSource, adRequestParams, adRequestInfo, adRenderer));
        q70 renderRequest = new q70(adRenderer, adRequestInfo.r.b, adRequestInfo.r.a);
        return dispatcher.g(kt2.CUSTOM_RENDER_SYN).a(() -> renderer.T3(renderRequest), requestAdapter).j(kt2.CUSTOM_RENDER_ACK).h(taskCompletionSource).f();
    }

    @Override
    public final boolean b(lp2 adRequestParams, zo2 adRequestInfo) {
        // Checks the same fields that a() dereferences, since a() reads adRequestInfo.r.b and r.a
        // without null checks of its own.
        return renderer != null && adRequestInfo.r != null && adRequestInfo.r.a != null;
    }
}
