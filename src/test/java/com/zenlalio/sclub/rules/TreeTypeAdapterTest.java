/*
 * For each case, builds a Gson with a factory that wraps Point, and only Point, in TreeTypeAdapter
 * with a serializer, a deserializer, both or neither. A shared counter records every call into
 * either one, so a count of 1 shows that the null case skipped them. Points go out as the JSON
 * string x,y through the context the adapter hands on, and come back by splitting that string.
 */
package com.zenlalio.sclub.rules;

import com.b.a.b.a.TreeTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * TreeTypeAdapter, registered in a Gson through a factory as a caller does, writes with the
 * given serializer and reads with the given deserializer (JSON null never reaching either), and
 * uses Gson's own adapter for the type on a side that has none.
 */
public class TreeTypeAdapterTest {

    static final class Point {
        int x;
        int y;

        Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * JUnit builds a new test object for each test, so the count starts at zero in every one.
     */
    private final AtomicInteger calls = new AtomicInteger();

    /** Points written as "x,y" strings, through the context the adapter hands on. */
    private final JsonSerializer<Point> serializer = (p, type, context) -> {
        calls.incrementAndGet();
        // Serializing a String through the context yields a JSON string, so Point(3, 4) is written
        // as "3,4" in quotes.
        return context.serialize(p.x + "," + p.y);
    };

    private final JsonDeserializer<Point> deserializer = (json, type, context) -> {
        calls.incrementAndGet();
        // The string is read back through the context and split at the comma: 5,6 gives the parts
        // 5 and 6.
        String[] parts = context.<String>deserialize(json, String.class).split(",");
        return new Point(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    };

    @Test
    public void writesWithTheSerializerAndNullAsNull() {
        TypeAdapter<Point> adapter = gson(serializer, null).getAdapter(Point.class);
        assertEquals("\"3,4\"", adapter.toJson(new Point(3, 4)));
        assertEquals("null", adapter.toJson(null));
        // Only the first call reached the serializer; the null was written as null without it.
        assertEquals(1, calls.get());
    }

    @Test
    public void readsWithTheDeserializerAndNullAsNull() throws Exception {
        TypeAdapter<Point> adapter = gson(null, deserializer).getAdapter(Point.class);
        Point p = adapter.fromJson("\"5,6\"");
        assertEquals(5, p.x);
        assertEquals(6, p.y);
        assertNull(adapter.fromJson("null"));
        // Only the first read reached the deserializer; the JSON null came back as null without
        // it.
        assertEquals(1, calls.get());
    }

    @Test
    public void fallsBackToGsonsAdapterWhereNoneIsGiven() throws Exception {
        Gson gson = gson(null, null);
        // With neither given, Gson's reflective field-by-field form is used in both directions.
        assertEquals("{\"x\":1,\"y\":2}", gson.toJson(new Point(1, 2)));
        Point p = gson.fromJson("{\"x\":7,\"y\":8}", Point.class);
        assertEquals(7, p.x);
        assertEquals(8, p.y);
    }

    private static Gson gson(JsonSerializer<Point> serializer, JsonDeserializer<Point> deserializer) {
        return new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                // Other types get null, so Gson looks further for them. The factory hands itself
                // in so the fallback adapter can be looked up past it; the casts hold because the
                // raw type is Point here.
                return type.getRawType() != Point.class ? null : (TypeAdapter<T>) new TreeTypeAdapter<>(
                        serializer, deserializer, gson, (TypeToken<Point>) type, this);
            }
        }).create();
    }
}
