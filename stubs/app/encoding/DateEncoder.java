package app.encoding;

/** Stand-in for Firebase encoders' ISO-8601 date encoder. */
public class DateEncoder {
}
