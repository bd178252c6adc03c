package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import in.ludo.supreme.PlayingScreen;

/**
 * Ends the flight of one boot coin into the pot: the coin is hidden, and when the last coin
 * lands the pot shows the collected amount.
 */
public class CoinAnimationListener implements Animation.AnimationListener {

    private final PlayingScreen screen;
    private final ImageView[] coins;
    private final int index;
    private final int count;

    public CoinAnimationListener(PlayingScreen screen, ImageView[] coins, int index, int count) {
        this.screen = screen;
        this.coins = coins;
        this.index = index;
        this.count = count;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        coins[index].setVisibility(View.INVISIBLE);
        if (index == count - 1) {
            screen.messageText4.setText(AppUtils.formatRupees(screen.balance, AppUtils.hasLockedRealMoney(screen)));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
