package com.telrotec.player.utility;

import unnamed.AppUtils2;

/**
 * Decrypts the remote-config payloads. The scheme is the one AppUtils2.decryptAes holds:
 * Base64(IV[16] + AES/CBC/PKCS5 ciphertext) under SHA-256(key).
 */
public final class NativeCrypto {
    public static String decryptNative(String payload, String key) {
        return AppUtils2.decryptAes(payload, key);
    }
}
