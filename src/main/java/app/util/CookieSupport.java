/*
 * Groups several helpers: an instance that reports, by a numeric type, whether a platform feature
 * is available, and static helpers that build ByteString values from hex text, UTF-8 text or a
 * byte array, plus a cookie-date parser. parseDate walks its input with findTokenBoundary,
 * alternating between skipping delimiters and cutting out tokens. Each token is matched against
 * time, day-of-month, month and year patterns until each field is found, and the fields are then
 * range-checked and converted to epoch milliseconds in UTC.
 */
package app.util;

import android.os.Build;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CookieSupport {
    /**
     * Selects which check isSupported performs.
     */
    public int type;

    public CookieSupport(int type) {
        this.type = type;
    }

    // Types outside 1..11 fall back to 0; the second argument is not used.
    public CookieSupport(int type, int unused) {
        this(type >= 1 && type <= 11 ? type : 0);
    }

    /**
     * Returns the first index in [start, end) that starts a delimiter run when findDelimiter is true,
     * or a token run otherwise. Delimiters are printable ASCII characters other than letters, digits
     * and ':'. Returns end if there is no such index.
     */
    public static int findTokenBoundary(int start, int end, String input, boolean findDelimiter) {
        boolean isTokenChar;
        while (start < end) {
            char c = input.charAt(start);
            // Control characters other than tab, and everything from 127 upward, count as token
            // characters, so they never split a token.
            if ((c < ' ' && c != '\t') || c >= 127) {
                isTokenChar = true;
            } else {
                isTokenChar = (c <= '9' && 48 <= c) || (c <= 'z' && 97 <= c) || ((c <= 'Z' && 65 <= c) || c == ':');
            }
            // findDelimiter flips the test; for example findTokenBoundary(0, 7, "Wed, 09", true)
            // skips 'W', 'e', 'd' and returns 3 at the comma, and a call from 4 with false skips
            // the space and returns 5 at '0'.
            if (isTokenChar == (!findDelimiter)) {
                return start;
            }
            start++;
        }
        return end;
    }

    public static net.ByteString decodeHex(String hex) {
        boolean even = false;
        if (hex.length() % 2 == 0) {
            even = true;
        }
        // Each output byte needs exactly two hex characters, so odd-length input is rejected
        // before any decoding.
        if (!even) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(hex).toString());
        }
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int offset = i * 2;
            // The first character of each pair supplies the high four bits and the second the low
            // four; the byte cast keeps only the low eight bits, so pairs above 7f become negative
            // bytes.
            bytes[i] = (byte) ((net.HexDigits.decode(hex.charAt(offset)) << 4) + net.HexDigits.decode(hex.charAt(offset + 1)));
        }
        return new net.ByteString(bytes);
    }

    public static net.ByteString encodeString(String str) {
        byte[] bytes = str.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        net.ByteString byteString = new net.ByteString(bytes);
        // The source string is stored alongside its UTF-8 bytes in the utf8 field.
        byteString.utf8 = str;
        return byteString;
    }

    public static net.ByteString fromBytes(byte[] data) {
        int length = data.length;
        net.ByteChecks.checkOffsetAndCount(data.length, 0, length);
        // copyOfRange gives the ByteString its own array, so later writes to data do not change
        // it.
        return new net.ByteString(java.util.Arrays.copyOfRange(data, 0, length));
    }

    /** Parses a date from the first end characters of input into epoch milliseconds. */
    public static long parseDate(int end, String input) {
        // Skips any leading delimiters so pos starts on the first token character.
        int pos = findTokenBoundary(0, end, input, false);
        Matcher matcher = net.CookieDatePatterns.TIME.matcher(input);
        // -1 marks a field not yet found; only the first token matching each field sets it.
        int year = -1;
        int hour = -1;
        int day = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        while (pos < end) {
            // The search starts after pos because pos is already a token character; tokenEnd is
            // the first delimiter or end.
            int tokenEnd = findTokenBoundary(pos + 1, end, input, true);
            // Restricting the region makes matches() require each pattern to cover the whole
            // token.
            matcher.region(pos, tokenEnd);
            // Patterns are tried in the order time, day, month, year, each only while its field is
            // unset, so a token matching an already-filled field is tried against the later
            // patterns.
            if (hour == -1 && matcher.usePattern(net.CookieDatePatterns.TIME).matches()) {
                String hourString = matcher.group(1);
                hour = Integer.parseInt(hourString);
                String minuteString = matcher.group(2);
                minute = Integer.parseInt(minuteString);
                String secondString = matcher.group(3);
                second = Integer.parseInt(secondString);
            } else if (day == -1 && matcher.usePattern(net.CookieDatePatterns.DAY_OF_MONTH).matches()) {
                String dayString = matcher.group(1);
                day = Integer.parseInt(dayString);
            } else {
                Pattern pattern = net.CookieDatePatterns.MONTH;
                if (month == -1 && matcher.usePattern(pattern).matches()) {
                    String group = matcher.group(1);
                    Locale locale = Locale.US;
                    String monthString = group.toLowerCase(locale);
                    String patternString = pattern.pattern();
                    // Relies on the month names in MONTH's pattern text being spaced four
                    // characters apart, so the match's offset divided by 4 gives the month's
                    // place.
                    month = patternString.indexOf(monthString) / 4;
                } else if (year == -1 && matcher.usePattern(net.CookieDatePatterns.YEAR).matches()) {
                    String yearString = matcher.group(1);
                    year = Integer.parseInt(yearString);
                }
            }
            // tokenEnd is a delimiter or end, so the next token search starts one past it.
            pos = findTokenBoundary(tokenEnd + 1, end, input, false);
        }
        // Two-digit years are widened: 70 to 99 become 1970 to 1999 and 0 to 69 become 2000 to
        // 2069, so "94" gives 1994 and "15" gives 2015; a year never found stays -1 and fails the
        // next check.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // Any field still -1 falls outside its range here, so a date missing a component throws
        // IllegalArgumentException.
        if (!(year >= 1601)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(month != -1)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(1 <= day && day < 32)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(hour >= 0 && hour < 24)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(minute >= 0 && minute < 60)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(second >= 0 && second < 60)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // UTC makes the result independent of the device's time zone.
        Calendar calendar = new GregorianCalendar(okhttp3.internal.Util.UTC);
        // Strict mode makes an impossible date, such as day 31 in a 30-day month, throw when the
        // time is computed instead of rolling into the next month.
        calendar.setLenient(false);
        calendar.set(Calendar.YEAR, year);
        // Calendar.MONTH counts from zero, so the parsed month is shifted down by one.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public final boolean isSupported() {
        // Type 8 reports whether Conscrypt is available; every other type reports true only on
        // Android at API level 29 (Q) or later.
        switch (type) {
            case 8:
                return net.ConscryptPlatform.IS_SUPPORTED;
            default:
                return okhttp3.internal.platform.Platform.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        }
    }
}
