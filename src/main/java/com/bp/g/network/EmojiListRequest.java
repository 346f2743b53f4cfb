package com.bp.g.network;

import com.bp.net.RequestBuilder;

/**
 * The emojis of one category.
 */
public class EmojiListRequest extends RequestBuilder {
    public EmojiListRequest() {
        super(Urls.EMOJI_LIST);
    }
}
