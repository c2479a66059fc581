/*
 * Checks that an AES encrypt stage chained into a decrypt stage with the same key gives back the
 * original bytes after update and process.
 */
package app.buffer;

import static org.junit.Assert.assertArrayEquals;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.Test;

public class CryptoStageTest
{
    @Test
    public void encryptThenDecryptReturnsInput() throws Exception
    {
        SecretKey key = KeyGenerator.getInstance("AES").generateKey();
        CipherStage chain = new CryptoStage("AES", Cipher.ENCRYPT_MODE, key, new CryptoStage("AES", Cipher.DECRYPT_MODE, key));
        chain.update("secret".getBytes());
        assertArrayEquals("secret".getBytes(), chain.process());
    }
}
