/*
 * Adapts tree-based JsonSerializer and JsonDeserializer callbacks to Gson's streaming TypeAdapter.
 * write turns the serializer's JsonElement into stream output, and read parses the next value into
 * a JsonElement and hands it to the deserializer. When either callback is null, that direction
 * falls back to the adapter Gson would choose after skipPast, which is looked up on first use and
 * then cached. The inner context lets the callbacks serialize and deserialize nested values
 * through the same Gson instance.
 */
package com.b.a.b.a;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
    private final JsonSerializer<T> serializer;
    private final JsonDeserializer<T> deserializer;
    /**
     * Package-private because the inner GsonContextImpl reads it for every nested call.
     */
    final Gson gson;
    private final TypeToken<T> typeToken;
    private final TypeAdapterFactory skipPast;
    /**
     * One context per adapter, shared by every read and write; it has no state of its own.
     */
    private final TreeTypeAdapter<T>.GsonContextImpl context = new GsonContextImpl();
    /**
     * Null until delegate() first runs; only written there.
     */
    private TypeAdapter<T> delegate;

    public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // With no serializer, the delegate receives every value, including null.
        if (this.serializer == null) {
            this.delegate().write(out, value);
        } else if (value == null) {
            // A null value is written with out.nullValue() and never reaches the serializer.
            out.nullValue();
        } else {
            // The declared type from typeToken, not value.getClass(), is passed to the serializer,
            // and Streams.write emits the returned tree into out.
            Streams.write(this.serializer.serialize(value, this.typeToken.getType(), this.context), out);
        }

    }

    @Override
    public T read(JsonReader in) throws IOException {
        T result;
        if (this.deserializer == null) {
            result = this.delegate().read(in);
        } else {
            // Consumes exactly one JSON value from the reader, so the stream stays positioned for
            // whatever follows.
            JsonElement value = Streams.parse(in);
            // When value.isJsonNull() holds, null is returned without calling the deserializer.
            result = value.isJsonNull() ? null : this.deserializer.deserialize(value, this.typeToken.getType(), this.context);
        }

        return result;
    }

    /**
     * Each call goes back through the full Gson adapter lookup, so nested values use whatever
     * adapters gson has registered.
     */
    private final class GsonContextImpl implements JsonDeserializationContext, JsonSerializationContext {
        @Override
        public JsonElement serialize(Object src) {
            // Without a type argument, Gson uses the runtime class of src, and a null src becomes
            // JsonNull.
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            return gson.fromJson(json, typeOfT);
        }
    }

    /**
     * getDelegateAdapter skips the factories up to and including skipPast, so this adapter is not
     * handed back to itself; concurrent first calls may each do the lookup.
     */
    private TypeAdapter<T> delegate() {
        TypeAdapter<T> d = this.delegate;
        if (d == null) {
            d = this.gson.getDelegateAdapter(this.skipPast, this.typeToken);
            this.delegate = d;
        }

        return d;
    }
}
