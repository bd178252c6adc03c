/*
 * Carries out an action described by an ActionData. It first checks connectivity, then dispatches
 * on the action's type string to open an in-app screen, an external link or an in-app web view;
 * deep links do nothing. In-app screens are picked by the action's value string and receive the
 * action's params as string extras. Any exception from parsing or launching is caught and logged
 * in handleAction. When offline, a single dismissable dialog is shown instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import in.ludo.supreme.ActivityNudgeEvent;
import in.ludo.supreme.ActivityReferral;
import in.ludo.supreme.ActivityTournamentLobby;
import in.ludo.supreme.Activity_Dashboard_Setting;
import in.ludo.supreme.Activity_Feedback;
import in.ludo.supreme.Activity_HowToPlayVideo;
import in.ludo.supreme.Activity_Notifications;
import in.ludo.supreme.Activity_splash;
import in.ludo.supreme.ContestActivity;
import in.ludo.supreme.DailyChallengeActivity;
import in.ludo.supreme.KYCActivity;
import in.ludo.supreme.PlayWithFriends;
import in.ludo.supreme.ProfileActivity;
import in.ludo.supreme.R;
import in.ludo.supreme.TelegramReferralActivity;
import in.ludo.supreme.WalletActivity;
import in.ludo.supreme.WebviewActivity;
import in.ludo.supreme.WhatsAppContestActivity;
import in.ludo.supreme.helpdesk.TicketsListActivity;
import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.Map;

public class ActionHandler {
    /**
     * Used both to build and to start intents, and cast to Activity only to finish it on restart.
     */
    public Context context;
    /**
     * Supplies the type string, the value (a screen key or a URL) and optional params.
     */
    public ActionData action;
    /**
     * The error dialog currently shown, kept so that a newer one can replace it.
     */
    public GameEventHandler dialog;

    public enum ActionType {
        IN_APP,
        DEEP_LINK,
        EXTERNAL_LINK,
        WEBVIEW_LINK
    }

    public enum InAppScreen {
        REFER,
        SETTINGS,
        FEEDBACK,
        PLAY_ONLINE,
        NOTIFICATION,
        PROFILE,
        PWF,
        HELPDESK,
        WALLET,
        CONTEST,
        NUDGE,
        HOW_TO_PLAY,
        TELEGRAM_REFERRAL,
        WHATSAPP_SHARE,
        KYC,
        DAILY_CHALLENGE,
        APP_RESTART
    }

    public ActionHandler(Context context, ActionData action) {
        this.context = context;
        this.action = action;
    }

    // Trigger action according to type
    public void handleAction() {
        try {
            // Connectivity is checked first, so when offline only the dialog appears and the
            // action is never parsed.
            if (!PreferenceManagerApp.isNetworkConnected()) {
                showDialog(context.getResources().getString(R.string.oops), context.getResources().getString(R.string.network_error_dialog_message));
                return;
            }
            // valueOf throws when the type string is null or matches no constant exactly (the
            // match is case-sensitive). The exception lands in the catch below.
            ActionType actionType = ActionType.valueOf(action.getType());
            switch (actionType) {
                case IN_APP:
                    openInAppScreen();
                    break;
                case DEEP_LINK:
                    openDeepLink();
                    break;
                case EXTERNAL_LINK:
                    openExternalLink();
                    break;
                case WEBVIEW_LINK:
                    openWebview();
                    break;
            }
        } catch (Exception e) {
            // Swallows every failure, including unknown screen keys and links no app can open, so
            // callers never see an exception.
            LogUtils.logException(e);
        }
    }

    // Open in app screen according to key using params passed
    public final void openInAppScreen() throws Exception {
        Intent screenIntent = null;
        // An unknown value throws IllegalArgumentException here, and handleAction logs it.
        InAppScreen inAppScreen = InAppScreen.valueOf(action.getValue());
        // Restart is handled before the dashboard check, so it works even when no dashboard
        // handler exists.
        if (inAppScreen == InAppScreen.APP_RESTART) {
            screenIntent = new Intent(context, Activity_splash.class);
            // CLEAR_TOP with NEW_TASK starts the splash screen as a fresh task root, even from a
            // non-Activity context.
            screenIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(screenIntent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            // Ends the process right after the launch request; the return that follows is not
            // reached.
            System.exit(0);
            return;
        }

        // Redirect only while the dashboard handler is set
        if (DashboardActivity.mainHandler == null)
            return;

        switch (inAppScreen) {
            case KYC:
                screenIntent = new Intent(context, KYCActivity.class);
                break;
            case REFER:
                screenIntent = new Intent(context, ActivityReferral.class);
                break;
            case TELEGRAM_REFERRAL:
                screenIntent = new Intent(context, TelegramReferralActivity.class);
                break;
            case WHATSAPP_SHARE:
                screenIntent = new Intent(context, WhatsAppContestActivity.class);
                break;
            case NUDGE:
                screenIntent = new Intent(context, ActivityNudgeEvent.class);
                break;
            case SETTINGS:
                screenIntent = new Intent(context, Activity_Dashboard_Setting.class);
                break;
            case FEEDBACK:
                screenIntent = new Intent(context, Activity_Feedback.class);
                break;
            case WALLET:
                screenIntent = new Intent(context, WalletActivity.class);
                break;
            case CONTEST:
                screenIntent = new Intent(context, ContestActivity.class);
                break;
            case HOW_TO_PLAY:
                screenIntent = new Intent(context, Activity_HowToPlayVideo.class);
                break;
            case PWF:
                screenIntent = new Intent(context, PlayWithFriends.class);
                break;
            case HELPDESK:
                screenIntent = new Intent(context, TicketsListActivity.class);
                break;
            case PROFILE:
                screenIntent = new Intent(context, ProfileActivity.class);
                break;
            case PLAY_ONLINE:
                screenIntent = new Intent(context, ActivityTournamentLobby.class);
                break;
            case NOTIFICATION:
                screenIntent = new Intent(context, Activity_Notifications.class);
                break;
            case DAILY_CHALLENGE:
                screenIntent = new Intent(context, DailyChallengeActivity.class);
                break;
            default:
                return;
        }

        // REORDER_TO_FRONT brings an existing instance of the screen forward instead of stacking a
        // duplicate.
        screenIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Null or empty params add no extras. For example, params {"tab": "2"} become a String
        // extra tab = "2".
        if(action.getParams() != null && action.getParams().size() > 0) {
            for (Map.Entry<String, String> e : action.getParams().entrySet()) {
                screenIntent.putExtra(e.getKey(), e.getValue());
            }
        }
        context.startActivity(screenIntent);
    }
    
    // Deep links are not handled
    public final void openDeepLink() throws Exception {
    }

    public final void openExternalLink() throws Exception {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getValue()));
        // NEW_TASK is needed because the context may not be an Activity. If no app can open the
        // URI, startActivity throws and handleAction logs it.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(browserIntent);
    }

    // Open the action value as a URL in the in-app web view
    public final void openWebview() throws Exception {
        Intent screenIntent = new Intent(context, WebviewActivity.class);
        // The URL is passed under the extra key webviewUrl.
        screenIntent.putExtra("webviewUrl", action.getValue());
        context.startActivity(screenIntent);
    }

    public void showDialog(String title, String message) {
        // Dismissing any dialog already shown keeps at most one on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new GameEventHandler(context, new DialogListener() {
            @Override
            public void onCancel() {

            }

            // Confirm records a click and closes the dialog; cancel does nothing.
            @Override
            public void onConfirm() {
                AnalyticsTracker.trackClick();
                dialog.dismiss();
            }
        });
        dialog.show();

        // Content is set after show(), with the message passed before the title, then the "ok"
        // label and null.
        dialog.setContent(message, title, "ok", null);
    }
}
