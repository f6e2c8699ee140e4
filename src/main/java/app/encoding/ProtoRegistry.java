/*
 * Keeps a registry of encoders by class in two maps, objectEncoders and valueEncoders. Each type
 * lives in at most one map at a time, because every registration removes the type from the other
 * map. Types with no entry fall back to an ObjectEncoder of kind 0, which throws
 * EncodingException.
 */
package app.encoding;

import actions.SwitchAction;
import encoderconfig.EncoderConfig;
import encoders.Encoder;

import java.util.Date;
import java.util.HashMap;

/**
 * A mutable registry of {@link Encoder}s. String, Boolean and Date start out with value encoders.
 */
public final class ProtoRegistry implements EncoderConfig {
  /**
   * These static encoders are shared by every registry instance.
   */
  public static final ObjectEncoder unsupportedEncoder = new ObjectEncoder(0);

  public static final ValueEncoder stringEncoder = new ValueEncoder(0);

  public static final ValueEncoder booleanEncoder = new ValueEncoder(1);

  public static final DateEncoder dateEncoder = new DateEncoder();

    /**
     * Raw maps keyed by Class; the map a type is in marks it as an object encoder or a value
     * encoder.
     */
    public final HashMap objectEncoders = new HashMap();
    
    public final HashMap valueEncoders = new HashMap();
    public final ObjectEncoder fallbackEncoder;
	public boolean ignoreUnknownTypes;
	public ProtoRegistry() {
        // Unknown types are not skipped by default: ignoreUnknownTypes starts false, so lookups
        // fall back to the failing encoder.
        fallbackEncoder = unsupportedEncoder;
        ignoreUnknownTypes = false;
		// Each put is paired with a remove from the other map so a type is never in both.
		valueEncoders.put(String.class, stringEncoder);
        objectEncoders.remove(String.class);
		valueEncoders.put(Boolean.class, booleanEncoder);
        objectEncoders.remove(Boolean.class);
		valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
	}

    public final SwitchAction config() {
		return new SwitchAction(21, this);
	}

	@Override
	public final EncoderConfig registerEncoder(Class type, Encoder encoder) {
		// Registering replaces any earlier entry for the type in objectEncoders, including one of
		// the built-in value encoders. The registry is returned for chaining.
		objectEncoders.put(type, encoder);
		valueEncoders.remove(type);
		return this;
	}
}
