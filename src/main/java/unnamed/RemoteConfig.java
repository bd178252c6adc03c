/*
 * Holds configuration as public mutable fields whose defaults are assigned in the constructor, and
 * any field can be overwritten directly afterwards. Fields the constructor skips keep Java
 * defaults: null for objects, false and zero for primitives. Each list, array and nested config
 * object is created per instance, so changing one instance's collections never affects another.
 */
package unnamed;

import java.util.ArrayList;

public class RemoteConfig {

    public String faqs;
    public String howToPlayVideoUrl;
    public String privacy;
    public String tnc;
    public String fairplay;
    public String testimonials;
    /**
     * noTableFoundMsg, helpDeskRedirection, withdrawlOptions, tournamentBanners,
     * locationCheckMessage and upiRegex are never assigned below, so they stay null unless set
     * elsewhere; readers must check them, unlike the lists that start empty.
     */
    public String noTableFoundMsg;
    public ActionData helpDeskRedirection;
    public boolean disableLogging;
    public String paymentPromoImage;
    public String externalTimeStampUrl;
    public String withdrawalRules;
    public ArrayList<String> withdrawlOptions;
    public ArrayList<TournamentBanner> tournamentBanners;
    public String mobikwikGatewayText;
    public String cashFreeGatewayText;
    public String supportEmail;
    public String cashfreeAppId;
    public String mobikwikMerchantId;
    public String paytmMerchantId;
    public ArrayList<Integer> lockedRealMoneyVersions;
    public ArrayList<Integer> lockedGoldPopupVersions;
    public String referAndEarnTitle;
    public boolean showReferAndEarn;
    public String rngCertificateUrl;
    public int tokenTapSensitivity;
    public String locationCheckMessage;
    public int disconnectionCounterThreshold;
    public long disconnectionWindowThreshold;
    public long bannerScrollInterval;
    public ArrayList<String> bannedStates;
    public String[] socketTransports;
    public int hbFailureCounter;
    public String ludoSupremeGoldLink;
    public String ludoSupremeGoldDownloadLink;
    public boolean shareGoldApk;
    public String referralWhatsappCreative;
    public boolean enableKyc;
    public boolean enableKycForBank;
    public String completeKycText;
    public String completeKycBeforeBankAccountText;
    public String completeKycWithdrawalLimitText;
    public String submitKycDocumentsListText;
    public int kycEligibilityMinActualCoins;
    public int withdrawalLimitWithoutKyc;
    public ArrayList<String> kycDocumentsAllowed;
    public boolean juspayEnabled;
    public int socketWellnessThreshold;
    public int sessionInterval;
    public int withdrawalCountForKyc;
    public int socketThresholdLatency;
    public int connectivitySamplingWindow;
    public int connectivitySamplingSize;
    /**
     * Never set by the constructor, so it starts false, like disableLogging and
     * goldFeaturesEnabled.
     */
    public boolean updateGAId;
    public boolean postNetworkStatusToAdjust;
    public boolean postLatencyToFirebase;
    public String howToPlayVideoId;
    public String mandatoryOnboardingVideoId;
    public boolean isMisariaEnabled;
    public boolean isMisariaVideoEnabled;
    public SignupConfig signupConfig;
    public CoachMarks coachMarks;
    public boolean showRngCertificate;
    public boolean enableMusic;
    public String lastMoveMessage;
    public String upiRegex;
    public boolean isDailyChallengeEnabled;
    public int adjustGAIdTimeout;
    public boolean checkForADB;
    public boolean isNewRelicEnabled;
    public int newRelicEventPoolSize;
    /**
     * This is the only field with a getter; the constructor leaves it false, so
     * isGoldFeaturesEnabled() returns false until the public field is set.
     */
    public boolean goldFeaturesEnabled;

    public RemoteConfig() {
        // Explicit call to Object's constructor; removing it changes nothing.
        super();
        this.faqs = "https://game.example/faqs.html";
        this.howToPlayVideoUrl = "http://www.youtube.com/watch?v=nC8qs3IXEZY";
        this.privacy = "https://game.example/privacy.html";
        this.tnc = "https://game.example/tnc.html";
        // Several text and id fields default to empty strings rather than null, so they can be
        // dereferenced without a null check until overwritten.
        this.fairplay = "";
        this.testimonials = "";
        this.paymentPromoImage = "";
        this.externalTimeStampUrl = "https://functions.example/timestamp";
        this.withdrawalRules = "";
        this.mobikwikGatewayText = "Mobikwik Wallet";
        this.cashFreeGatewayText = "PayTM / UPI / Credit Card / Debit Card / NetBanking / Wallets";
        this.supportEmail = "support@game.example";
        this.cashfreeAppId = "";
        this.mobikwikMerchantId = "";
        this.paytmMerchantId = "";
        // Empty lists rather than null, so iteration works before any values are added.
        this.lockedRealMoneyVersions = new ArrayList<>();
        this.lockedGoldPopupVersions = new ArrayList<>();
        this.referAndEarnTitle = "Refer and Play";
        // Optional features such as showReferAndEarn, shareGoldApk, enableMusic and the misaria
        // flags default off. The KYC checks, juspayEnabled, showRngCertificate and
        // postLatencyToFirebase default on.
        this.showReferAndEarn = false;
        this.rngCertificateUrl = "https://game.example/certification.html";
        this.tokenTapSensitivity = 25;
        this.disconnectionCounterThreshold = 2;
        this.disconnectionWindowThreshold = 20000;
        this.bannerScrollInterval = 5000;
        this.bannedStates = new ArrayList<>();
        // Defaults to a one-element array; being an array, its length cannot change, only its
        // entries or the whole reference.
        this.socketTransports = new String[]{"websocket"};
        this.hbFailureCounter = 2;
        this.ludoSupremeGoldLink = "https://www.game.example/";
        this.ludoSupremeGoldDownloadLink = "https://storage.googleapis.com/example-cdn/apk/Game-Gold.apk";
        this.shareGoldApk = false;
        this.referralWhatsappCreative = "https://game.example/assets/img/about/abt-left-img.png";
        this.enableKyc = true;
        this.enableKycForBank = true;
        this.completeKycText = "";
        this.completeKycBeforeBankAccountText = "";
        this.completeKycWithdrawalLimitText = "";
        this.submitKycDocumentsListText = "";
        this.kycEligibilityMinActualCoins = 10;
        // withdrawalLimitWithoutKyc and kycEligibilityMinActualCoins are plain ints with no range
        // checks, so any assigned value, including a negative one, is kept as is.
        this.withdrawalLimitWithoutKyc = 500;
        this.kycDocumentsAllowed = new ArrayList<>();
        this.juspayEnabled = true;
        this.socketWellnessThreshold = 10;
        this.sessionInterval = 2;
        this.withdrawalCountForKyc = 2;
        this.socketThresholdLatency = 400;
        // 60 * 1000 evaluates to 60000 as an int.
        this.connectivitySamplingWindow = 60 * 1000;
        this.connectivitySamplingSize = 2;
        this.postLatencyToFirebase = true;
        this.postNetworkStatusToAdjust = false;
        this.howToPlayVideoId = "0Dp-q2ZfZKg";
        // Both video id fields start with the same value.
        this.mandatoryOnboardingVideoId = "0Dp-q2ZfZKg";
        this.isMisariaEnabled = false;
        this.isMisariaVideoEnabled = false;
        this.showRngCertificate = true;
        this.enableMusic = false;
        // Holds one %s placeholder, so String.format(lastMoveMessage, "two sixes") would yield
        // "You need two sixes to finish this game".
        this.lastMoveMessage = "You need %s to finish this game";
        // The nested configs are built here, so signupConfig and coachMarks are non-null by
        // default.
        this.signupConfig = new SignupConfig();
        this.coachMarks = new CoachMarks();
        this.isDailyChallengeEnabled = false;
        this.adjustGAIdTimeout = 15;
        this.checkForADB = false;
        this.isNewRelicEnabled = false;
        this.newRelicEventPoolSize = 1000;
    }

    public boolean isGoldFeaturesEnabled() {
        return goldFeaturesEnabled;
    }
}
