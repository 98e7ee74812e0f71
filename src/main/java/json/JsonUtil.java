package json;

import java.io.IOException;

/**
 * Helpers for printing JSON text: checks that decide when a literal must be quoted, and escapers
 * that append JSON-safe text.
 */
public final class JsonUtil {
    /**
     * Check it is a keyword.
     *
     * @param cs The text to be checked
     * @return true if it is, otherwise false.
     */
    public static boolean isKeyword(final String cs) {
        // "NaN" is the shortest keyword, so anything under three characters cannot match.
        if (cs.length() < 3) {
            return false;
        }
        final String keyWord;
        // The first character selects the single candidate. The match is case-sensitive, so "Null"
        // or "TRUE" is not a keyword.
        switch (cs.charAt(0)) {
            case 'n':
                keyWord = "null";
                break;
            case 't':
                keyWord = "true";
                break;
            case 'f':
                keyWord = "false";
                break;
            case 'N':
                keyWord = "NaN";
                break;
            default:
                return false;
        }
        return cs.equals(keyWord);
    }

    /**
     * Check it is a JSON delimiter or quote.
     *
     * @param c The character to be checked
     * @return true if it is, otherwise false.
     */
    public static boolean isDelimiter( final char c ) {
        // Both quote kinds count, because a bare literal holding either would be read as the start
        // of a string.
        return c == '{' || c == '['
                || c == ',' || c == '}'
                || c == ']' || c == ':'
                || c == '\'' || c == '"';
    }

    /**
     * Check it is a control code.
     *
     * @param c The character to be checked
     * @return true if it is, otherwise false.
     */
    public static boolean isControlChar(final char c) {
        // The whole 0x2000 to 0x20ff block counts, so ordinary punctuation in that range is
        // treated the same as control codes.
        return c >= 0x00 && c <= 0x1f
                || c >= 0x7f && c <= 0x9f
                || c >= 0x2000 && c <= 0x20ff;
    }

    /**
     * Forces quoting for every input, null included.
     */
    public static final class AlwaysLiteralChecker implements LiteralChecker {
        @Override
        public final boolean requiresQuoting(final String str) {
            return true;
        }
    }

    public static final class PlainStringChecker implements LiteralChecker {
        /**
         * Check string whether or not it needs to be quoted.
         *
         * MUST be
         * not empty
         * not only with white spaces
         * not start and end with white spaces
         * no json delimiters or quotes (",", "{", "}", "[", "]", ":", "'", "\"")
         * no control code (0x00 ~ 0x1f, 0x7f ~ 0x9f, 0x2000 ~0x20ff)
         * not keyword
         * not start with a number or '-'
         * The string is safe to output.
         *
         * @param str the string to be checked
         * @return true if it requires to be quoted, otherwise false.
         */
        @Override
        public final boolean requiresQuoting(final String str) {
            // A null is never quoted.
            if (null == str) {
                return false;
            }
            final int len = str.length();
            if (len == 0) {
                return true;
            }
            // String.trim returns the same instance when nothing is removed, so this identity test
            // detects any leading or trailing character up to ' ', control codes included.
            if (str.trim() != str) {
                //starts or ends with spaces
                return true;
            }
            char c;
            c = str.charAt(0);
            // A leading digit or '-' would be read as a number, e.g. "7up" or "-x".
            if ((c >= '0' && c <= '9') || c == '-') {
                return true;
            }
            for (int i = 0; i < len; i++) {
                c = str.charAt(i);
                if (c == '\r' || c == '\n' || c == '\t' || c == ' ') {
                    return true;
                }
                if (isDelimiter(c)) {
                    return true;
                }
                if ((c == '\b') || (c == '\f') || (c == '\n')) {
                    return true;
                }
                if (isControlChar(c)) {
                    return true;
                }
            }
            // This runs last because "true" or "NaN" passes every character test yet would print
            // as a keyword.
            return isKeyword(str);
        }
    }

    /**
     * Checks the literal against JSON delimiters, keywords and the JSON numeric literal form.
     */
    public static final class NumericLiteralChecker implements LiteralChecker {
        /**
         * Returns true when the text would print as a number or keyword, or holds characters that
         * break the JSON layout. Other words and malformed numbers return false. For example,
         * "12", "-", "1.", "1e+5" and "a,b" give true, while "abc", ".5", "1e", "1e-" and "1.2.3"
         * give false.
         */
        @Override
        public final boolean requiresQuoting(final String value) {
            if (null == value) {
                return false;
            }
            int length = value.length();
            if (length == 0) {
                return true;
            }
            if (value.trim() != value) {
                //starts or ends with space
                return true;
            }
            char c = value.charAt(0);

            if (isDelimiter(c) || isControlChar(c)) {
                return true;
            }
            // Characters after the first are tested only against closers and separators, so '{',
            // '[' and quotes are allowed there.
            for ( int i = 1; i < length; i++) {
                c = value.charAt(i);
                if (c == '}' || c == ']'
                        || c == ',' || c == ':'
                        || isControlChar(c)) {
                    return true;
                }
            }
            if (isKeyword(value)) {
                return true;
            }
            int i;
            c = value.charAt(0);
            // Anything that does not start with a digit or '-' is treated as a plain word.
            if (c >= '0' && c <= '9' || c == '-') {
                for (i = 1; i < length; i++) {
                    c = value.charAt(i);
                    if (c < '0' || c > '9') {
                        break;
                    }
                }
            } else {
                return false;
            }
            // The integer part covers the whole text, e.g. "-12". A lone "-" also ends here.
            if (i == length) {
                return true;
            }

            if (c == '.') {
                // fraction
                ++i;
            }

            // These are the digits after the point. Without a point, the loop stops at once on the
            // same character.
            for (; i < length; i++) {
                c = value.charAt(i);
                if (c < '0' || c > '9') {
                    break;
                }
            }
            if (i == length) {
                return true;
            }

            // After 'e' or 'E' an optional sign may follow, and the power needs at least one
            // digit.
            if (c == 'E' || c == 'e') {
                // exponent
                if (++i == length) {
                    // Missing the power.
                    return false;
                }
                c = value.charAt(i);
                if (c == '+' || c == '-') {
                    ++i;
                }
            }
            // This is reached only after a sign with nothing behind it, e.g. "1e-".
            if (i == length) {
                // Missing the power
                return false;
            }
            for (; i < length; i++) {
                c = value.charAt(i);
                if (c < '0' || c > '9') {
                    break;
                }
            }
            // Any leftover character, e.g. the second point in "1.2.3", means the text is not a
            // number.
            if (i != length) {
                return false;
            }
            return true;
        }
    }

    public interface LiteralChecker {
        /**
         * Checks whether or not the literal requires to be quoted when being printed in JSON.
         *
         * @param str the string to be checked
         * @return true if it requires to be quoted, otherwise false.
         */
        boolean requiresQuoting(String str);
    }

    public interface StringEscaper {
        /**
         * Escape special characters.
         *
         * @param dest append safe text to this destination
         * @param src  escape from this source text
         */
        void escape(StringBuilder dest, String src);
    }

    /**
     * Escapes quotes, backslashes and the control ranges. '/' is copied unchanged.
     */
    public static final class StrictStringEscaper implements StringEscaper {
        @Override
        public final void escape(final StringBuilder dest, final String src) {
            // StringBuilder does not throw IOException through Appendable, so the catch only
            // satisfies the Appendable signature.
            try {
                int len = src.length();
                for (int i = 0; i < len; i++) {
                    char c = src.charAt(i);
                    String out;
                    switch (c) {
                        case '"':
                            out = "\\\"";
                            break;
                        case '\\':
                            out = "\\\\";
                            break;
                        case '\b':
                            out = "\\b";
                            break;
                        case '\n':
                            out = "\\n";
                            break;
                        case '\t':
                            out = "\\t";
                            break;
                        case '\f':
                            out = "\\f";
                            break;
                        case '\r':
                            out = "\\r";
                            break;
                        default:
                            if (c >= 0x00 && c <= 0x1f || c >= 0x7f && c <= 0x9f || c >= 0x2000 && c <= 0x20ff) {
                                ((Appendable) dest).append("\\u");
                                ((Appendable) dest).append("0123456789ABCDEF".charAt(0xf & c >> 12));
                                ((Appendable) dest).append("0123456789ABCDEF".charAt(0xf & c >> 8));
                                ((Appendable) dest).append("0123456789ABCDEF".charAt(0xf & c >> 4));
                                c = "0123456789ABCDEF".charAt(0xf & c >> 0);
                            }
                            // A null out means c is appended as is, which is either the original
                            // character or the last hex digit.
                            out = null;
                    }
                    if (out != null) {
                        ((Appendable) dest).append(out);
                    } else {
                        ((Appendable) dest).append(c);
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException("Impossible Exception");
            }
        }
    }

    /**
     * Works like StrictStringEscaper but also writes '/' as "\/".
     */
    public static final class SlashStringEscaper implements StringEscaper {
        @Override
        public final void escape(StringBuilder dest, String src) {
            try {
                int len = src.length();
                for (int i = 0; i < len; i++) {
                    char c = src.charAt(i);
                    String out;
                    switch (c) {
                        case '"':
                            out = "\\\"";
                            break;
                        case '\\':
                            out = "\\\\";
                            break;
                        case '/':
                            out = "\\/";
                            break;
                        case '\b':
                            out = "\\b";
                            break;
                        case '\n':
                            out = "\\n";
                            break;
                        case '\t':
                            out = "\\t";
                            break;
                        case '\f':
                            out = "\\f";
                            break;
                        case '\r':
                            out = "\\r";
                            break;
                        default:
                            if (c >= 0x00 && c <= 0x1f || c >= 0x7f && c <= 0x9f || c >= 0x2000 && c <= 0x20ff) {
                                ((Appendable) dest).append("\\u");
                                ((Appendable) dest).append("0123456789ABCDEF".charAt(0xf & c >> 12));
                                ((Appendable) dest).append("0123456789ABCDEF".charAt(0xf & c >> 8));
                                ((Appendable) dest).append("0123456789ABCDEF".charAt(0xf & c >> 4));
                                c = "0123456789ABCDEF".charAt(0xf & c >> 0);
                            }
                            out = null;
                    }
                    if (out != null) {
                        ((Appendable) dest).append(out);
                    } else {
                        ((Appendable) dest).append(c);
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException("Impossible Error");
            }
        }
    }

    /**
     * Shared instances. Neither class keeps state, so one of each can serve all callers.
     */
    public static final AlwaysLiteralChecker alwaysLiteral;

    public static final SlashStringEscaper slashEscaper;

    static {
        new PlainStringChecker();
        alwaysLiteral = new AlwaysLiteralChecker();
        new NumericLiteralChecker();
        new StrictStringEscaper();
        slashEscaper = new SlashStringEscaper();
    }
}
