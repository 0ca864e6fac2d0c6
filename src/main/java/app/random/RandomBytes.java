/*
 * Hands out fresh random byte arrays from a SecureRandom kept per thread, so threads never share
 * one generator.
 */
package app.random;

import java.security.SecureRandom;

abstract public class RandomBytes
{
    private static final ThreadLocal<SecureRandom> localRandom = new ThreadLocal<SecureRandom>()
    {
        @Override
        protected SecureRandom initialValue()
        {
            return createSecureRandom();
        }
    };

    private static SecureRandom createSecureRandom()
    {
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextLong();
        return secureRandom;
    }

    public static byte[] randomBytes(final int length)
    {
        // A length of zero gives an empty array, and a negative length throws.
        byte[] buffer = new byte[length];
        localRandom.get().nextBytes(buffer);
        return buffer;
    }
}
