package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misaria.sdk.MisariaAssistant;
import com.misaria.sdk.MisariaAssistantException;

import in.ludo.supreme.R;

import java.util.List;
import java.util.Locale;

/**
 * The lobby list: tournament cards and config banners (items holds both), and a loading row at
 * the end while hasMore is set (binding it asks the listener for more). A card counts down to
 * its start; when a countdown ends the listener rebuilds the list. The highlighted card (the
 * onboarding target) is drawn raised; the others are dimmed while a card is highlighted.
 */
public class TournamentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TOURNAMENT = 0;
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_LOADING = 2;

    public interface Listener {
        /** A start time has passed, so the list should be sorted and rebuilt. */
        void onListUpdated();

        /** The end of the list was reached while hasMore is set. */
        void onLoadMore();

        void onPrizeInfoClick(Tournament tournament);

        void onTournamentClick(Tournament tournament);
    }

    public final Context context;
    public final Listener listener;
    public List<Object> items;
    public boolean hasMore;
    public int highlightedPosition = -1;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView winnerTypeText;
        public final TextView entryFeeText;
        public final TextView prizePotText;
        public final TextView gameTimerText;
        public final TextView startTimeText;
        public final TextView registrationsText;
        public final TextView footerText;
        public final TextView prizeInfoButton;
        public final Button joinButton;
        public CountDownTimer timer;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tournament_name_txt);
            winnerTypeText = itemView.findViewById(R.id.winner_type_txt);
            entryFeeText = itemView.findViewById(R.id.entry_fee_txt);
            prizePotText = itemView.findViewById(R.id.prize_pot_txt);
            gameTimerText = itemView.findViewById(R.id.game_timer_txt);
            startTimeText = itemView.findViewById(R.id.start_time_txt);
            registrationsText = itemView.findViewById(R.id.registrations_txt);
            footerText = itemView.findViewById(R.id.footer_message_txt);
            prizeInfoButton = itemView.findViewById(R.id.prize_info_btn);
            joinButton = itemView.findViewById(R.id.joinNow);
        }

        /**
         * Plays an assistant interaction on a view of this card (targetViewId); its results go to
         * the callback.
         */
        public void playInteraction(String id, int targetViewId, LobbyInteractionCallback callback) {
            ViewInteractionRequest.Builder builder = ViewInteractionRequest.Builder.newInstance();
            builder.setInteractionName(id);
            builder.setParentView(itemView);
            builder.setViewId(targetViewId);
            builder.setAnimationType(MisariaAssistant.AnimationType.ANIM_CLICK_BRIGHT);
            MisariaAssistant.setCallback(callback);
            try {
                MisariaAssistant.showInteraction(new ViewInteractionRequest(builder));
            } catch (MisariaAssistantException e) {
                LogUtils.logException(e);
                callback.onInteractionFailed(null, e);
            }
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.tournament_banner_image);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public TournamentAdapter(Context context, List<Object> items, Listener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setHighlightedPosition(int position) {
        this.highlightedPosition = position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return TYPE_LOADING;
        }
        return items.get(position) instanceof TournamentBanner ? TYPE_BANNER : TYPE_TOURNAMENT;
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasMore ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_BANNER) {
            return new BannerViewHolder(inflater.inflate(R.layout.item_tournament_banner, parent, false));
        }
        if (viewType == TYPE_LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.item_loading, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_tournament, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            listener.onLoadMore();
        } else if (holder instanceof BannerViewHolder) {
            bindBanner((BannerViewHolder) holder, (TournamentBanner) items.get(position));
        } else {
            bindTournament((ViewHolder) holder, (Tournament) items.get(position), position);
        }
    }

    public final void bindBanner(BannerViewHolder holder, final TournamentBanner banner) {
        ImageLoader.getInstance().loadImage(context, AppUtils.resolveUrl(banner.imageUrl), holder.image);
        holder.itemView.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            if (banner.action != null) {
                new ActionHandler(context, banner.action).handleAction();
            }
        });
    }

    public final void bindTournament(final ViewHolder holder, final Tournament tournament, int position) {
        holder.nameText.setText(tournament.getName());
        holder.winnerTypeText.setText(winnerText(tournament));
        Integer fee = tournament.getEntryFee();
        holder.entryFeeText.setText(fee == null || fee == 0 ? context.getString(R.string.entry_fee_free)
                : context.getString(R.string.entry_fee_amount, String.valueOf(fee)));
        String playerKey = String.valueOf(tournament.getMaxNumberOfPlayers());
        if (tournament.getPrizePot() != null && tournament.getPrizePot().get(playerKey) != null) {
            holder.prizePotText.setVisibility(View.VISIBLE);
            holder.prizePotText.setText(context.getString(R.string.prize_pot_amount,
                    AppUtils.formatAmount(tournament.getPrizePot().get(playerKey), true)));
        } else {
            holder.prizePotText.setVisibility(View.GONE);
        }
        Integer seconds = tournament.getTimeLimitInSecs();
        holder.gameTimerText.setVisibility(seconds != null && seconds > 0 ? View.VISIBLE : View.GONE);
        if (seconds != null && seconds > 0) {
            holder.gameTimerText.setText(context.getString(R.string.game_time_minutes, String.valueOf(seconds / 60)));
        }
        holder.registrationsText.setText(context.getString(R.string.players_registered, String.valueOf(tournament.getNumRegistrations())));
        if (!TextUtils.isEmpty(tournament.getCardFooterMessage())) {
            holder.footerText.setVisibility(View.VISIBLE);
            holder.footerText.setText(tournament.getCardFooterMessage());
        } else {
            holder.footerText.setVisibility(View.GONE);
        }
        boolean registered = tournament.getRegistrationStatus() != null && !tournament.getRegistrationStatus().isEmpty();
        holder.joinButton.setText(registered ? R.string.joined_tournament : R.string.join_now);
        startCountdown(holder, tournament);

        if (highlightedPosition >= 0) {
            boolean highlighted = position == highlightedPosition;
            holder.itemView.setAlpha(highlighted ? 1f : 0.4f);
            holder.itemView.setElevation(highlighted ? DisplayUtils.dpToPx(8f, context) : 0f);
        } else {
            holder.itemView.setAlpha(1f);
            holder.itemView.setElevation(0f);
        }

        holder.prizeInfoButton.setOnClickListener(v -> listener.onPrizeInfoClick(tournament));
        holder.joinButton.setOnClickListener(v -> listener.onTournamentClick(tournament));
        holder.itemView.setOnClickListener(v -> listener.onTournamentClick(tournament));
    }

    public final String winnerText(Tournament tournament) {
        if (!TextUtils.isEmpty(tournament.getWinnerType())) {
            return tournament.getWinnerType();
        }
        String playerKey = String.valueOf(tournament.getMaxNumberOfPlayers());
        if (tournament.getMaxNumberOfWinners() != null && tournament.getMaxNumberOfWinners().get(playerKey) != null) {
            return context.getString(R.string.winner_count, String.valueOf(tournament.getMaxNumberOfWinners().get(playerKey)));
        }
        return "";
    }

    /**
     * Shows the time left to the start; when it runs out the listener rebuilds the list.
     */
    public final void startCountdown(final ViewHolder holder, Tournament tournament) {
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
        long remaining = tournament.getStartTime() == null ? 0 : tournament.getStartTime() - TimeUtils.getServerTime();
        if (remaining <= 0) {
            holder.startTimeText.setVisibility(View.GONE);
            return;
        }
        holder.startTimeText.setVisibility(View.VISIBLE);
        holder.startTimeText.setText(context.getString(R.string.starts_in, formatRemaining(remaining)));
        holder.timer = new CountDownTimer(remaining, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (context instanceof Activity
                        && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                    cancel();
                    return;
                }
                holder.startTimeText.setText(context.getString(R.string.starts_in, formatRemaining(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                holder.startTimeText.setVisibility(View.GONE);
                // A lobby that has closed (its rows not yet recycled) rebuilds nothing.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                listener.onListUpdated();
            }
        }.start();
    }

    public static String formatRemaining(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolder && ((ViewHolder) holder).timer != null) {
            ((ViewHolder) holder).timer.cancel();
            ((ViewHolder) holder).timer = null;
        }
        super.onViewRecycled(holder);
    }
}
