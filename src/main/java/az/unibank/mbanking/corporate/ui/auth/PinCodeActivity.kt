/*
 * Runs a four-digit PIN unlock screen that can also unlock with a biometric prompt, and asks the
 * view model for a session token on success. Key clicks build the PIN one digit at a time and
 * redraw four indicator dots. At four digits the entry is compared with the PIN decrypted from
 * preferences. A match, or a biometric success, resets the wrong-attempt counter and calls
 * submitTokenLogin. The third wrong entry in a row clears the primary preferences and restarts at
 * SessionActivity. onCreate must run first, since it sets up the binding, prompt, vibrator and
 * cipher that every other method uses.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import az.unibank.mbanking.corporate.R

import app.auth.BiometricCallback
import app.auth.MotionSetListener
import app.auth.PinCodeBaseActivity
import app.base.PrefsProvider
import app.dispatch.CallbackDispatcher
import android.os.VibrationEffect
import com.google.gson.GsonBuilder
import layouts.PinCodeBinding
import session.SessionAwareActivity
import session.PaymentPathProvider
import com.auth0.android.jwt.JWT
import app.dialog2.AppUtils
import app.dialog2.KeyStoreCipher
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.util.concurrent.Executor
import javax.crypto.NoSuchPaddingException

class PinCodeActivity : PinCodeBaseActivity(), View.OnClickListener, SessionAwareActivity {
    private val viewModel: UserManagementViewModel by viewModels()
    private lateinit var binding: PinCodeBinding
    private lateinit var biometricPrompt: BiometricPrompt
    /**
     * The digits typed so far, never longer than four; cleared after a wrong entry and shortened
     * by the remove key.
     */
    private var pin: String = ""
    private lateinit var vibrator: Vibrator
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Shared keystore cipher used to decrypt the saved PIN; stays null when the cipher could not
     * be built in onCreate.
     */
    private var pinCipher: KeyStoreCipher? = null

    private var from: String? = null

    /**
     * Login name taken from PaymentPathProvider; while it is null, submitTokenLogin sends no
     * request.
     */
    private var userName: String? = null
    /**
     * TIN claim read from the access token, sent with the token request as an empty string when
     * absent.
     */
    private var tin: String? = null


    /**
     * Appends one digit, and at the fourth digit checks the whole PIN, so the check runs once per
     * completed entry.
     */
    private fun appendPinDigit(digit: String) {
        // A full PIN ignores further digits, with no vibration or redraw, until it is checked or
        // cleared.
        if (pin.length >= 4) return
        if (pin.length < 4) {
            pin += digit
            updatePinIndicators()
            if (pin.isNotEmpty()) {
                vibrateKeypress()
            }
        }
        // Matching decrypts the stored PIN (each encryption has its own IV, so ciphertexts differ);
        // if pinCipher is null or the stored value doesn't decrypt, storedPin is null.
        if (pin.length == 4) {
            val sessionPin =
                PrefsProvider.primaryPrefs.getValueString("ENCRYPTED_PIN_CODE")?.trim()
            val storedPin = sessionPin?.let { runCatching { pinCipher?.decrypt(it) }.getOrNull() }
            if (storedPin == pin) { //pin is correct
                // A correct PIN resets the wrong-attempt counter, so earlier mistakes do not count
                // toward the lockout.
                PrefsProvider.primaryPrefs.putInt(ZERO, "incorrectPin")
                submitTokenLogin()
            } else {
                val incorrectCount =
                    PrefsProvider.primaryPrefs.getValueInt("incorrectPin")
                // The counter allows three tries in all: stored 0 shows 2 remaining and stores 1,
                // stored 1 shows 1 remaining and stores 2, and stored 2 opens the lockout dialog.
                if (incorrectCount < 2) {
                    Toast.makeText(
                        this,
                        "${3.minus(incorrectCount.plus(1))} cəhdiniz qaldı",
                        Toast.LENGTH_SHORT
                    ).show()
                    PrefsProvider.primaryPrefs.putInt(incorrectCount.plus(1), "incorrectPin")
                    // Clearing the entry and the dots lets the user start over, and the shake
                    // marks the wrong entry.
                    pin = ""
                    updatePinIndicators()
                    with(AppUtils) { binding.lytPinCode.shake() }
                } else {
                    showDialogWithCallback(
                        this,
                        getString(R.string.attention),
                        getString(R.string.wrong_pin_attemts)
                    ) {
                        // Clearing the primary preferences also removes the encrypted PIN, the
                        // counter and the registration token, so the user must go through
                        // SessionActivity again.
                        PrefsProvider.primaryPrefs.clearSharedPreference()
                        // The flag sits in the separate settings preferences, which the clear
                        // above does not reach, so it is reset on its own.
                        PrefsProvider.settingsPrefs.put(false, "isFcmTokenSent")
                        // NEW_TASK with CLEAR_TASK makes SessionActivity the only activity in a
                        // fresh task, so back cannot return to this screen.
                        startActivity(
                            Intent(this, SessionActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                        finish()
                    }
                }
            }

        }
    }

    /**
     * Sends the token request with the saved registration token as a Bearer credential; the answer
     * reaches userToken, which onCreate observes.
     */
    private fun submitTokenLogin() {

        val registrationToken = PrefsProvider.primaryPrefs.getValueString("RegistrationToken")
        // The registration token is saved as a JSON string, so Gson turns it back into the plain
        // token text before it goes into the header.
        val crpToken = GsonBuilder().create().fromJson(registrationToken, String::class.java)
        userName?.let {
            viewModel.createToken(
                authorization = "Bearer $crpToken",
                username = it,
                tin = tin.orEmpty()
            )
        }
    }

    /**
     * Shows the first pin.length dots as selected and the rest as empty, so 2 digits gives two
     * selected dots and two empty ones; no other length changes the images.
     */
    private fun updatePinIndicators() {
        when (pin.length) {
            1 -> {
                binding.imgPin1.setImageResource(R.drawable.round_pin_view_selected)
                binding.imgPin2.setImageResource(R.drawable.round_pin_view_button)
                binding.imgPin3.setImageResource(R.drawable.round_pin_view_button)
                binding.imgPin4.setImageResource(R.drawable.round_pin_view_button)
            }

            2 -> {
                binding.imgPin1.setImageResource(R.drawable.round_pin_view_selected)
                binding.imgPin2.setImageResource(R.drawable.round_pin_view_selected)
                binding.imgPin3.setImageResource(R.drawable.round_pin_view_button)
                binding.imgPin4.setImageResource(R.drawable.round_pin_view_button)
            }

            3 -> {
                binding.imgPin1.setImageResource(R.drawable.round_pin_view_selected)
                binding.imgPin2.setImageResource(R.drawable.round_pin_view_selected)
                binding.imgPin3.setImageResource(R.drawable.round_pin_view_selected)
                binding.imgPin4.setImageResource(R.drawable.round_pin_view_button)
            }

            4 -> {
                binding.imgPin1.setImageResource(R.drawable.round_pin_view_selected)
                binding.imgPin2.setImageResource(R.drawable.round_pin_view_selected)
                binding.imgPin3.setImageResource(R.drawable.round_pin_view_selected)
                binding.imgPin4.setImageResource(R.drawable.round_pin_view_selected)
            }

            0 -> {
                binding.imgPin1.setImageResource(R.drawable.round_pin_view_button)
                binding.imgPin2.setImageResource(R.drawable.round_pin_view_button)
                binding.imgPin3.setImageResource(R.drawable.round_pin_view_button)
                binding.imgPin4.setImageResource(R.drawable.round_pin_view_button)
            }
        }
    }


    companion object {
        private const val ZERO = 0
    }

    /**
     * Shows the prompt only when the user has turned biometrics on and the device reports
     * BIOMETRIC_SUCCESS; both the animation end and the biometric key come here.
     */
    private fun startBiometricAuth() {

        val isBiometricAuthReady =
            PrefsProvider.primaryPrefs.getValueBoolean("canBiometricAuthenticate")

        if (isBiometricAuthReady && BiometricManager.from(this)
                .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        ){
            biometricPrompt.authenticate(promptInfo)

            binding.pinButtons.btnBiometric.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's space in the keypad layout, so the other keys do not
            // move when biometrics are unavailable.
            if (binding.pinButtons.btnBiometric.visibility != View.INVISIBLE) {
                binding.pinButtons.btnBiometric.visibility = View.INVISIBLE

            }
        }
    }

    /** The biometric prompt succeeded: the session token is requested as after a correct PIN. */
    fun onBiometricSuccess() {
        // A successful biometric check clears the wrong-PIN counter.
        PrefsProvider.primaryPrefs.putInt(ZERO, "incorrectPin")
        submitTokenLogin()
    }

    /** The opening animation has ended: the biometric prompt is offered when it is enabled. */
    fun onPinAnimationEnd() {
        startBiometricAuth()
    }

    /**
     * Gives a 10 ms tap on each key press, using VibrationEffect at the default amplitude on Q and
     * later and the older duration overload below that.
     */
    private fun vibrateKeypress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(10)


        }
    }

    /**
     * finishAffinity closes every activity of this task, so leaving the PIN screen leaves the app
     * rather than showing the screen beneath it.
     */
    override fun onBackPressed() {
        finishAffinity()
        finish()
    }

    /**
     * Every handled key, including remove and biometric, is disabled for 100 ms after a click, so
     * a fast double tap cannot enter the same digit twice.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn0 -> appendPinDigit("0")
            R.id.btn1 -> appendPinDigit("1")
            R.id.btn2 -> appendPinDigit("2")
            R.id.btn3 -> appendPinDigit("3")
            R.id.btn4 -> appendPinDigit("4")
            R.id.btn5 -> appendPinDigit("5")
            R.id.btn6 -> appendPinDigit("6")
            R.id.btn7 -> appendPinDigit("7")
            R.id.btn8 -> appendPinDigit("8")
            R.id.btn9 -> appendPinDigit("9")
            R.id.btnRemove -> {
                // Remove vibrates and redraws even when the PIN is already empty; the substring
                // drops only the last digit.
                vibrateKeypress()
                if (pin.isNotEmpty()) {
                    pin = pin.substring(0, pin.length - 1)
                }
                updatePinIndicators()
            }

            R.id.btnBiometric -> {
                startBiometricAuth()
            }
        }
        // re-enable the key after a short delay
        v.isEnabled = false
        v.postDelayed({ v.isEnabled = true }, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing user id leaves userName null, and later PIN or biometric success then sends no
        // token request.
        val username = PaymentPathProvider.getUserId()
        username?.let {
            userName = username
        }

        binding = PinCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.motionLayout.setTransitionListener(MotionSetListener(this))

        val applicationContext = this.applicationContext
        BiometricManager.from(applicationContext)


        val executorContextHelper: Executor = ContextCompat.getMainExecutor(this)

        val biometricCallback = BiometricCallback(this)
        // The prompt is built once here and reused by every authenticate call; the main executor
        // runs the BiometricCallback results on the UI thread.
        biometricPrompt = BiometricPrompt(this, executorContextHelper, biometricCallback)

        val title = getString(R.string.biometric_title)
        val negativeButtonText = getString(R.string.cancel)
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setNegativeButtonText(negativeButtonText)
            .build()
        vibrator = AppUtils.getVibrator(this)

        from = intent.getStringExtra("from")

        // The name and TIN come from claims of the stored access token; with no token the name
        // text keeps its layout value and tin stays null.
        if (PaymentPathProvider.getToken()?.accessToken != null) {
            val jwt = JWT(PaymentPathProvider.getToken()?.accessToken!!)

            val name = jwt.getClaim("USER_NAME").asString()
            tin = jwt.getClaim("TIN").asString()

            // The name is lowercased and then only its first character is capitalised, so "JOHN
            // SMITH" is shown as "John smith".
            binding.txtName.text = name?.lowercase()?.replaceFirstChar { char -> char.uppercase() }

        }


        // The token result from submitTokenLogin is handled by CallbackDispatcher, which receives
        // this activity.
        viewModel.userToken.observe(this, CallbackDispatcher(25, this))


        // Starts the motion layout transition; the transition listener was set earlier, before the
        // transition began.
        binding.motionLayout.transitionToState(R.id.state_0)

        binding.txtBack.setOnClickListener { onBackPressed() }
        binding.pinButtons.btn0.setOnClickListener(this)
        binding.pinButtons.btn1.setOnClickListener(this)

        binding.pinButtons.btn2.setOnClickListener(this)
        binding.pinButtons.btn3.setOnClickListener(this)

        binding.pinButtons.btn4.setOnClickListener(this)
        binding.pinButtons.btn5.setOnClickListener(this)

        binding.pinButtons.btn6.setOnClickListener(this)
        binding.pinButtons.btn7.setOnClickListener(this)

        binding.pinButtons.btn8.setOnClickListener(this)
        binding.pinButtons.btn9.setOnClickListener(this)

        binding.pinButtons.btnRemove.setOnClickListener(this)
        binding.pinButtons.btnBiometric.setOnClickListener(this)
        // The cipher is created only once per process and reused afterwards; any of the listed
        // exceptions is printed and leaves the instance null.
        if (KeyStoreCipher.instance == null) {
            try {
                KeyStoreCipher.instance = KeyStoreCipher(this)
            } catch (e: NoSuchPaddingException) {
                e.printStackTrace()
            } catch (e: NoSuchProviderException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: InvalidAlgorithmParameterException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            } catch (e: CertificateException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // With a null instance pinCipher stays null, so no stored PIN can be decrypted and
        // initPublicIv is skipped.
        pinCipher = KeyStoreCipher.instance
        pinCipher?.let { KeyStoreCipher.initPublicIv() }
    }
}
