/*
 * Holds integer identifiers for the app's raw resources, one public static final int per resource,
 * which the Android resource system maps back to the bundled file at runtime, for example when the
 * value is passed to a Resources lookup. The values run consecutively from 0x7f110000 upward with
 * the names in alphabetical order, so adding an entry in the middle shifts every later value by
 * one. Because each field is a compile-time constant, Java copies the value into any class that
 * reads it, so those classes must be recompiled whenever these numbers change.
 */
package in.ludo.supreme;

/**
 * Declared final and holding only static constants, so it carries no instance state and nothing
 * needs to be constructed to read its values.
 */
public final class R$raw {
    /**
     * The anim_ entries come first only because of the alphabetical ordering; their prefix sorts
     * before the language and sound names that follow.
     */
    public static final int anim_click_bright    = 0x7f110000;
    public static final int anim_finger_new      = 0x7f110001;
    public static final int anim_glow_orange     = 0x7f110002;
    public static final int anim_handgestureanimation = 0x7f110003;
    public static final int anim_hover_bright    = 0x7f110004;
    public static final int anim_language_screen_loading = 0x7f110005;
    public static final int anim_swipe_left      = 0x7f110006;
    public static final int anim_swipe_right     = 0x7f110007;
    public static final int anim_waveform_blue   = 0x7f110008;
    public static final int anim_waveform_dark_blue = 0x7f110009;
    public static final int anim_waveform_red    = 0x7f11000a;
    /**
     * Voice clips are paired by language with a _female and a _male entry, but odiya has only a
     * female entry, so code that picks a clip by gender cannot count on a male constant for every
     * language.
     */
    public static final int bengali_female       = 0x7f11000b;
    public static final int bengali_male         = 0x7f11000c;
    public static final int boot_value_collect   = 0x7f11000d;
    public static final int button_click         = 0x7f11000e;
    public static final int config               = 0x7f11000f;
    public static final int daily_bonus_collect  = 0x7f110010;
    public static final int english_female       = 0x7f110011;
    public static final int english_male         = 0x7f110012;
    public static final int game_music           = 0x7f110013;
    public static final int gujarati_female      = 0x7f110014;
    public static final int gujarati_male        = 0x7f110015;
    public static final int hindi_female         = 0x7f110016;
    public static final int hindi_male           = 0x7f110017;
    public static final int kannada_female       = 0x7f110018;
    public static final int kannada_male         = 0x7f110019;
    public static final int losingsound          = 0x7f11001a;
    public static final int malayalam_female     = 0x7f11001b;
    public static final int malayalam_male       = 0x7f11001c;
    public static final int marathi_female       = 0x7f11001d;
    public static final int marathi_male         = 0x7f11001e;
    /**
     * The misaria_error groups take a language code suffix after _f_ or _m_; the female set covers
     * eleven codes, while the male set covers only en, hi, kn and te.
     */
    public static final int misaria_error_nosi_f_bn = 0x7f11001f;
    public static final int misaria_error_nosi_f_en = 0x7f110020;
    public static final int misaria_error_nosi_f_gu = 0x7f110021;
    public static final int misaria_error_nosi_f_hi = 0x7f110022;
    public static final int misaria_error_nosi_f_kn = 0x7f110023;
    public static final int misaria_error_nosi_f_ml = 0x7f110024;
    public static final int misaria_error_nosi_f_mr = 0x7f110025;
    public static final int misaria_error_nosi_f_or = 0x7f110026;
    public static final int misaria_error_nosi_f_pa = 0x7f110027;
    public static final int misaria_error_nosi_f_ta = 0x7f110028;
    public static final int misaria_error_nosi_f_te = 0x7f110029;
    public static final int misaria_error_nosi_m_en = 0x7f11002a;
    public static final int misaria_error_nosi_m_hi = 0x7f11002b;
    public static final int misaria_error_nosi_m_kn = 0x7f11002c;
    public static final int misaria_error_nosi_m_te = 0x7f11002d;
    /**
     * Uses the same suffix lists as the group above, so both groups can be chosen with one code;
     * its values continue straight on, from 0x7f11002d to 0x7f11002e.
     */
    public static final int misaria_error_selectlanguageagain_f_bn = 0x7f11002e;
    public static final int misaria_error_selectlanguageagain_f_en = 0x7f11002f;
    public static final int misaria_error_selectlanguageagain_f_gu = 0x7f110030;
    public static final int misaria_error_selectlanguageagain_f_hi = 0x7f110031;
    public static final int misaria_error_selectlanguageagain_f_kn = 0x7f110032;
    public static final int misaria_error_selectlanguageagain_f_ml = 0x7f110033;
    public static final int misaria_error_selectlanguageagain_f_mr = 0x7f110034;
    public static final int misaria_error_selectlanguageagain_f_or = 0x7f110035;
    public static final int misaria_error_selectlanguageagain_f_pa = 0x7f110036;
    public static final int misaria_error_selectlanguageagain_f_ta = 0x7f110037;
    public static final int misaria_error_selectlanguageagain_f_te = 0x7f110038;
    public static final int misaria_error_selectlanguageagain_m_en = 0x7f110039;
    public static final int misaria_error_selectlanguageagain_m_hi = 0x7f11003a;
    public static final int misaria_error_selectlanguageagain_m_kn = 0x7f11003b;
    public static final int misaria_error_selectlanguageagain_m_te = 0x7f11003c;
    public static final int notification         = 0x7f11003d;
    public static final int odiya_female         = 0x7f11003e;
    public static final int punjabi_female       = 0x7f11003f;
    public static final int punjabi_male         = 0x7f110040;
    public static final int reach_home           = 0x7f110041;
    public static final int roll_dice            = 0x7f110042;
    public static final int safe_place           = 0x7f110043;
    public static final int skip                 = 0x7f110044;
    public static final int splash_video         = 0x7f110045;
    public static final int splash_video_locked  = 0x7f110046;
    public static final int start                = 0x7f110047;
    public static final int tamil_female         = 0x7f110048;
    public static final int tamil_male           = 0x7f110049;
    public static final int telugu_female        = 0x7f11004a;
    public static final int telugu_male          = 0x7f11004b;
    public static final int time_up              = 0x7f11004c;
    public static final int timeout              = 0x7f11004d;
    public static final int token_kill           = 0x7f11004e;
    public static final int token_move           = 0x7f11004f;
    public static final int turn_timer           = 0x7f110050;
    public static final int userturn             = 0x7f110051;
    /**
     * Last entry: 0x7f110052 is an offset of 0x52, which is 82, from the first value 0x7f110000,
     * so there are 83 raw identifiers in all.
     */
    public static final int winningsound         = 0x7f110052;
}
