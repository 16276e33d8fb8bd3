/*
 * Static string helpers that wrap java.lang.String calls, plus a hand-written split on several
 * delimiters and a Long parse that returns null on bad input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** String helpers (Kotlin text functions) used by AppUtils2. */
public final class Z30 {
    // startsWith
    public static boolean V0(String s, String prefix) {
        return s.startsWith(prefix);
    }

    // indexOf(needle, startIndex, ignoreCase); mask is the default-arguments mask
    public static int N0(int startIndex, int mask, String s, String needle, boolean ignoreCase) {
        // The case-insensitive search lowercases both strings before searching; the mask argument
        // is not read.
        return ignoreCase ? s.toLowerCase().indexOf(needle.toLowerCase(), startIndex) : s.indexOf(needle, startIndex);
    }

    // lastIndexOf(needle)
    public static int P0(String s, int mask, String needle) {
        return s.lastIndexOf(needle);
    }

    // isBlank
    public static boolean O0(CharSequence s) {
        // trim drops only characters up to U+0020, so a string made only of other whitespace, such
        // as a no-break space, is not blank here.
        return s.toString().trim().isEmpty();
    }

    // split on any of the delimiters, keeping empty parts
    public static List<String> U0(String s, String[] delimiters) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            for (String d : delimiters) {
                if (s.startsWith(d, i)) {
                    parts.add(s.substring(start, i));
                    start = i + d.length();
                    // Sets i so the loop's increment lands just after the delimiter. Delimiters
                    // are tried in array order at each position. Example: "a,,b" with "," gives
                    // "a", "", "b".
                    i = start - 1;
                    break;
                }
            }
        }
        // The tail after the last delimiter is always added, so "a," gives "a" and "", and an
        // empty string gives one empty part.
        parts.add(s.substring(start));
        return parts;
    }

    // trim
    public static CharSequence Z0(String s) {
        return s.trim();
    }

    // toLongOrNull
    public static Long Y0(String s) {
        try {
            // Non-digits, a value outside the long range or a null string all throw
            // NumberFormatException and so return null.
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
