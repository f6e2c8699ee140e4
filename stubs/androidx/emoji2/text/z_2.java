package androidx.emoji2.text;

/** Stand-in for emoji2's EmojiSpan (R8 name). */
public class z_2 {
}
