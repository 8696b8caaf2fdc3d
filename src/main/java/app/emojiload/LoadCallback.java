package app.emojiload;

import app.emojimeta.EmojiMetadata;

// Hears how loading the emoji font ended.
public interface LoadCallback {
    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable error);
}
