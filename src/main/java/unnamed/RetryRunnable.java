/*
 * Runs one attempt against a dg3 owner and, when the owner's check allows, schedules the following
 * attempt.
 */
package unnamed;

public final class RetryRunnable implements Runnable {

    public final int attempt;

    public final dg3 owner;

    public final boolean force;

    public RetryRunnable(dg3 owner, int attempt, boolean force) {
        this.owner = owner;
        this.attempt = attempt;
        this.force = force;
    }

    @Override
    public void run() {
        bs1 status = this.owner.l(this.attempt, this.force);
        dg3.c(this.owner, status);
        if (dg3.m(this.attempt, status)) {
            this.owner.f(this.attempt + 1, this.force);
        }
    }
}
