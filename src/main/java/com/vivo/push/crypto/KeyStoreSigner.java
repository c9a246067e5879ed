/*
 * Signs strings with a private key held in the platform key store and verifies signatures against
 * a given public key, behind the Signer interface. The constructor loads the key store and creates
 * a key pair when the fixed alias is missing. Later, sign and getPublicKey fetch the key entry,
 * generating the pair again if needed. They cache the private and public key in fields after the
 * first successful lookup. Every string constant comes from the shared table through decode, and
 * the public methods catch exceptions, log them and return null or false.
 */
package com.vivo.push.crypto;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.push.util.PushLogger;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.UnrecoverableEntryException;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

public final class KeyStoreSigner implements Signer {
    /**
     * Each decode call below reads its own slice [start, end) with its own key. The slices run
     * back to back from index 0 without overlap, so changing one string's length shifts every
     * later start and end.
     */
    private static short[] encoded = new short[]{9920, 9957, 9955, 9976, 9922, 9955, 9969, 9947, 9973, 9961, 9937, 9980, 9977, 9969, 9955, 2383, 2414, 2428, 2382, 2424, 2430, 2408, 2415, 2420, 2409, 2404, 8275, 8276, 8275, 8270, 8218, 8287, 8264, 8264, 8277, 8264, 6199, 6168, 6162, 6148, 6169, 6175, 6162, 6205, 6163, 6159, 6181, 6146, 6169, 6148, 6163, 9024, 9037, 9022, 9043, 9078, 9072, 9067, 8995, 9040, 9031, 9032, 9007, 8995, 9036, 9046, 9022, 9045, 9034, 9045, 9036, 9007, 8995, 9036, 9022, 9045, 9034, 9045, 9036, 8995, 9043, 9046, 9040, 9035, 9007, 8995, 9024, 9022, 9024, 9037, 181, 178, 181, 168, 151, 185, 165, 143, 168, 179, 174, 185, 252, 185, 174, 174, 179, 174, 3498, 3467, 3481, 3499, 3485, 3483, 3469, 3466, 3473, 3468, 3457, 2792, 2761, 2779, 2793, 2783, 2777, 2767, 2760, 2771, 2766, 2755, 792, 863, 861, 854, 861, 842, 857, 844, 861, 874, 875, 889, 883, 861, 833, 872, 857, 849, 842, 875, 849, 863, 854, 792, 859, 855, 854, 844, 861, 832, 844, 792, 773, 773, 792, 854, 845, 852, 852, 792, 3813, 3776, 3782, 3805, 3815, 3782, 3796, 3838, 3792, 3788, 3828, 3801, 3804, 3796, 3782, 9365, 9364, 9350, 6754, 6733, 6727, 6737, 6732, 6730, 6727, 6760, 6726, 6746, 6768, 6743, 6732, 6737, 6726, 3377, 3379, 3384, 3379, 3364, 3383, 3362, 3379, 3332, 3333, 3351, 3357, 3379, 3375, 3334, 3383, 3391, 3364, 3333, 3391, 3377, 3384, 3446, 3379, 3364, 3364, 3385, 3364, 1871, 1869, 1884, 1912, 1882, 1857, 1886, 1865, 1884, 1869, 1891, 1869, 1873, 1915, 1857, 1871, 1857, 1862, 1800, 1869, 1882, 1882, 1863, 1882, 4549, 4580, 4598, 4548, 4594, 4596, 4578, 4581, 4606, 4579, 4590, 2581, 2612, 2598, 2580, 2594, 2596, 2610, 2613, 2606, 2611, 2622, 1996, 1931, 1929, 1944, 1980, 1950, 1925, 1946, 1933, 1944, 1929, 1959, 1929, 1941, 1983, 1925, 1931, 1925, 1922, 1996, 1935, 1923, 1922, 1944, 1929, 1940, 1944, 1996, 2001, 2001, 1996, 1922, 1945, 1920, 1920, 1996, 6801, 6803, 6786, 6822, 6788, 6815, 6784, 6807, 6786, 6803, 6845, 6803, 6799, 6821, 6815, 6801, 6815, 6808, 6870, 6803, 6788, 6788, 6809, 6788, 3834, 3803, 3785, 3835, 3789, 3787, 3805, 3802, 3777, 3804, 3793, 3289, 3324, 3322, 3297, 3291, 3322, 3304, 3266, 3308, 3312, 3272, 3301, 3296, 3304, 3322, 7656, 7599, 7597, 7612, 7576, 7610, 7585, 7614, 7593, 7612, 7597, 7555, 7597, 7601, 7579, 7585, 7599, 7585, 7590, 7656, 7595, 7591, 7590, 7612, 7597, 7600, 7612, 7656, 7669, 7669, 7656, 7590, 7613, 7588, 7588, 7656, 2804, 2806, 2791, 2755, 2785, 2810, 2789, 2802, 2791, 2806, 2776, 2806, 2794, 2752, 2810, 2804, 2810, 2813, 2739, 2806, 2785, 2785, 2812, 2785, 2378, 2411, 2425, 2379, 2429, 2427, 2413, 2410, 2417, 2412, 2401, 3032, 3033, 3019, 2976, 2997, 2856, 2867, 2874, 2889, 2894, 2893, 2828, 2834, 2831, 2835, 2857, 2856, 2874, 60, 33, 60, 5045, 5039, 5025, 5032, 4997, 5034, 5039, 5027, 5032, 5042, 5013, 4994, 5005, 5094, 5027, 5044, 5044, 5033, 5044, 1136, 1138, 1123, 1095, 1122, 1141, 1147, 1150, 1140, 1116, 1138, 1134, 1092, 1150, 1136, 1145, 1079, 1138, 1125, 1125, 1144, 1125, 2732, 2701, 2719, 2733, 2715, 2717, 2699, 2700, 2711, 2698, 2695, 5984, 6011, 6002, 5889, 5894, 5893, 5956, 5978, 5959, 5979, 5985, 5984, 6002, 6036, 6023, 6032, 6027, 6020, 6043, 6049, 6030, 6027, 6023, 6028, 6038, 6065, 6054, 6057, 6082, 6023, 6032, 6032, 6029, 6032, 7199, 7230, 7212, 7198, 7208, 7214, 7224, 7231, 7204, 7225, 7220};
    /**
     * Set by initKeyStore; if that fails it can stay null, and hasAlias then retries the load
     * before using it.
     */
    private KeyStore keyStore;
    /**
     * Subject for generated certificates; it is assigned after the load, so it stays unset
     * whenever initKeyStore fails earlier.
     */
    private X500Principal subject;
    private Context context;
    /**
     * Cached after the first successful lookup in getPrivateKey and never cleared here, so a key
     * replaced in the store later is not picked up.
     */
    private PrivateKey privateKey = null;
    /**
     * Cached by getPublicKey on the same terms as privateKey.
     */
    private PublicKey publicKey = null;

    // Decodes the XOR-masked string stored at [start, end) of the table.
    private static String decode(int start, int end, int key) {
        // The result always has end - start characters; for example, decode(15, 26, k) XORs
        // entries 15 to 25 with k into an 11-character string, keeping the low 16 bits of each
        // result.
        char[] chars = new char[end - start];
        for(int index = 0; index < end - start; ++index) {
            chars[index] = (char)(encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The context is kept for later sign and getPublicKey calls and is also used at once to make
     * sure the key pair exists; an exception there is only logged.
     */
    public KeyStoreSigner(Context context) {
        super();
        this.context = context;
        this.initialize(context);
    }

    private void initialize(Context context) {
        // Holds this object's lock so the check and the creation of the pair run as one step for
        // this instance; no other method takes this lock.
        synchronized(this) {
            try {
                // If loading fails, keyStore may still be null, and hasAlias below tries the load
                // once more before checking.
                this.initKeyStore();
                // A missing alias, or any exception while checking, ends in an attempt to generate
                // a new pair.
                if(!this.hasAlias(decode(0, 15, 9872))) {
                    this.createKeyPair(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
                StringBuilder tag = new StringBuilder(decode(15, 26, 2333));
                StringBuilder message = new StringBuilder(decode(26, 36, 8250));
                PushLogger.error(tag.toString(), message.append(e.getMessage()).toString());
            }
        }

    }

    /**
     * Loads the store with null parameters, meaning no stream or password, and then builds the
     * subject used by createKeyPair. Fields assigned after a failing step are left unset, and the
     * error is only logged.
     */
    private void initKeyStore() {
        try {
            this.keyStore = KeyStore.getInstance(decode(36, 51, 6262));
            this.keyStore.load((KeyStore.LoadStoreParameter)null);
            this.subject = new X500Principal(decode(51, 90, 8963));
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder builder = new StringBuilder(decode(90, 108, 220));
            String message = builder.append(e.getMessage()).toString();
            PushLogger.error(decode(108, 119, 3576), message);
        }

    }

    /**
     * The alias in the spec tells the provider where to store the new pair; the returned pair is
     * discarded, and callers read it back through the key store.
     */
    private void createKeyPair(Context context) {
        String tag = decode(119, 130, 2746);

        try {
            // A spec cannot be built without a context, so the method logs and returns without
            // creating a key.
            if(context == null) {
                PushLogger.debug(tag, decode(130, 170, 824));
                return;
            }

            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // Field 1 is Calendar.YEAR, so the certificate is valid from now until 999 years from
            // now.
            end.add(1, 999);
            // Every generated certificate gets the same serial number, 1337, and the subject set
            // by initKeyStore.
            KeyPairGeneratorSpec spec = (new KeyPairGeneratorSpec.Builder(context.getApplicationContext())).setAlias(decode(170, 185, 3765)).setSubject(this.subject).setSerialNumber(BigInteger.valueOf(1337L)).setStartDate(start.getTime()).setEndDate(end.getTime()).build();
            // Both the algorithm and the provider name are decoded; if that pair is unknown,
            // getInstance throws and the catch below logs it.
            KeyPairGenerator generator = KeyPairGenerator.getInstance(decode(185, 188, 9415), decode(188, 203, 6691));
            generator.initialize(spec);
            generator.generateKeyPair();
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder message = new StringBuilder(decode(203, 231, 3414));
            PushLogger.error(tag, message.append(e.getMessage()).toString());
        }

    }

    /**
     * An empty or null alias, or any exception, yields false, which callers treat as absent and
     * answer by generating a key pair.
     */
    private boolean hasAlias(String alias) {
        if(TextUtils.isEmpty(alias)) {
            return false;
        } else {
            boolean contains;
            try {
                if(this.keyStore == null) {
                    this.initKeyStore();
                }

                contains = this.keyStore.containsAlias(alias);
            } catch (Exception e) {
                e.printStackTrace();
                StringBuilder builder = new StringBuilder(decode(231, 255, 1832));
                String message = builder.append(e.getMessage()).toString();
                PushLogger.error(decode(255, 266, 4503), message);
                return false;
            }

            return contains;
        }
    }

    /**
     * Returns the cached key when set; otherwise it reads the entry through getKeyEntry and caches
     * the key only for a private-key entry. Any other entry, a null entry, a null context or an
     * exception gives null with nothing cached, so the next call tries again.
     */
    private PrivateKey getPrivateKey(Context context) {
        String tag = decode(266, 277, 2631);

        try {
            if(this.privateKey != null) {
                return this.privateKey;
            } else if(context == null) {
                PushLogger.debug(tag, decode(277, 313, 2028));
                return null;
            } else {
                KeyStore.Entry entry = this.getKeyEntry(context);
                if(entry instanceof KeyStore.PrivateKeyEntry) {
                    PrivateKey key = ((KeyStore.PrivateKeyEntry)entry).getPrivateKey();
                    this.privateKey = key;
                    return key;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder message = new StringBuilder(decode(313, 337, 6902));
            PushLogger.error(tag, message.append(e.getMessage()).toString());
        }

        return null;
    }

    /**
     * Fetches the alias's entry with no protection parameter, generating the pair first if the
     * alias is missing. If the try block throws, it regenerates the pair and reads the entry once
     * more outside any handler, so a second failure propagates to the caller.
     */
    private KeyStore.Entry getKeyEntry(Context context) throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException {
        String tag = decode(337, 348, 3752);
        String alias = decode(348, 363, 3209);

        KeyStore.Entry entry;
        try {
            // A null context returns null before the key store is touched.
            if(context == null) {
                PushLogger.debug(tag, decode(363, 399, 7624));
                return null;
            }

            if(!this.hasAlias(alias)) {
                this.createKeyPair(context);
            }

            entry = this.keyStore.getEntry(alias, (KeyStore.ProtectionParameter)null);
        } catch (Exception e) {
            // The retry runs before logging, so if it throws, the log lines below are skipped.
            this.createKeyPair(context);
            entry = this.keyStore.getEntry(alias, (KeyStore.ProtectionParameter)null);
            e.printStackTrace();
            StringBuilder message = new StringBuilder(decode(399, 423, 2707));
            PushLogger.error(tag, message.append(e.getMessage()).toString());
        }

        return entry;
    }

    @Override
    public final String sign(String data) {
        String tag = decode(423, 434, 2328);

        try {
            if(TextUtils.isEmpty(data)) {
                return null;
            } else if(this.getPrivateKey(this.context) == null) {
                return null;
            } else {
                // The charset name is decoded from the table; anyone verifying must encode the
                // same string with the same charset to get matching bytes.
                byte[] bytes = data.getBytes(decode(434, 439, 2957));
                PrivateKey key = this.getPrivateKey(this.context);
                Signature signature = Signature.getInstance(decode(439, 452, 2939));
                signature.initSign(key);
                signature.update(bytes);
                byte[] signed = signature.sign();
                // Flag 2 is Base64.NO_WRAP, so the signature comes back as a single line without
                // line breaks.
                String encodedSignature = Base64.encodeToString(signed, 2);
                StringBuilder message = new StringBuilder();
                // Only the input's hashCode is logged, followed by a separator and the signature.
                message.append(data.hashCode()).append(decode(452, 455, 28)).append(encodedSignature);
                PushLogger.debug(tag, message.toString());
                return encodedSignature;
            }
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder message = new StringBuilder(decode(455, 474, 5062));
            PushLogger.error(tag, message.append(e.getMessage()).toString());
            return null;
        }
    }

    @Override
    public final PublicKey getPublicKey() {
        try {
            if(this.publicKey != null) {
                return this.publicKey;
            }

            KeyStore.Entry entry = this.getKeyEntry(this.context);
            if(entry instanceof KeyStore.PrivateKeyEntry) {
                PublicKey key = ((KeyStore.PrivateKeyEntry)entry).getCertificate().getPublicKey();
                this.publicKey = key;
                return key;
            }
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder builder = new StringBuilder(decode(474, 496, 1047));
            String message = builder.append(e.getMessage()).toString();
            PushLogger.error(decode(496, 507, 2814), message);
        }

        return null;
    }

    @Override
    public final boolean verify(byte[] data, PublicKey key, byte[] signatureBytes) {
        try {
            Signature signature = Signature.getInstance(decode(507, 520, 5939));
            signature.initVerify(key);
            signature.update(data);
            return signature.verify(signatureBytes);
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder message = new StringBuilder(decode(520, 541, 6114));
            PushLogger.error(decode(541, 552, 7245), message.append(e.getMessage()).toString());
            return false;
        }
    }
}
