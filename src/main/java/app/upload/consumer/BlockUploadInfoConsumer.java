package app.upload.consumer;

import h.a.k0.f_2;

public final class BlockUploadInfoConsumer implements f_2 {
    /**
     * One shared instance; accept ignores every value, null included.
     */
    public static final BlockUploadInfoConsumer INSTANCE = new BlockUploadInfoConsumer();

    private BlockUploadInfoConsumer() {
    }

    @Override
    public final void accept(Object blockUploadInfo) {
    }
}
