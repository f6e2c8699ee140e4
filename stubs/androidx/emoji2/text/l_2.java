package androidx.emoji2.text;

/** Stand-in for emoji2's EmojiCompat lock (R8 name). */
public final class l_2 {
    public static final Object i = new Object();

    private l_2() {
    }
}
