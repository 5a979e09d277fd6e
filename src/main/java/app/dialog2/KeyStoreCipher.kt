/*
 * Encrypts and decrypts strings with AES-GCM, under a key that lives in the Android Keystore alias
 * KEY or is protected by it. The constructor must run first. It creates the key material on first
 * use. Below API 23 it also creates a random AES key, wraps it with an RSA key pair and keeps it
 * in the primary prefs. encrypt carries its IV inline behind NEW_FORM, while decrypt also reads
 * older values made under the single PUBLIC_IV in prefs. Both choose the key by SDK level.
 */
package app.dialog2

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.base.PrefsProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

class KeyStoreCipher(ctx: Context) {
    companion object {
        var instance: KeyStoreCipher? = null
        /**
         * Marks values that carry their own IV; older values have no prefix and are decrypted with
         * PUBLIC_IV.
         */
        private const val NEW_FORM = "2:"

        /**
         * Creates PUBLIC_IV (12 random bytes, Base64-encoded) only when prefs hold none, so
         * repeated calls keep the first value that older ciphertexts depend on.
         */
        internal fun initPublicIv(){
            var pIv = PrefsProvider.getPrimaryPrefs().getValueString("PUBLIC_IV")
            if(pIv==null){
                var nBytes = SecureRandom().generateSeed(12)
                pIv = Base64.encodeToString(nBytes,Base64.DEFAULT)
                PrefsProvider.getPrimaryPrefs().save("PUBLIC_IV",pIv)
            }
        }
    }

    private lateinit var keyStore: KeyStore

    init {
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The key is made once; later constructions find the alias and reuse it.
            if (!keyStore.containsAlias("KEY")) {

                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
                )
                // GCM with no padding; randomized encryption is turned off so that encrypt and
                // decrypt may pass their own IV in GCMParameterSpec.
                val generalKeySpec = KeyGenParameterSpec.Builder(
                    "KEY",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build()

                keyGenerator.init(generalKeySpec)
                keyGenerator.generateKey()
            }
        } else {
            // Below API 23 the Keystore cannot hold AES keys, so an RSA key pair is made instead,
            // with a self-signed certificate valid for 30 years; it only wraps the AES key from
            // storeEncryptedKey.
            if (!keyStore.containsAlias("KEY")) {
                val startDate = Calendar.getInstance()
                val endDate = Calendar.getInstance()
                endDate.add(Calendar.YEAR, 30)
                val spec = KeyPairGeneratorSpec.Builder(ctx)
                    .setAlias("KEY")
                    .setSubject(X500Principal("CN=${"KEY"}"))
                    .setSerialNumber(BigInteger.TEN)
                    .setStartDate(startDate.time)
                    .setEndDate(endDate.time)
                    .build()
                val generator =
                    KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                generator.initialize(spec)

                generator.generateKeyPair()
            }
        }
        initPublicIv()
        // Wrapping the AES key must follow key-pair creation; a failure here is only printed, and
        // the constructor still completes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                storeEncryptedKey()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }


    /**
     * Returns NEW_FORM plus Base64 of the 12-byte IV and the GCM output, which is the ciphertext
     * plus a 16-byte tag; a failed cipher init is rethrown as IllegalStateException.
     */
    fun encrypt(input: String): String {
        var cipher: Cipher? = null
        // A fresh IV for each value; it goes in front of the ciphertext (see decrypt).
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cipher = Cipher.getInstance("AES/GCM/NoPadding")
            try {
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    loadSecretKey(),
                    GCMParameterSpec(128, iv)
                ) // LENGTH AUTH TAG, IV
            } catch (exception: Exception) {
                exception.printStackTrace()
                throw IllegalStateException("Cipher initialisation failed", exception)
            }
        } else {
            cipher = Cipher.getInstance("AES/GCM/NoPadding")
            try {
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    loadAesKeySpec(),
                    GCMParameterSpec(128, iv)
                ) // LENGTH AUTH TAG, IV
            } catch (exception: Exception) {
                exception.printStackTrace()
                throw IllegalStateException("Cipher initialisation failed", exception)
            }
        }
        val encoded = cipher.doFinal(input.toByteArray(StandardCharsets.UTF_8))
        // Example: 5 bytes of UTF-8 give 21 bytes from doFinal and 33 with the IV, which encode to
        // 44 Base64 characters after the two-character prefix.
        return NEW_FORM + Base64.encodeToString(iv + encoded, Base64.DEFAULT)
    }

    /**
     * Reads both forms: NEW_FORM + Base64(IV + ciphertext), and the older plain Base64 ciphertext
     * under the stored PUBLIC_IV (":" is no Base64 character, so the older form never has the prefix).
     */
    fun decrypt(stored: String): String {
        val fresh = stored.startsWith(NEW_FORM)
        val bytes = Base64.decode(stored.removePrefix(NEW_FORM), Base64.DEFAULT)
        // For the new form the first 12 bytes are the IV; for the older form the shared PUBLIC_IV
        // is used.
        val iv = if (fresh) bytes.copyOf(12) else Base64.decode(PrefsProvider.getPrimaryPrefs().getValueString("PUBLIC_IV"), Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val key = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) loadSecretKey() else loadAesKeySpec()
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        // GCM input starts after the inline IV; doFinal throws if the tag does not match, as when
        // the key or IV differ from those used to encrypt.
        val skip = if (fresh) 12 else 0
        return String(cipher.doFinal(bytes, skip, bytes.size - skip), StandardCharsets.UTF_8)
    }


    /**
     * Acts only when ENCRYPTED_KEY is absent. It encrypts 16 random bytes (an AES-128 key) with
     * the RSA public key and saves them as Base64, so later starts read back the same AES key.
     */
    private fun storeEncryptedKey() {

        if (PrefsProvider.getPrimaryPrefs().getValueString("ENCRYPTED_KEY") == null) {
            val buff = ByteArray(16) // 16 BYTE (128 BITS)
            val random = SecureRandom()
            random.nextBytes(buff)

            val privateKeyEntry =
                keyStore.getEntry("KEY", null) as KeyStore.PrivateKeyEntry
            val inCipher = Cipher.getInstance(
                "RSA/ECB/PKCS1Padding",
                "AndroidOpenSSL"
            )
            inCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.certificate.publicKey)

            val outputStream = ByteArrayOutputStream()
            val cipherOutputStream =
                CipherOutputStream(outputStream, inCipher)
            cipherOutputStream.write(buff)
            // Closing the stream runs the cipher's final step, so the RSA output is complete only
            // after this call.
            cipherOutputStream.close()

            val encodedB = outputStream.toByteArray()
            val encrypted = Base64.encodeToString(encodedB, Base64.DEFAULT) // converting to a string to store in prefs

            PrefsProvider.getPrimaryPrefs().save("ENCRYPTED_KEY",encrypted)
        }

    }
    @Throws(Exception::class)
    private fun loadSecretKey(): SecretKey {
        // Reloads the Keystore and replaces the field on every call before reading the AES key
        // under KEY.
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return keyStore.getKey("KEY", null) as SecretKey
    }

    @Throws(
        NoSuchProviderException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        IOException::class
    )
    /**
     * Reverses storeEncryptedKey: decrypts ENCRYPTED_KEY with the RSA private key and wraps the
     * resulting bytes as an AES key.
     */
    private fun loadAesKeySpec(): SecretKeySpec { // Use KeyPair to get the key

        val encryptedKeyB64 = PrefsProvider.getPrimaryPrefs().getValueString("ENCRYPTED_KEY") // RETRIEVING THE ENCRYPTED AES ENCRYPTED_KEY FROM YOUR STORAGE
        val encryptedKey = Base64.decode(encryptedKeyB64, Base64.DEFAULT)
        val privateKeyEntry =
            keyStore.getEntry("KEY", null) as KeyStore.PrivateKeyEntry
        val outCipher = Cipher.getInstance(
            "RSA/ECB/PKCS1Padding",
            "AndroidOpenSSL"
        ) // cipher for decrypting the AES encryptionKey


        outCipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.privateKey)

        val cipherInputStream =
            CipherInputStream(ByteArrayInputStream(encryptedKey), outCipher)
        var aesKeyEncrypted = ArrayList<Byte>()
        var nextByte: Int
        // Reads decrypted bytes one at a time until -1, then copies them into an array for
        // SecretKeySpec.
        while (cipherInputStream.read().also { nextByte = it } != -1) {
            aesKeyEncrypted.add(nextByte.toByte())
        }

        val bytes = ByteArray(aesKeyEncrypted.size)
        for (i in bytes.indices) {
            bytes[i] = aesKeyEncrypted[i]
        }

        val aesKey = SecretKeySpec(bytes, "AES") // convert our key to the required format AES

        return aesKey
    }

}
