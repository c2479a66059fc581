/*
 * Adapts a javax.crypto transformation into a CipherStage. The constructors store the
 * transformation name, cipher mode and key, and pass an optional next stage to the superclass.
 * transform runs one complete cipher operation over a byte array.
 */
package app.buffer;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CryptoStage extends CipherStage
{
    String transformation;
    int mode;
    Key key;

    public CryptoStage(String transformation, int mode, Key key)
    {
        this(transformation, mode, key, null);
    }

    public CryptoStage(String transformation, int mode, Key key, CipherStage next)
    {
        super(next);
        this.transformation = transformation;
        this.mode = mode;
        this.key = key;
    }

    protected byte[] transform(byte[] buffer) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // A new Cipher is created and initialised on every call, so no state carries over between
        // buffers, and doFinal handles the whole array in one step.
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, key);
        return cipher.doFinal(buffer);
    }
}
