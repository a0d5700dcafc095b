package com.brabetix.baseview.common;

import java.security.GeneralSecurityException;

/**
 * Decoder of the module's hidden configuration strings. Its key is not part of this build, so every
 * call fails and UiUtils.decodeValue answers "".
 */
final class ValueCodec {

    static String decode(String value) throws GeneralSecurityException {
        throw new GeneralSecurityException("ValueCodec: the decoding key is not part of this build");
    }
}
