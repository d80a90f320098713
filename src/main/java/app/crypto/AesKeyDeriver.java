/*
 * Replaces the base cryptor's password-to-key step with one SHA-256 hash of the password, encoded
 * with the platform default charset. The same password therefore always yields the same 32-byte
 * AES key, whatever salt is passed.
 */
package app.crypto;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesKeyDeriver extends AES256JNCryptor {
	/**
	 * Uses the SHA-256 digest of the password as the AES key; the salt is not used.
	 */
	@Override
	public SecretKey keyForPassword(char[] password, byte[] salt) throws CryptorException {
		try {
			final MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] bytes = digest.digest(new String(password).getBytes());
			return new SecretKeySpec(bytes, "AES");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when SHA-256 is unavailable, and callers then get null.
		return null;
	}
}
