/*
 * Static helpers for Android views and host strings: dp-to-pixel conversion, an RTL check, bitmap
 * loading from assets, mapping integer codes to PorterDuff blend modes, and putting a host name
 * into canonical form. toCanonicalHost does most of the work. A host containing a colon is parsed
 * as IPv6, with or without brackets, and rebuilt in compressed text form. Any other host is
 * converted to ASCII with IDN, lowercased, and checked for bad characters and bad lengths. A null
 * result means the host was rejected. The helpers share no state and can be called in any order.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;

import compat.ViewLayout;
import compat.ViewRegistry;
import net.ByteArrays;
import net.HostParser;
import net.Locales;
import app.analytics.AngleUtils;
import stream.ByteQueue;
import text.Strings;
import text.TextPattern;

import java.io.InputStream;
import java.net.IDN;
import java.net.InetAddress;
import java.util.Locale;
import java.util.WeakHashMap;

public abstract class AppUtils {
    /**
     * 16 dp on a density 2.0 screen gives 32 px.
     */
    public static float dpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        // applyDimension multiplies the dp value by the screen density taken from the display
        // metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, resources.getDisplayMetrics());
    }

    /**
     * Every direction other than RTL counts as left-to-right.
     */
    public static boolean isLayoutRtl(View view) {
        WeakHashMap weakHashMap = ViewRegistry.viewMap;
        return ViewLayout.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Returns null if the asset cannot be opened or decoding throws. BitmapFactory.decodeStream
     * also returns null for data it cannot decode. The stream is closed in the finally block, and
     * any error from close is swallowed.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(path);
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Codes 3, 5, 9, 14, 15 and 16 map to SRC_OVER, SRC_IN, SRC_ATOP, MULTIPLY, SCREEN and ADD.
     * Any other code returns the caller's fallback, so toPorterDuffMode(7, null) returns null.
     */
    public static PorterDuff.Mode toPorterDuffMode(int i, PorterDuff.Mode mode) {
        if (i != 3) {
            if (i != 5) {
                if (i != 9) {
                    switch (i) {
                        case 14:
                            return PorterDuff.Mode.MULTIPLY;
                        case 15:
                            return PorterDuff.Mode.SCREEN;
                        case 16:
                            return PorterDuff.Mode.ADD;
                        default:
                            return mode;
                    }
                } else {
                    return PorterDuff.Mode.SRC_ATOP;
                }
            } else {
                return PorterDuff.Mode.SRC_IN;
            }
        } else {
            return PorterDuff.Mode.SRC_OVER;
        }
    }

    public static final String toCanonicalHost(String str) {
        try {
            AngleUtils.requireParameter(str, "<this>");
            // A colon can only appear in an IPv6 literal. A name like "example.com" takes the IDN
            // branch instead.
            if (Strings.contains(str, ":")) {
                byte[] decodedAddress;
                // For "[::1]" the brackets are skipped by decoding only indices 1 to length-1. An
                // unbracketed literal is decoded over its whole length.
                if (Strings.startsWith(str, "[", false) && str.endsWith("]")) {
                    decodedAddress = HostParser.decodeIpv6(1, str.length() - 1, str);
                } else {
                    decodedAddress = HostParser.decodeIpv6(0, str.length(), str);
                }
                // A null from decodeIpv6 means the literal did not parse, and the host is
                // rejected.
                if (decodedAddress == null) {
                    return null;
                }

                InetAddress byAddress = InetAddress.getByAddress(decodedAddress);
                byte[] address = byAddress.getAddress();
                // For a 16-byte address the text is rebuilt by hand so that the longest zero run
                // collapses into "::". For an IPv4-mapped 16-byte array, Java's getByAddress
                // returns a 4-byte address, and that case goes to the dotted branch.
                if (address.length == 16) {
                    // find the longest run of zero groups (at least two) to collapse into "::"
                    int longestRunOffset = -1;
                    int longestRunLength = 0;
                    int runEnd;
                    // Each pass measures the zero run starting at runStart in 2-byte groups. A
                    // nonzero group gives runEnd == runStart, so the loop simply steps to the next
                    // group. For 2001:db8:0:0:0:0:0:1 the run starts at byte 4 and ends at byte
                    // 14, giving length 10.
                    for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                        runEnd = runStart;
                        while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
                            runEnd += 2;
                        }
                        int runLength = runEnd - runStart;
                        // The run must be at least 4 bytes, which is two groups, so a single zero
                        // group is written out rather than collapsed. The strict > keeps the first
                        // of two equally long runs.
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart;
                            longestRunLength = runLength;
                        }
                    }
                    ByteQueue result = new ByteQueue();
                    int i10 = 0;
                    while (i10 < address.length) {
                        // Trace for 2001:db8::1: "2001" is written, then ":db8", then at offset 4
                        // one ':' is written and i jumps to 14, then ":1". A run at the start
                        // gives "::1" because the next group adds its own leading colon. A run
                        // reaching byte 16 needs the second ':' written here, as in "1::".
                        if (i10 == longestRunOffset) {
                            result.writeByte(58);
                            i10 += longestRunLength;
                            if (i10 == 16) {
                                result.writeByte(58);
                            }
                        } else {
                            if (i10 > 0) {
                                result.writeByte(58);
                            }
                            byte high = address[i10];
                            byte[] emptyBytes = ByteArrays.empty;
                            // The high and low bytes are joined into one unsigned 16-bit group
                            // value, for example 0x0d and 0xb8 give 0xdb8. The & 0xff masks stop
                            // sign extension of negative bytes.
                            result.writeHex((high & 0xff) << 8 | address[i10 + 1] & 0xff);
                            i10 += 2;
                        }
                    }
                    return result.readText();
                } else if (address.length == 4) {
                    return byAddress.getHostAddress();
                } else {
                    throw new AssertionError("Invalid IPv6 address: '" + str + "'");
                }
            } else {
                try {
                    // IDN.toASCII converts non-ASCII labels to punycode. It throws
                    // IllegalArgumentException on input it cannot convert, which the catch below
                    // turns into null.
                    String ascii = IDN.toASCII(str);
                    AngleUtils.requireValue(ascii, "toASCII(host)");
                    Locale locale = Locale.US;
                    AngleUtils.requireValue(locale, "US");
                    // Locale.US keeps lowercasing independent of the device locale, such as the
                    // Turkish dotless i.
                    String lowercase = Locales.toLowerCase(ascii, locale);
                    if (lowercase.length() == 0) {
                        return null;
                    }
                    TextPattern ipPattern = HostParser.ipAddressPattern;

                    // control characters, DEL and URL delimiters are not allowed in a host name
                    boolean invalidChar = false;
                    int length = lowercase.length();
                    for (int i = 0; i < length; i++) {
                        char charAt = lowercase.charAt(i);
                        // Rejects code points 0 to 31, every code point from 127 up, and the
                        // listed delimiter characters.
                        if (AngleUtils.compare(charAt, 31) <= 0 || AngleUtils.compare(charAt, 127) >= 0
                                || Strings.indexOf(" #%/:?@[\\]", charAt, 0, false, 6) != -1) {
                            invalidChar = true;
                            break;
                        }
                    }
                    if (invalidChar) {
                        return null;
                    }

                    // the host must be 1..253 characters and every dot-separated label 1..63 characters
                    boolean invalidLength = true;
                    int hostLength = lowercase.length();
                    // The host length must be between 1 and 253. Each label is then measured up to
                    // the next dot, or to the end if there is none.
                    if (1 <= hostLength && hostLength < 254) {
                        int labelStart = 0;
                        while (true) {
                            int dot = Strings.indexOf(lowercase, '.', labelStart, false, 4);
                            int labelLength;
                            if (dot == -1) {
                                labelLength = lowercase.length() - labelStart;
                            } else {
                                labelLength = dot - labelStart;
                            }
                            if (!(1 <= labelLength && labelLength < 64)) {
                                break;
                            }
                            // Validation ends successfully at the last label or at a trailing dot,
                            // so "a.b." passes. An empty label, as in "a..b", has length 0 and
                            // breaks out with invalidLength still true.
                            if (dot == -1 || dot == lowercase.length() - 1) {
                                invalidLength = false;
                                break;
                            }
                            labelStart = dot + 1;
                        }
                    }
                    if (invalidLength) {
                        return null;
                    }
                    return lowercase;
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable not handled inside, such as UnknownHostException from getByAddress, is
            // rethrown unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown without being
     * declared. The RuntimeException return type lets callers write "throw sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
