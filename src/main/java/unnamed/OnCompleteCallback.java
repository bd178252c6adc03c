package unnamed;

/** Told when an animation box finished. */
public interface OnCompleteCallback {
    void onComplete();
}
