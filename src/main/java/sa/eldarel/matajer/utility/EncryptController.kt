/*
 * Builds password strings from a user's id and mobile number, and encrypts or decrypts text with
 * Blowfish in CBC mode using the fixed key and IV held in the companion. encrypt returns Base64
 * text that decrypt reverses, so both sides must use the same constants.
 */
package sa.eldarel.matajer.utility

import android.util.Base64
import sa.eldarel.matajer.models.User.User
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptController {
    companion object {
        fun createPassword(user: User): String {
            // All leading zeros are stripped: id 15 with mobile "0501" gives "15@501".
            return "${user.id}@${user.mobile.trimStart { it == '0' }}"
        }

        fun createPasswordTest(id: Int, mob: String): String {
            var password = ""
            try {
                // Unlike createPassword, this keeps the mobile's leading zeros.
                password = "${id}@${mob}"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return password
        }

        fun encrypt(value: String): String {
            val keySpec = SecretKeySpec(KEY.toByteArray(), ALGORITHM)
            val cipher: Cipher = Cipher.getInstance(
                MODE
            )
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(IV.toByteArray()))
            // Base64.DEFAULT output can contain line breaks, which decrypt's DEFAULT decoding
            // accepts.
            return Base64.encodeToString(cipher.doFinal(value.toByteArray()), Base64.DEFAULT)
        }

        fun decrypt(value: String?): String {
            val encrypted = Base64.decode(value, Base64.DEFAULT)
            val keySpec = SecretKeySpec(KEY.toByteArray(), ALGORITHM)
            val cipher: Cipher = Cipher.getInstance(
                MODE
            )
            cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(IV.toByteArray()))
            val decrypted = cipher.doFinal(encrypted)
            // Bytes are read back as UTF-8, matching encrypt's toByteArray.
            return String(decrypted)
        }

        private const val ALGORITHM = "Blowfish"
        private const val MODE = "Blowfish/CBC/PKCS5Padding"
        private const val IV = "@#$%^&*("
        private const val KEY = "YOUR_ENCRYPTION_KEY"
    }
}
