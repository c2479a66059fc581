/*
 * Chains byte-array transformations: each stage holds an input buffer, applies its own transform,
 * and hands the output to the next stage, so the caller gets the last stage's output.
 */
package app.buffer;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class CipherStage
{
    /**
     * Holds the input until process runs; stays null unless update or setBuffer sets it.
     */
    byte[] buffer = null;
    /**
     * Null ends the chain.
     */
    CipherStage next;

    CipherStage() {}

    CipherStage(CipherStage cipherStage)
    {
        this.next = cipherStage;
    }

    // Transforms this stage's buffer and passes the result down the chain of following stages
    public byte[] process() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        byte[] result = this.transform(this.buffer);

        if(this.next!=null)
        {
            this.next.setBuffer(result);
            // For stages A, B, C, this returns C's transform of B's transform of A's.
            result = this.next.process();
        }

        return result;
    }

    public void update(byte[] buffer)
    {
        setBuffer(buffer);
    }

    void setBuffer(byte[] buffer)
    {
        this.buffer=buffer;
    }

    protected abstract byte[] transform(byte[] buffer) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
