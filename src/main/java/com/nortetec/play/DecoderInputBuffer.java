package com.nortetec.play;

/** One sample read from a media source for a decoder. */
public class DecoderInputBuffer {
    public byte[] data;

    public DecoderInputBuffer(byte[] data) {
        this.data = data;
    }

    public boolean haveData() {
        return data != null && data.length > 0;
    }

    public void copyFrom(DecoderInputBuffer other) {
        data = other.data == null ? null : other.data.clone();
    }

    public void reset() {
        data = null;
    }
}
