/*
 * Copies a map of named parameters into the public values map. Boxed scalars, strings and their
 * boxed arrays are kept as they are, and primitive arrays are turned into boxed arrays of the same
 * length. Null values are stored under their key. Any other value type stops the copy with an
 * IllegalArgumentException that names the key and its class. Entries copied before the bad one
 * stay in values, because each entry is put as soon as it is reached.
 */
package mlkit;

import config.Settings;

import encoding.EncodingUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class BoxedParamsCopier {
    public final HashMap<String, Object> values = new HashMap<>();

    public BoxedParamsCopier(Set params) {
        new HashMap();
        Iterator iterator = params.iterator();

        while (iterator.hasNext()) {
            EncodingUtils.castElement(iterator.next());
            throw null;
        }

    }

    /**
     * Starts with an empty values map, which putBoxed then fills.
     */
    public BoxedParamsCopier() {
    }

    /**
     * Can be called more than once: a later entry with an existing key replaces the earlier value,
     * as HashMap.put does.
     */
    public final void putBoxed(HashMap params) {
        Iterator iterator = params.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();

            if (value == null) {
                values.put(key, null);
                continue;
            }

            // Matching uses exact class equality. Types not listed here, such as Short, Character,
            // short[] or char[], reach the exception.
            Class paramType = value.getClass();
            if (paramType == Boolean.class || paramType == Byte.class || paramType == Integer.class
                    || paramType == Long.class || paramType == Float.class || paramType == Double.class
                    || paramType == String.class || paramType == Boolean[].class || paramType == Byte[].class
                    || paramType == Integer[].class || paramType == Long[].class || paramType == Float[].class
                    || paramType == Double[].class || paramType == String[].class) {
                // These values are stored by reference, not copied, so later changes to a stored
                // array show up in values.
                values.put(key, value);
                continue;
            } else if (paramType == boolean[].class) {
                boolean[] booleanArray = (boolean[]) value;
                String merchantId = Settings.merchantId;
                // Each primitive array becomes a new boxed array of equal length, e.g. int[]{1, 2}
                // becomes Integer[]{1, 2}, and an empty array gives an empty boxed array.
                Boolean[] boxedArray = new Boolean[booleanArray.length];
                for (int i = 0; i < boxedArray.length; i++) {
                    boxedArray[i] = booleanArray[i];
                }
                values.put(key, boxedArray);
                continue;
            } else if (paramType == byte[].class) {
                byte[] byteArray = (byte[]) value;
                String merchantId = Settings.merchantId;
                Byte[] boxedArray = new Byte[byteArray.length];
                for (int i = 0; i < boxedArray.length; i++) {
                    boxedArray[i] = byteArray[i];
                }
                values.put(key, boxedArray);
                continue;
            } else if (paramType == int[].class) {
                int[] intArray = (int[]) value;
                String merchantId = Settings.merchantId;
                Integer[] boxedArray = new Integer[intArray.length];
                for (int i = 0; i < boxedArray.length; i++) {
                    boxedArray[i] = intArray[i];
                }
                values.put(key, boxedArray);
                continue;
            } else if (paramType == long[].class) {
                long[] longArray = (long[]) value;
                String merchantId = Settings.merchantId;
                Long[] boxedArray = new Long[longArray.length];
                for (int i = 0; i < boxedArray.length; i++) {
                    boxedArray[i] = longArray[i];
                }
                values.put(key, boxedArray);
                continue;
            } else if (paramType == float[].class) {
                float[] floatArray = (float[]) value;
                String merchantId = Settings.merchantId;
                Float[] boxedArray = new Float[floatArray.length];
                for (int i = 0; i < boxedArray.length; i++) {
                    boxedArray[i] = floatArray[i];
                }
                values.put(key, boxedArray);
                continue;
            } else if (paramType == double[].class) {
                double[] doubleArray = (double[]) value;
                String merchantId = Settings.merchantId;
                Double[] boxedArray = new Double[doubleArray.length];
                for (int i = 0; i < boxedArray.length; i++) {
                    boxedArray[i] = doubleArray[i];
                }
                values.put(key, boxedArray);
                continue;
            } else {
                // The message names the key and its runtime class, e.g. "Key k has invalid type
                // class [S" for a short[].
                throw new IllegalArgumentException(String.format("Key %s has invalid type %s", new Object[]{key, paramType}));
            }
        }
    }
}
