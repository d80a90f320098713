package app.crypto;

import g.a.a.b_2;
import g.a.a.e_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesKeyDeriver extends b_2 {
	/**
	 * Uses the SHA-256 digest of the password as the AES key; the salt is not used.
	 */
	@Override
	public SecretKey a(char[] password, byte[] salt) throws e_2 {
		try {
			final MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] bytes = digest.digest(new String(password).getBytes());
			return new SecretKeySpec(bytes, "AES");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
