/*
 * Walks both strings chunk by chunk, each chunk a longest run of digits or of non-digits, and
 * returns the first non-zero chunk comparison.
 */
package no.calvadex.reise.util;

/** Orders strings so that runs of digits compare by their number ("2" before "10"). */
public class AlphanumComparator {

    private static String chunk(String s, int start) {
        int end = start;
        boolean digit = Character.isDigit(s.charAt(start));
        while (end < s.length() && Character.isDigit(s.charAt(end)) == digit) {
            end++;
        }
        return s.substring(start, end);
    }

    public static int compare(String a, String b) {
        int i = 0, j = 0;
        while (i < a.length() && j < b.length()) {
            String ca = chunk(a, i), cb = chunk(b, j);
            i += ca.length();
            j += cb.length();
            int result;
            if (Character.isDigit(ca.charAt(0)) && Character.isDigit(cb.charAt(0))) {
                // Digit runs compare by length first, then by characters: "9" against "10" gives 1
                // - 2, so 9 comes first; leading zeros add length, so "010" sorts after "9".
                result = ca.length() - cb.length();
                if (result == 0) {
                    result = ca.compareTo(cb);
                }
            } else {
                result = ca.compareTo(cb);
            }
            if (result != 0) {
                return result;
            }
        }
        // All compared chunks were equal: the shorter string comes first, and equal strings give
        // 0.
        return a.length() - b.length();
    }
}
