package androidx.emoji2.text;

/** Stand-in for emoji2's EmojiSpan: the span that marks an emoji in a text. */
public class EmojiSpan {
}
