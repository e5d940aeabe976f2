/*
 * Gzips a request body when the request carries an SClub-Encoding header and passes other requests
 * through. The compressed output is written once into an in-memory buffer, which gives the final
 * body a known length.
 */
package com.zenlalio.sclub.model.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class EncodingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Requests with no body, or without the marker header, pass straight through. Only the
        // header's presence matters, not its value.
        if (request.body() == null || request.header("SClub-Encoding") == null) {
            return chain.proceed(request);
        }

        // Gzip the body, then buffer it so the compressed length is known
        request = request.newBuilder()
                .method(request.method(), bufferBody(gzipBody(request.body())))
                .build();

        return chain.proceed(request);
    }

    private RequestBody bufferBody(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return new RequestBody() {
            @Override public MediaType contentType() {
                return body.contentType();
            }

            @Override public long contentLength() {
                return buffer.size();
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
               // Writes a snapshot of the buffer rather than draining it, so the same bytes can be
               // written again.
               sink.write(buffer.snapshot());
            }
        };
    }

    private RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override
            public long contentLength() {
                // The length is unknown until compression runs, so this reports -1; bufferBody
                // then supplies the real size.
                return -1;
            }

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzSink);
                // Closing the gzip sink writes the gzip trailer; without the close, the compressed
                // output would be incomplete.
                gzSink.close();
            }
        };
    }
}
