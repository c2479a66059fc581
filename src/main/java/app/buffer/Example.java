/*
 * Splits the command-line arguments into batches of two, using a PrefetchBuffer, and joins each
 * batch with spaces. It prints each batch with its AES ciphertext in Base64 and with the result of
 * its encrypt-then-decrypt chain.
 */
package app.buffer;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class Example
{
    public static void main(String[] args) throws Exception
    {
        PrefetchBuffer<String> buffer = new PrefetchBuffer<String>();
        buffer.update(List.of(args), false);
        SecretKey key = KeyGenerator.getInstance("AES").generateKey();
        CipherStage encrypt = new CryptoStage("AES", Cipher.ENCRYPT_MODE, key);
        // Both stages share the one generated key, which lets decryption undo encryption; with
        // args a b c the output lines end in "a b" and "c".
        CipherStage roundTrip = new CryptoStage("AES", Cipher.ENCRYPT_MODE, key, new CryptoStage("AES", Cipher.DECRYPT_MODE, key));
        ArrayList<String> batch;
        // The loop stops once fetch returns null after the last batch has been taken.
        while((batch = buffer.fetch(2, false))!=null)
        {
            // getBytes and new String both use the platform default charset, so the round-trip
            // text matches.
            byte[] text = String.join(" ", batch).getBytes();
            encrypt.update(text);
            roundTrip.update(text);
            System.out.println(batch + " -> " + Base64.getEncoder().encodeToString(encrypt.process()) + " -> " + new String(roundTrip.process()));
        }
        buffer.stop();
    }
}
