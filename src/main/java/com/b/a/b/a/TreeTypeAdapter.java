package com.b.a.b.a;

import com.b.a.p;
import com.b.a.q;
import com.b.a.t;
import com.b.a.u;

import java.io.IOException;

/**
 * Uses the given serializer and deserializer when they are set; for a missing side it falls back
 * to a delegate fetched from gson.
 */
public final class TreeTypeAdapter<T> extends t<T> {
    private final q<T> serializer;
    private final com.b.a.i<T> deserializer;
    final com.b.a.e gson;
    private final com.b.a.c.a_2<T> typeToken;
    private final u skipPast;
    private final TreeTypeAdapter<T>.GsonContextImpl context = new GsonContextImpl();
    private t<T> delegate;

    public TreeTypeAdapter(q<T> serializer, com.b.a.i<T> deserializer, com.b.a.e gson, com.b.a.c.a_2<T> typeToken, u skipPast) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
    }

    @Override
    public void a(com.b.a.d.c_2 out, T value) throws IOException {
        // Without a serializer, writing is handed entirely to the delegate, null values included.
        if (this.serializer == null) {
            this.delegate().a(out, value);
        } else if (value == null) {
            // A null value is written with out.f() and never reaches the serializer.
            out.f();
        } else {
            com.b.a.b.j.a(this.serializer.a(value, this.typeToken.b(), this.context), out);
        }

    }

    @Override
    public T b(com.b.a.d.a_2 in) throws IOException {
        Object result;
        if (this.deserializer == null) {
            result = this.delegate().b(in);
        } else {
            com.b.a.j value = com.b.a.b.j.a(in);
            // When value.j() holds, null is returned without calling the deserializer.
            result = value.j() ? null : this.deserializer.a(value, this.typeToken.b(), this.context);
        }

        return (T) result;
    }

    private final class GsonContextImpl implements com.b.a.h, p {
    }

    /**
     * Fetched once on first use, then cached. The check is not synchronized, so two threads may
     * each fetch one.
     */
    private t<T> delegate() {
        t<T> d = this.delegate;
        if (d == null) {
            d = this.gson.a(this.skipPast, this.typeToken);
            this.delegate = d;
        }

        return d;
    }
}
