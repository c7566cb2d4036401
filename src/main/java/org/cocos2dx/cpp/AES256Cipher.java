package org.cocos2dx.cpp;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The save data's cipher: AES-256 (CBC, PKCS5 padding) with the 32-byte key, whose first 16 bytes are the IV.
 * Text in, Base64 text out, and back.
 */
public class AES256Cipher {
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	public static String AES_Encode(String str, String key) throws GeneralSecurityException {
		byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE, key).doFinal(str.getBytes(UTF_8));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	public static String AES_Decode(String str, String key) throws GeneralSecurityException {
		byte[] decrypted = getCipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(str, Base64.NO_WRAP));
		return new String(decrypted, UTF_8);
	}

	private static Cipher getCipher(int mode, String key) throws GeneralSecurityException {
		byte[] keyBytes = key.getBytes(UTF_8);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes, 0, 16));
		return cipher;
	}
}
