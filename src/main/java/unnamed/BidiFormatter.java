/*
 * Wraps text in Unicode directional control characters so it displays correctly inside surrounding
 * text of the other direction. A BidiFormatter holds the context direction, a flag word and a
 * default heuristic. unicodeWrap asks a heuristic for the text's direction and embeds the text
 * between RLE or LRE and PDF when that direction differs from the context. It also adds LRM or RLM
 * marks chosen by scanning the text's first and last strong characters. DirectionEstimator does
 * that scanning by walking a cursor forward or backward while tracking embedding levels. The
 * Builder hands back one of two shared instances whenever the defaults are kept.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.Locale;

public final class BidiFormatter {
    /**
     * True when the surrounding text is right-to-left; every wrap decision compares the text's own
     * direction against this.
     */
    public final boolean isRtlContext;
    public final int flags;
    public final o8 textDirectionHeuristic;
    /**
     * Serves both as the default flag word and as the single bit tested by getStereoReset, so a
     * default formatter has leading marks enabled.
     */
    private static final int DEFAULT_FLAGS = 2;

    public static final o8 defaultHeuristic = p8.c;

    /**
     * Left-to-right and right-to-left marks: invisible strong characters placed around wrapped
     * text so it does not take its direction from neighbouring text.
     */
    public static final String lrmMark = Character.toString('\u200e');
    public static final String rlmMark = Character.toString('\u200f');

    /**
     * Shared instances for the all-default configurations, returned by Builder.build so that
     * default formatters are not allocated again.
     */
    public static final BidiFormatter ltrInstance =
            new BidiFormatter(false, DEFAULT_FLAGS, defaultHeuristic);

    public static final BidiFormatter rtlInstance =
            new BidiFormatter(true, DEFAULT_FLAGS, defaultHeuristic);

    /**
     * True only when q8.b returns 1 for the locale; the Builder uses this to derive its context
     * from the default locale.
     */
    public static boolean isRtlLocale(Locale locale) {
        return (q8.b(locale) == 1);
    }

    public BidiFormatter(boolean isRtlContext, int flags, o8 heuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = heuristic;
    }

    /**
     * Tests the DEFAULT_FLAGS bit. For example, flags 2 or 3 give true and flags 0 or 1 give
     * false. Only when this is true does unicodeWrap emit a leading mark.
     */
    public boolean getStereoReset() {
        return ((flags & DEFAULT_FLAGS) != 0);
    }

    /**
     * Returns Dir.LTR, Dir.RTL or Dir.UNKNOWN for the start of the text, scanning it as plain text
     * rather than HTML. A fresh estimator is needed per call because it keeps cursor state. Both
     * static helpers pass false, so they never reach the HTML branches.
     */
    public static int getEntryDirection(CharSequence str) {
        return new DirectionEstimator(str, false).scanEntryDirection();
    }

    public static int getExitDirection(CharSequence str) {
        return new DirectionEstimator(str, false).scanExitDirection();
    }

    /**
     * Starts from the default locale's direction, the default flags and the default heuristic;
     * callers can change the public fields before calling build.
     */
    public static final class Builder {
        public boolean isRtlContext;
        public int flags;
        public o8 heuristic;

        public Builder() {
            initialize(isRtlLocale(Locale.getDefault()));
        }

        public static BidiFormatter getDefaultInstanceFromContext(boolean isRtlContext) {
            return isRtlContext ? rtlInstance : ltrInstance;
        }

        public BidiFormatter build() {
            // When only the context differs from the defaults, one of the shared instances is
            // returned instead of a new object, so callers cannot count on getting a distinct
            // instance.
            if (flags == DEFAULT_FLAGS && heuristic == defaultHeuristic) {
                return getDefaultInstanceFromContext(isRtlContext);
            }
            return new BidiFormatter(isRtlContext, flags, heuristic);
        }

        public final void initialize(boolean isRtlContext) {
            this.isRtlContext = isRtlContext;
            heuristic = defaultHeuristic;
            flags = DEFAULT_FLAGS;
        }
    }

    public static BidiFormatter getDefaultInstance() {
        return new Builder().build();
    }

    /**
     * The result is, in order: an optional leading mark, then the text (embedded when its
     * direction differs from the context), then an optional trailing mark. Example: in an LTR
     * context with RTL text, isolate true, default flags, and the mark heuristic also judging the
     * text RTL, the output is LRM, RLE, text, PDF, LRM. Null input returns null.
     */
    public CharSequence unicodeWrap(CharSequence str, o8 heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        // The heuristic scans the whole text from index 0 to its length. Its answer is treated as
        // the text's direction and also decides whether p8.b_3 or p8.a_4 is handed to the mark
        // methods.
        boolean isRtl = heuristic.a(str, 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        // The leading mark needs both the stereo-reset flag and isolate, whereas the trailing mark
        // below needs isolate alone.
        if (getStereoReset() && isolate) {
            result.append(getLeadingMark(str, isRtl ? p8.b_3 : p8.a_4));
        }
        // Only text whose direction differs from the context is embedded; matching text is
        // appended unchanged, so there is no embedding for a PDF to close.
        if (isRtl != isRtlContext) {
            result.append(isRtl ? RLE : LRE);
            result.append(str);
            result.append(PDF);
        } else {
            result.append(str);
        }
        if (isolate) {
            result.append(getTrailingMark(str, isRtl ? p8.b_3 : p8.a_4));
        }

        return result;
    }

    /**
     * Returns LRM in an LTR context when the heuristic reports RTL or the text starts RTL. Returns
     * RLM in an RTL context when the heuristic reports LTR or the text starts LTR. Otherwise it
     * returns the empty string. The heuristic is re-run here, so its answer can differ from the
     * one unicodeWrap computed.
     */
    public final String getLeadingMark(CharSequence str, o8 heuristic) {
        final boolean isRtl = heuristic.a(str, 0, str.length());
        if (!isRtlContext
                && (isRtl
                || getEntryDirection(str) == Dir.RTL)) {
            return lrmMark;
        }
        if (isRtlContext
                && (!isRtl
                || getEntryDirection(str) == Dir.LTR)) {
            return rlmMark;
        }
        return "";
    }

    /**
     * Same rule as getLeadingMark, but it uses the direction at the end of the text, which governs
     * how whatever follows the wrapped text is laid out.
     */
    public final String getTrailingMark(CharSequence str, o8 heuristic) {
        final boolean isRtl = heuristic.a(str, 0, str.length());
        if (!isRtlContext
                && (isRtl
                || getExitDirection(str) == Dir.RTL)) {
            return lrmMark;
        }
        if (isRtlContext
                && (!isRtl
                || getExitDirection(str) == Dir.LTR)) {
            return rlmMark;
        }
        return "";
    }

    public CharSequence unicodeWrap(CharSequence str) {
        return unicodeWrap(str, textDirectionHeuristic, true /* isolate */);
    }

    /**
     * String convenience overload: null stays null; otherwise it delegates to the CharSequence
     * version and flattens the spannable result with toString.
     */
    public String unicodeWrap(String str, o8 heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        return unicodeWrap((CharSequence) str, heuristic, isolate).toString();
    }

    public String unicodeWrap(String str) {
        return unicodeWrap(str, textDirectionHeuristic, true /* isolate */);
    }

    /**
     * Left-to-right embedding, right-to-left embedding and pop directional formatting; LRE or RLE
     * opens an embedding and PDF closes it.
     */
    private static final char LRE = '\u202A';
    private static final char RLE = '\u202B';
    private static final char PDF = '\u202C';

    // Direction values returned by the direction estimator
    private static class Dir {
        /**
         * Negative for LTR, positive for RTL, and zero when no strong direction was found; these
         * are the values the scan methods return.
         */
        public static final int LTR = -1;
        public static final int RTL = 1;
        public static final int UNKNOWN = 0;
    }

    public static class DirectionEstimator {
        /**
         * The directionality of every char below 0x700 is computed once when the class loads, so
         * looking up those chars is an array read. Higher chars fall back to
         * Character.getDirectionality on every call.
         */
        public static final byte[] DIR_TYPE_CACHE = new byte[0x700];
        static {
            for (int i = 0; i < DIR_TYPE_CACHE.length; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }

        public final CharSequence text;
        public final boolean isHtml;
        public final int length;
        /**
         * Cursor into text shared by the forward and backward readers. Each scan sets it first;
         * forward reads use pos and advance, while backward reads use pos - 1 and retreat.
         */
        public int pos;
        /**
         * The last char read; the skip methods reset it to the tag or entity delimiter when they
         * give up on a match.
         */
        public char lastChar;

        public DirectionEstimator(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            this.length = text.length();
        }

        /**
         * Example: 'A' (0x41) comes from the cache, while a char at 0x700 or above is computed
         * directly.
         */
        public static byte getCachedDirectionality(char c) {
            return c < DIR_TYPE_CACHE.length ? DIR_TYPE_CACHE[c] :
                    Character.getDirectionality(c);
        }

        /**
         * Reads one directional unit at pos and advances past it. A high surrogate is combined
         * with the following char into one code point and consumed as two chars; that path
         * bypasses both the cache and any HTML handling.
         */
        public byte dirTypeForward() {
            lastChar = text.charAt(pos);
            if (Character.isHighSurrogate(lastChar)) {
                int codePoint = Character.codePointAt(text, pos);
                pos += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            pos++;
            byte dirType = getCachedDirectionality(lastChar);
            // In HTML mode a '<' or '&' starts a tag or an entity, which is skipped whole. It is
            // reported as whitespace, or as a neutral char if it is unterminated.
            if (isHtml) {
                if (lastChar == '<') {
                    return skipTagForward();
                } else if (lastChar == '&') {
                    return skipEntityForward();
                }
            }
            return dirType;
        }

        /**
         * Mirror of dirTypeForward that reads the char before pos. A low surrogate is paired with
         * the char before it, and in HTML mode a '>' or ';' closes a tag or entity that is then
         * skipped backward.
         */
        public byte dirTypeBackward() {
            lastChar = text.charAt(pos - 1);
            if (Character.isLowSurrogate(lastChar)) {
                int codePoint = Character.codePointBefore(text, pos);
                pos -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            pos--;
            byte dirType = getCachedDirectionality(lastChar);
            if (isHtml) {
                if (lastChar == '>') {
                    return skipTagBackward();
                } else if (lastChar == ';') {
                    return skipEntityBackward();
                }
            }
            return dirType;
        }

        /**
         * Finds the direction that governs the start of the text. A strong char at embedding level
         * 0 decides at once. Otherwise, the first content inside an embedding stops the forward
         * walk, and the direction of the embedding that holds it is returned. Examples: "abc"
         * returns LTR on 'a'. RLE followed by a space returns RTL. "123" has only number chars,
         * which fall to default at level 0, so the loop runs to the end and returns UNKNOWN.
         */
        public int scanEntryDirection() {
            pos = 0;
            int firstNonEmptyEmbeddingLevel = 0;
            int embeddingDirection = Dir.UNKNOWN;
            int embeddingLevel = 0;
            // The walk stops once firstNonEmptyEmbeddingLevel becomes non-zero, which happens only
            // for content inside an embedding; non-strong content at level 0 leaves it at zero.
            while (pos < length && firstNonEmptyEmbeddingLevel == 0) {
                switch (dirTypeForward()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return Dir.LTR;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return Dir.RTL;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        embeddingLevel++;
                        embeddingDirection = Dir.LTR;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        embeddingLevel++;
                        embeddingDirection = Dir.RTL;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel--;
                        embeddingDirection = Dir.UNKNOWN;
                        break;
                    default:
                        // Weak and neutral chars record the current level too, so at level 0 they
                        // change nothing and scanning goes on.
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                }
            }
            // Zero here means the text had neither a strong char at level 0 nor any content inside
            // an embedding.
            if (firstNonEmptyEmbeddingLevel == 0) return Dir.UNKNOWN;
            // embeddingDirection still holds the latest opener unless a PDF reset it; after a
            // reset, the opener has to be found by walking back.
            if (embeddingDirection != Dir.UNKNOWN)
                return embeddingDirection;

            // Walk back to find the embedding that opened the first non-empty level
            while (pos > 0) {
                switch (dirTypeBackward()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        // Walking backward, openers lower the level and PDFs raise it; the opener
                        // met when the level equals the recorded one is the embedding that held
                        // the content.
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel)
                            return Dir.LTR;
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel)
                            return Dir.RTL;
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel++;
                        break;
                }
            }
            return Dir.UNKNOWN;
        }

        /**
         * Finds the direction that governs the end of the text by walking backward from the end. A
         * PDF means entering an embedding, so the level rises, and an opener lowers it. A strong
         * char at level 0 decides at once. Otherwise the level of the last content is recorded,
         * and the opener found at that level gives the answer. Example: 'a', RLE, a Hebrew letter,
         * PDF. The PDF raises the level to 1, the Hebrew letter records level 1, and the RLE at
         * level 1 returns RTL.
         */
        public int scanExitDirection() {
            pos = length;
            int embeddingLevel = 0;
            int lastNonEmptyEmbeddingLevel = 0;
            while (pos > 0) {
                switch (dirTypeBackward()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return Dir.LTR;
                        }
                        // Only the first content met from the end, which is the last in the text,
                        // is recorded; this check keeps later finds from overwriting it.
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return Dir.RTL;
                        }
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return Dir.LTR;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return Dir.RTL;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel++;
                        break;
                    default:
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                }
            }
            return Dir.UNKNOWN;
        }

        /**
         * Consumes through the next ';' or to the end of the text; the whole entity counts as
         * whitespace, which is neutral for direction.
         */
        public final byte skipEntityForward() {
            while (pos < length && (lastChar = text.charAt(pos++)) != ';') {
            }
            return Character.DIRECTIONALITY_WHITESPACE;
        }

        /**
         * Called with the ';' already consumed; it searches back for the '&' that opened the
         * entity. Hitting another ';' or the start of the text means there is no entity, so pos is
         * restored and the ';' counts as an ordinary neutral char.
         */
        public final byte skipEntityBackward() {
            int initialPos = pos;
            while (pos > 0) {
                lastChar = text.charAt(--pos);
                if (lastChar == '&') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                if (lastChar == ';') {
                    break;
                }
            }
            pos = initialPos;
            lastChar = ';';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Called after '<' is consumed; it scans for the closing '>' and skips quoted attribute
         * values, so a '>' inside quotes does not end the tag. Without a closing '>', pos is
         * restored and the '<' counts as a neutral char.
         */
        public final byte skipTagForward() {
            int initialPos = pos;
            while (pos < length) {
                lastChar = text.charAt(pos++);
                if (lastChar == '>') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                if (lastChar == '"' || lastChar == '\'') {
                    char quoteChar = lastChar;
                    while (pos < length && (lastChar = text.charAt(pos++)) != quoteChar) {
                    }
                }
            }
            pos = initialPos;
            lastChar = '<';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Backward mirror of skipTagForward: it looks for the opening '<', gives up on another '>'
         * or at the start of the text, and skips quoted values in reverse.
         */
        public final byte skipTagBackward() {
            int initialPos = pos;
            while (pos > 0) {
                lastChar = text.charAt(--pos);
                if (lastChar == '<') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                if (lastChar == '>') {
                    break;
                }
                if (lastChar == '"' || lastChar == '\'') {
                    char quoteChar = lastChar;
                    while (pos > 0 && (lastChar = text.charAt(--pos)) != quoteChar) {
                    }
                }
            }
            pos = initialPos;
            lastChar = '>';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }
    }
}
