/*
 * Shared RxJava Consumer whose accept ignores whatever value it receives, including null.
 */
package app.upload.consumer;

import io.reactivex.functions.Consumer;

public final class BlockUploadInfoConsumer implements Consumer {
    public static final BlockUploadInfoConsumer INSTANCE = new BlockUploadInfoConsumer();

    private BlockUploadInfoConsumer() {
    }

    @Override
    public final void accept(Object blockUploadInfo) {
    }
}
