/*
 * Writes objects as JSON through an Android JsonWriter, picking a form for each value in a fixed
 * order: null, number, Base64 byte array, other array, collection, String-keyed map, registered
 * object encoder, registered value encoder, enum name, and finally the fallback encoder. Encoders
 * receive this instance as their context and call add or the write methods. Nested values
 * therefore recurse through writeField and writeValue onto the same JsonWriter.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueWriter {
    /**
     * This field is final and initialized true, so checkNotClosed always returns without throwing.
     */
    public final boolean ignoreNullValues = true;
    public final boolean ignoreNulls;
    public final JsonWriter jsonWriter;
    /**
     * Both encoder maps are keyed by exact Class, and object encoders are tried before value
     * encoders.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public JsonValueWriter(BufferedWriter bufferedwriter, HashMap hashmap, HashMap hashmap1, DefaultObjectEncoder defaultEncoder, boolean flag) {
        jsonWriter = new JsonWriter(bufferedwriter);
        objectEncoders = hashmap;
        valueEncoders = hashmap1;
        fallbackEncoder = defaultEncoder;
        ignoreNulls = flag;
    }

    public final void checkNotClosed() {
        if (ignoreNullValues)
            return;
        io.sentry.ThrowHelper.illegalState("Parent context used since this context was created. Cannot use this context anymore.");
    }


    @Override
    public final ObjectEncoderContext add(FieldDescriptor fielddescriptor, long l) throws IOException {
        String s = fielddescriptor.name;
        checkNotClosed();
        jsonWriter.name(s);
        checkNotClosed();
        jsonWriter.value(l);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fielddescriptor, Object obj) throws IOException {
        // Goes through writeField, so ignoreNulls decides whether a null value is dropped.
        writeField(obj, fielddescriptor.name);
        return this;
    }

    @Override
    public final ValueWriter writeBoolean(boolean B) throws IOException {
        checkNotClosed();
        jsonWriter.value(B);
        return this;
    }

    @Override
    public final ValueWriter writeString(String s) throws IOException {
        checkNotClosed();
        jsonWriter.value(s);
        return this;
    }

    public final JsonValueWriter writeValue(Object serializable) throws IOException {
        if(serializable == null)
        {
            jsonWriter.nullValue();
            return this;
        }
        // Numbers are checked before arrays, collections and encoders, so a Number subclass never
        // reaches a registered encoder.
        if(serializable instanceof Number)
        {
            jsonWriter.value((Number)serializable);
            return this;
        }
        if(serializable.getClass().isArray())
        {
            // byte[] is matched before the general array branch and written as a single Base64
            // string. Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
            if(serializable instanceof byte[])
            {
                byte[] bytes = (byte[])serializable;
                checkNotClosed();
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            jsonWriter.beginArray();
            int index = 0;
            // Primitive arrays are written element by element; new int[]{1, 2} becomes [1,2].
            if(serializable instanceof int[])
            {
                int[] ints = (int[])serializable;
                for(; index < ints.length; index++)
                {
                    jsonWriter.value(ints[index]);
                }
            } else
            if(serializable instanceof long[])
            {
                long[] longs = (long[])serializable;
                for(; index < longs.length; index++)
                {
                    long l = longs[index];
                    checkNotClosed();
                    jsonWriter.value(l);
                }

            } else
            if(serializable instanceof double[])
            {
                double[] doubles = (double[])serializable;
                for(; index < doubles.length; index++)
                {
                    jsonWriter.value(doubles[index]);
                }
            } else
            if(serializable instanceof boolean[])
            {
                boolean[] booleans = (boolean[])serializable;
                for(; index < booleans.length; index++)
                {
                    jsonWriter.value(booleans[index]);
                }
            } else
            if(serializable instanceof Number[])
            {
                // Boxed and object elements recurse through writeValue, so null elements become
                // JSON null and nested values go through the full dispatch.
                Number[] numbers = (Number[])serializable;
                for(; index < numbers.length; index++)
                {
                    writeValue(numbers[index]);
                }
            } else
            {
                Object[] objects = (Object[])serializable;
                for(; index < objects.length; index++)
                {
                    writeValue(objects[index]);
                }

            }
            jsonWriter.endArray();
            return this;
        }
        if(serializable instanceof Collection)
        {
            Collection collection = (Collection)serializable;
            jsonWriter.beginArray();
            for(Object element : collection)
            {
                writeValue(element);
            }
            jsonWriter.endArray();
            return this;
        }
        if(serializable instanceof Map)
        {
            Map map = (Map)serializable;
            jsonWriter.beginObject();
            // Each entry becomes a named field through writeField, so when ignoreNulls is set,
            // entries with null values are left out.
            for(Map.Entry entry : (Set<Map.Entry>)map.entrySet())
            {
                Object key = entry.getKey();
                try
                {
                    // A key that is not a String fails this cast. The ClassCastException is
                    // wrapped in an EncodingException that names the key and its class.
                    String name = (String)key;
                    writeField(entry.getValue(), name);
                }
                catch(ClassCastException classcastexception)
                {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass()), classcastexception);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        // Lookup uses the exact runtime class, so a subclass of a registered type misses here and
        // falls through.
        ObjectEncoder objectEncoder = (ObjectEncoder)objectEncoders.get(serializable.getClass());
        if(objectEncoder != null)
        {
            // The object encoder fills in fields inside an object that is opened and closed here.
            // A value encoder, tried next, writes a bare value itself.
            jsonWriter.beginObject();
            objectEncoder.encode(serializable, this);
            jsonWriter.endObject();
            return this;
        }
        ValueEncoder valueEncoder = (ValueEncoder)valueEncoders.get(serializable.getClass());
        if(valueEncoder != null)
        {
            valueEncoder.encode(serializable, this);
            return this;
        }
        if(serializable instanceof Enum)
        {
            String name = ((Enum)serializable).name();
            checkNotClosed();
            jsonWriter.value(name);
            return this;
        }
        // Anything not handled above is written as an object filled in by the fallback encoder.
        jsonWriter.beginObject();
        fallbackEncoder.encode(serializable, this);
        jsonWriter.endObject();
        return this;
    }

    public final JsonValueWriter writeField(Object obj, String s) throws IOException {
        // With ignoreNulls set, a null value skips both the name and the value. Otherwise the name
        // is always written, followed by an explicit null or the value.
        if (ignoreNulls) {
            if (obj == null)
                return this;
            checkNotClosed();
            jsonWriter.name(s);
            writeValue(obj);
            return this;
        }

        checkNotClosed();
        jsonWriter.name(s);
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            writeValue(obj);
        }
        return this;
    }
}
