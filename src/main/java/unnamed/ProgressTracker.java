/*
 * Declares an int progress getter and a reset call, nothing more.
 */
package unnamed;

public interface ProgressTracker {

    int getProgress();

    void reset();
}
