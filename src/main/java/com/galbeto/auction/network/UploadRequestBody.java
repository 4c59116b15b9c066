/*
 * Sends a file as an octet-stream request body and reports upload progress: writeTo routes the
 * bytes through a counting sink, which passes the running total and the file length to a
 * ProgressSubscriber.
 */
package com.galbeto.auction.network;

import com.galbeto.auction.model.UploadAuthenticateImgResults;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.File;
import java.io.IOException;

public class UploadRequestBody extends RequestBody {

    private RequestBody delegate;
    private ProgressSubscriber<UploadAuthenticateImgResults> callback;

    public UploadRequestBody(File file, ProgressSubscriber<UploadAuthenticateImgResults> callback) {
        this.delegate = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink progressSink = Okio.buffer(new ProgressSink(sink));
        delegate.writeTo(progressSink);
        // Without this flush, the bytes still held in the buffer would not reach the counting
        // sink, so the tail would go unsent and the last progress unreported.
        progressSink.flush();
    }

    protected final class ProgressSink extends ForwardingSink {
        private long bytesWritten = 0L;

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // Example: after 8192 of 20000 bytes the subscriber gets 40; a null callback skips
            // reporting.
            if (callback != null)
                callback.notifyProgress(bytesWritten, contentLength());
        }
    }
}
