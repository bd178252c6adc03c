/*
 * Runnable that, when run, passes its stored owner and value to FlagStore.applyValue with the flag
 * argument true.
 */
package unnamed;

public final class BooleanSetter implements Runnable {
    public final FlagStore owner;
    public final Boolean value;

    public BooleanSetter(FlagStore owner, Boolean value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        FlagStore.applyValue(this.owner, this.value, true);
    }
}
