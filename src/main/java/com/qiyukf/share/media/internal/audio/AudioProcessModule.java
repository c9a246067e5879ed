package com.qiyukf.share.media.internal.audio;

/**
 * The SDK's native audio encoder, bound from the library that AudioRecorder loads. It is static:
 * one encoder serves every recorder.
 */
public final class AudioProcessModule {

    private AudioProcessModule() {
    }

    /** Prepares the encoder for PCM at this rate and channel count; false when it can't. */
    public static native boolean init(int sampleRate, byte channels, boolean multiProcessing);

    /** Encodes length bytes of PCM into out; returns the encoded length. */
    public static native int encode(byte[] data, int length, byte[] out);

    public static native void release();
}
