package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Map;

import in.ludo.supreme.R;

/**
 * Information on the running table: its id, the game type, the number of players and how the
 * prize is shared by rank for that number of players.
 */
public class GameInfoDialog {

    private final Context context;
    private final Map<String, Map<String, Float>> payoutDistribution;
    private final String tableId;
    private final int players;
    private final String gameType;

    public GameInfoDialog(Context context, Map<String, Map<String, Float>> payoutDistribution, String tableId, int players, String gameType) {
        this.context = context;
        this.payoutDistribution = payoutDistribution;
        this.tableId = tableId;
        this.players = players;
        this.gameType = gameType;
    }

    public void showDialog() {
        StringBuilder text = new StringBuilder();
        text.append(context.getString(R.string.h7_game_info_table, tableId)).append('\n');
        if (gameType != null && !gameType.isEmpty()) {
            text.append(context.getString(R.string.h7_game_info_type, gameType)).append('\n');
        }
        text.append(context.getString(R.string.h7_game_info_players, players));
        Map<String, Float> payout = payoutDistribution.get(String.valueOf(players));
        if (payout != null) {
            for (Map.Entry<String, Float> entry : payout.entrySet()) {
                text.append('\n').append(context.getString(R.string.h7_game_info_rank, entry.getKey(), AppUtils.formatRupees(entry.getValue(), AppUtils.hasLockedRealMoney(context))));
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.h7_game_info_title)
                .setMessage(text.toString())
                .setPositiveButton(R.string.h7_close, null)
                .show();
    }
}
