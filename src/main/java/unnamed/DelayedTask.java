package unnamed;

import in.ludo.supreme.PlayingScreen;

/**
 * Runs ten seconds after the game connection was reported lost: if it is still lost, the
 * connecting dialog is closed so the screen is not held behind it.
 */
public class DelayedTask implements Runnable {

    private final PlayingScreen screen;

    public DelayedTask(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen.isConnectionLost && screen.connectingDialog != null && screen.connectingDialog.isShowing()) {
            screen.connectingDialog.dismiss();
        }
    }
}
