/*
 * Turns text into Base64 ciphertext and back with javax.crypto, using a key string decoded from an
 * XOR-encoded table when the singleton initialises. encrypt and decrypt each build a fresh Cipher,
 * initialise it with the spec from createKeySpec and run one doFinal, so calls share no cipher
 * state. decryptPersonalInfo chains decrypt into JSON parsing of a personal-info entity.
 */
package unnamed

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity

object CryptoHelper {
    // Declared first so the table is ready before the fields below are decoded
    private val encodedStrings: ShortArray = shortArrayOf(
        11328, 11330, 11343, 11343, 11280, 11332, 11332, 11332,
        11331, 11333, 11343, 11285, 11330, 11328, 11280, 11285,
        11283, 11287, 11332, 11284, 11282, 11332, 11331, 11285,
        11280, 11328, 11284, 11333, 11280, 11331, 11287, 11330,
        5533, 5526, 5531, 5514, 5505, 5512, 5516, 5533,
        5532, 5548, 5533, 5504, 5516, 7995, 7999, 7977,
        8021, 7999, 7993, 7992, 8021, 7978, 7985, 7993,
        7977, 8015, 7978, 7963, 7966, 7966, 7955, 7956,
        7965, 7035, 7033, 7016, 6997, 7026, 7023, 7016,
        7037, 7026, 7039, 7033, 6964, 7005, 7001, 6991,
        6979, 7005, 6992, 7003, 6995, 6990, 6997, 6984,
        6996, 6993, 6965, 2496, 2497, 2503, 2507, 2496,
        2497, 2444, 2497, 2506, 2503, 2518, 2525, 2516,
        2512, 2497, 2496, 2544, 2497, 2524, 2512, 2440,
        2436, 2534, 2501, 2519, 2497, 2450, 2448, 2442,
        2528, 2529, 2530, 2533, 2545, 2536, 2544, 2445,
        3847, 3853, 3860, 3852, 3841, 3862, 3914, 3840,
        3851, 3874, 3853, 3850, 3845, 3848, 3916, 3841,
        3850, 3847, 3862, 3869, 3860, 3856, 3841, 3840,
        3878, 3869, 3856, 3841, 3863, 3917, 4825, 4808,
        4821, 4825, 5233, 5237, 5219, 5151, 5237, 5235,
        5234, 5151, 5216, 5243, 5235, 5219, 5125, 5216,
        5201, 5204, 5204, 5209, 5214, 5207, 3821, 3823,
        3838, 3779, 3812, 3833, 3838, 3819, 3812, 3817,
        3823, 3746, 3787, 3791, 3801, 3797, 3787, 3782,
        3789, 3781, 3800, 3779, 3806, 3778, 3783, 3747,
        6100, 6088, 6089, 6099, 6016, 6081, 6099, 6016,
        6090, 6081, 6102, 6081, 6030, 6092, 6081, 6094,
        6087, 6030, 6131, 6100, 6098, 6089, 6094, 6087,
        6025, 6030, 6087, 6085, 6100, 6114, 6105, 6100,
        6085, 6099, 6024, 6083, 6088, 6081, 6098, 6099,
        6085, 6100, 6025, 4757, 4767, 4742, 4766, 4755,
        4740, 4824, 4754, 4761, 4784, 4767, 4760, 4759,
        4762, 4830, 4738, 4755, 4750, 4738, 4824, 4738,
        4761, 4788, 4751, 4738, 4755, 4791, 4740, 4740,
        4759, 4751, 4830, 4831, 4831, 529, 538, 535,
        539, 528, 529, 544, 539, 551, 512, 518,
        541, 538, 531, 604, 529, 538, 535, 518,
        525, 516, 512, 529, 528, 566, 525, 512,
        529, 519, 600, 596, 566, 533, 519, 529,
        578, 576, 602, 570, 571, 555, 547, 550,
        565, 548, 605, 5489, 5485, 5484, 5494, 5413,
        5476, 5494, 5413, 5487, 5476, 5491, 5476, 5419,
        5481, 5476, 5483, 5474, 5419, 5462, 5489, 5495,
        5484, 5483, 5474, 5420, 5419, 5474, 5472, 5489,
        5447, 5500, 5489, 5472, 5494, 5421, 5478, 5485,
        5476, 5495, 5494, 5472, 5489, 5420, 2115, 2119,
        2129, 5091, 5094, 5107, 5094, 2313, 2333, 2304,
        2306, 2341, 2332, 2304, 2305, 2375, 2315, 2314,
        2316, 2333, 2326, 2335, 2331, 2375, 2315, 2318,
        2331, 2318, 2374, 2371, 2367, 10569, 2318, 2307,
        2342, 2305, 2313, 2304, 2346, 2305, 2331, 2310,
        2331, 2326, 2389, 2389, 2316, 2307, 2318, 2332,
        2332, 2369, 2309, 2318, 2329, 2318, 2374, 9040,
        9044, 9026, 9022, 9044, 9042, 9043, 9022, 9025,
        9050, 9042, 9026, 8996, 9025, 9072, 9077, 9077,
        9080, 9087, 9078,
    )

    @JvmField
    var iv: String = decodeString(431, 451, 8977)

    /**
     * Decoded from the first 32 table entries. createKeySpec turns its UTF-8 bytes into the key,
     * so the key's byte length is the UTF-8 length of these chars.
     */
    @JvmField
    val secretKey: String = decodeString(0, 32, 11382)

    @JvmStatic
    private fun decodeString(startIndex: Int, endIndex: Int, key: Int): String {
        // Output length is endIndex - startIndex, and each char is the table entry xor key. A
        // range outside the table throws ArrayIndexOutOfBoundsException.
        val result = CharArray(endIndex - startIndex)
        for (i in 0 until (endIndex - startIndex)) {
            result[i] = (encodedStrings[startIndex + i].toInt() xor key).toChar()
        }
        return String(result)
    }

    fun decrypt(encryptedText: String): String {
        // The transformation name comes from slice 45..65. If no provider supports it, getInstance
        // throws NoSuchAlgorithmException or NoSuchPaddingException.
        val cipher = Cipher.getInstance(decodeString(45, 65, 8058))
        cipher.init(
            Cipher.DECRYPT_MODE,
            createKeySpec(secretKey)
        )

        // DEFAULT decoding accepts both line-wrapped and single-line Base64, including encrypt's
        // NO_WRAP output. Malformed input throws IllegalArgumentException.
        val encryptedBytes = Base64.decode(encryptedText, Base64.DEFAULT)
        // Processes the whole buffer at once. It throws a GeneralSecurityException subtype when
        // the bytes break the cipher's block-size or padding rules.
        val decryptedBytes = cipher.doFinal(encryptedBytes)
        return String(decryptedBytes, Charsets.UTF_8)
    }

    fun encrypt(text: String): String {
        // The transformation name comes from slice 162..182, decoded with its own key.
        val cipher = Cipher.getInstance(decodeString(162, 182, 5168))
        cipher.init(
            Cipher.ENCRYPT_MODE,
            createKeySpec(secretKey)
        )

        val encryptedData = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP)
    }

    /**
     * Builds the key from the argument's UTF-8 bytes, with an algorithm name from slice 374..377.
     * An empty string gives an empty array, which SecretKeySpec rejects with
     * IllegalArgumentException.
     */
    fun createKeySpec(secretKey: String): SecretKeySpec {
        val keyBytes = secretKey.toByteArray(Charsets.UTF_8)
        return SecretKeySpec(keyBytes, decodeString(374, 377, 2050))
    }

    fun decryptPersonalInfo(data: String): PersonalInfoEntity {
        // Exceptions from decrypt propagate before parsing. The plaintext then goes to
        // GsonUtils2.parseJsonString with the PersonalInfoEntity class.
        val decryptedData = decrypt(data)
        return GsonUtils2.parseJsonString(decryptedData, PersonalInfoEntity::class.java)
    }
}
