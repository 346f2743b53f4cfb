/*
 * Request for the emoji category list at the EMOJI_TYPES path.
 */
package com.bp.g.network;

import com.bp.net.RequestBuilder;

/**
 * The emoji categories.
 */
public class EmojiTypeRequest extends RequestBuilder {
    public EmojiTypeRequest() {
        super(Urls.EMOJI_TYPES);
    }
}
