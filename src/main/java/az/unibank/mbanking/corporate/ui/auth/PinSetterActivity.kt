/*
 * Runs a four-digit PIN setup screen: keypad taps build a first PIN, which must pass a strength
 * pattern, then a confirmation PIN, while four dot images and a title show progress for whichever
 * entry is active. When both entries match, the PIN is encrypted through the shared
 * KeyStoreCipher. In the callback of a success dialog it is then saved to primary preferences
 * together with the app-lock flag. onCreate must run first, since it binds the views, reads the
 * isPinChange extra and sets up the cipher that appendDigit relies on. The isPinChange flag
 * decides whether the screen ends by returning to the caller or by opening MainActivity in a new
 * task.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.biometric.BiometricManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.home.MainActivity

import app.base.BaseActivity
import app.base.PrefsProvider
import app.dialog2.AppUtils
import app.dialog2.KeyStoreCipher
import app.ui.binding.FilterItemBinding
import app.ui.binding.KeypadBinding

import session.SessionAwareActivity

import com.auth0.android.jwt.JWT

import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

import javax.crypto.NoSuchPaddingException

import session.PaymentPathProvider

import android.os.VibrationEffect

import androidx.viewbinding.ViewBindings

class PinSetterActivity : BaseActivity(), View.OnClickListener, SessionAwareActivity {
    private lateinit var binding: FilterItemBinding
    /**
     * True while the confirmation entry is the one shown in the title and dots; appendDigit and
     * the remove key keep it in step with which of pin and confirmPin is being edited.
     */
    private var isConfirming = false
    /**
     * First entry, at most four digits; it only stays at length four if it passed the strength
     * pattern.
     */
    private var pin = ""
    /**
     * Confirmation entry; it only grows once pin holds four digits.
     */
    private var confirmPin = ""
    /**
     * Read from the isPinChange extra in onCreate; when true, both success and back return to the
     * previous screen instead of opening MainActivity or clearing preferences.
     */
    var isPinChange = false

    private lateinit var vibrator: Vibrator

    /**
     * Fills as many of the four dots as the active entry has digits, e.g. confirmPin "13" lights
     * imgPin1 and imgPin2. Lengths outside 0 to 4 match no branch and leave the images as they
     * were.
     */
    private fun updatePinDots() {
        val currentPin = if (isConfirming) confirmPin else pin
        when (currentPin.length) {
            0 -> {
                binding.imgPin1.setImageResource(R.drawable.round_pin_view_button)
                binding.imgPin2.setImageResource(R.drawable.round_pin_view_button)
                binding.imgPin3.setImageResource(R.drawable.round_pin_view_button)
                binding.imgPin4.setImageResource(R.drawable.round_pin_view_button)
            }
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
        }
    }

    /**
     * Routes a digit to pin until it holds four, then to confirmPin; the same call that fills
     * confirmPin also runs the match check at the end.
     */
    private fun appendDigit(digit: String) {
        if (pin.length < 4) {
            pin += digit
            isConfirming = false

            if (pin.length == 4) {
                // PIN length is valid, now validate PIN strength
                val pinPattern = Pattern.compile("^(?!(.)\\1{2})(?!0123|1234|2345|3456|4567|5678|6789|7890|0987|9876|8765|7654|6543|5432|4321|3210)\\d{4}$")
                // The pattern rejects a PIN whose first three digits are equal and any of the
                // listed straight runs: "1112" fails the first lookahead because (.) takes 1 and
                // \1{2} matches "11", "4321" fails the second, and "1357" passes. A rejected PIN
                // is wiped, and the method returns before the title update, the vibration and the
                // match check.
                if (!pinPattern.matcher(pin).matches()) {
                    // Invalid PIN strength, clear and notify user
                    pin = ""
                    updatePinDots()
                    showMessageDialog(this, getString(R.string.attention), getString(R.string.pin_code_validation))
                    return
                }
                // PIN is valid, move to confirmation
                isConfirming = true
            }
        } else if (pin.length == 4 && confirmPin.length < 4) {
            // Reached only when pin already holds four digits that passed the pattern.
            confirmPin += digit
            isConfirming = true
        }



        // Title and dots are refreshed after either branch so they follow the new value of
        // isConfirming.
        updateTitle()
        updatePinDots()
        // Provide tactile feedback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // VibrationEffect is used from API level Q; older devices take the deprecated 10 ms
            // vibrate(long) call below.
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(10)
        }
        // Handle full PIN and confirmation matching
        if (pin.length == 4 && confirmPin.length == 4) {
            // A mismatch, or a PIN that can't be encrypted, discards both entries and shakes the
            // dots, sending the user back to choosing a new PIN.
            // Encrypt the PIN
            val encryptedPinCode = if (pin == confirmPin) encryptor?.encrypt(pin) else null
            // When encryptor is null because cipher setup failed in onCreate, this branch is taken
            // even for matching entries.
            if (encryptedPinCode.isNullOrEmpty()) {
                // Reset if PINs don't match
                pin = ""
                confirmPin = ""
                isConfirming = false
                updateTitle()
                updatePinDots()
                with(AppUtils) { binding.lytPinCode.shake() }
            } else {
                // Nothing is saved until the dialog's callback runs; the lambda captures
                // encryptedPinCode, which is known to be non-empty here.
                showDialogWithCallback(this, getString(R.string.congrats), getString(R.string.successful_pin_code_set)) {
                    // The lock flag and the encrypted PIN are written together.
                    PrefsProvider.getPrimaryPrefs().save("IS_APP_LOCK_ACTIVE", true)
                    PrefsProvider.getPrimaryPrefs().save("ENCRYPTED_PIN_CODE", encryptedPinCode)
                    if (!isPinChange) {
                        val biometricManager = BiometricManager.from(this)
                        // Uses the no-argument canAuthenticate, and its outcome is stored as a
                        // plain boolean under canBiometricAuthenticate.
                        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                            PrefsProvider.getPrimaryPrefs().save("canBiometricAuthenticate", true)
                        } else {
                            PrefsProvider.getPrimaryPrefs().save("canBiometricAuthenticate", false)
                        }
                        val intent = Intent(this, MainActivity::class.java)
                        // NEW_TASK together with CLEAR_TASK removes this activity and everything
                        // below it, so back from MainActivity cannot return to PIN setup.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    } else {
                        // For a PIN change, onBackPressed takes its isPinChange branch and closes
                        // this screen.
                        onBackPressed()
                    }
                }
            }
        }
    }

    private fun updateTitle() {
        // The title depends on isConfirming alone, so callers must set that flag before calling.
        val titleText = getString(if (isConfirming) R.string.confirm_pin else R.string.set_pin)
        binding.txtPinCodeLabel.setText(titleText)
    }

    override fun onBackPressed() {
        if (isPinChange) {
            super.onBackPressed()
        } else {
            // Outside a PIN change, leaving clears all primary preferences, opens SessionActivity
            // and finishes this activity together with those below it that share its affinity.
            PrefsProvider.getPrimaryPrefs().clearSharedPreference()
            startActivity(Intent(this, SessionActivity::class.java))
            finishAffinity()
            finish()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnRemove -> {
                // Deletion takes from confirmPin first. When that empties it, isConfirming drops
                // to false and the dots show pin again: pin "1357" with confirmPin "2" becomes
                // four filled dots under the set_pin title, and the next remove trims pin to
                // "135".
                if (confirmPin.isNotEmpty()) {
                    confirmPin = confirmPin.substring(0, confirmPin.length - 1)
                    isConfirming = true
                    if (confirmPin.isEmpty()) {
                        isConfirming = false
                    }
                } else {
                    if (pin.isNotEmpty()) {
                        pin = pin.substring(0, pin.length - 1)
                        isConfirming = false
                    }

                }
                updateTitle()
                updatePinDots()
                // Vibrate on button click
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(10)
                }
            }
            R.id.txtBack -> onBackPressed()
            // Each digit button passes its own digit as a one-character string.
            R.id.btn0 -> appendDigit("0")
            R.id.btn1 -> appendDigit("1")
            R.id.btn2 -> appendDigit("2")
            R.id.btn3 -> appendDigit("3")
            R.id.btn4 -> appendDigit("4")
            R.id.btn5 -> appendDigit("5")
            R.id.btn6 -> appendDigit("6")
            R.id.btn7 -> appendDigit("7")
            R.id.btn8 -> appendDigit("8")
            R.id.btn9 -> appendDigit("9")
        }
    }

    private var encryptor: KeyStoreCipher? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up by hand; any required child that is absent makes missingView throw
        // with that view's resource name.
        val view = layoutInflater.inflate(R.layout.activity_pin_setter, null, false)

        // Fails when the inflated layout lacks a required child view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val frameBottomContainer = ViewBindings.findChildViewById<View>(view, R.id.frame_bottom_container_id) as LinearLayout?
            ?: missingView(R.id.frame_bottom_container_id)
        val guidelinePinCodeInitial = ViewBindings.findChildViewById<View>(view, R.id.guideline_pin_code_initial) as Guideline?
            ?: missingView(R.id.guideline_pin_code_initial)
        val guidelineUsername = ViewBindings.findChildViewById<View>(view, R.id.guideline_username) as Guideline?
            ?: missingView(R.id.guideline_username)
        val imgPin1 = ViewBindings.findChildViewById<View>(view, R.id.imgPin1) as ImageView? ?: missingView(R.id.imgPin1)
        val imgPin2 = ViewBindings.findChildViewById<View>(view, R.id.imgPin2) as ImageView? ?: missingView(R.id.imgPin2)
        val imgPin3 = ViewBindings.findChildViewById<View>(view, R.id.imgPin3) as ImageView? ?: missingView(R.id.imgPin3)
        val imgPin4 = ViewBindings.findChildViewById<View>(view, R.id.imgPin4) as ImageView? ?: missingView(R.id.imgPin4)
        val ivLogo = ViewBindings.findChildViewById<View>(view, R.id.iv_logo) as AppCompatImageView? ?: missingView(R.id.iv_logo)
        val lytPinCode = ViewBindings.findChildViewById<View>(view, R.id.lytPinCode) as LinearLayout? ?: missingView(R.id.lytPinCode)
        val root = view as ConstraintLayout
        val pinButtons = ViewBindings.findChildViewById<View>(view, R.id.pinButtons) ?: missingView(R.id.pinButtons)
        val keypad = KeypadBinding.bindKeypad(pinButtons)
        val txtBack = ViewBindings.findChildViewById<View>(view, R.id.txtBack) as TextView? ?: missingView(R.id.txtBack)
        val txtName = ViewBindings.findChildViewById<View>(view, R.id.txtName) as TextView? ?: missingView(R.id.txtName)
        val txtPinCodeLabel = ViewBindings.findChildViewById<View>(view, R.id.txtPinCodeLabel) as TextView?
            ?: missingView(R.id.txtPinCodeLabel)
        // Constructor arguments are positional, so their order has to match FilterItemBinding's
        // parameters; root is passed twice.
        binding = FilterItemBinding(
            root, frameBottomContainer, guidelinePinCodeInitial, guidelineUsername, imgPin1,
            imgPin2, imgPin3, imgPin4, ivLogo, lytPinCode, root, keypad,
            txtBack, txtName, txtPinCodeLabel, 1
        )

        setContentView(root)
        vibrator = AppUtils.getVibrator(this@PinSetterActivity)
        intent.getIntExtra("type", 1)
        isPinChange = intent.getBooleanExtra("isPinChange", false)


        // The access token is decoded locally by the JWT library to read its USER_NAME claim,
        // which is lowercased and then given an uppercase first letter: "ABC DEF" becomes "Abc
        // def". Without a token, txtName keeps whatever the layout set.
        if (PaymentPathProvider.getUserToken()?.accessToken != null) {
            val decoded = JWT(PaymentPathProvider.getUserToken()?.accessToken!!)
            val userName = decoded.getClaim("USER_NAME").asString()
            binding.txtName.text = userName?.lowercase(Locale.ROOT)?.replaceFirstChar { char -> char.uppercase() }
        }
        updateTitle()

        // Every listener routes to onClick, which acts only on the ids it matches; taps on other
        // views do nothing.
        binding.txtBack.setOnClickListener(this)
        binding.keypad.titleView.setOnClickListener(this)
        binding.keypad.headerRoot.setOnClickListener(this)
        binding.keypad.amountView.setOnClickListener(this)
        binding.keypad.headerTitle.setOnClickListener(this)
        binding.keypad.dateView.setOnClickListener(this)
        binding.keypad.statusView.setOnClickListener(this)
        binding.keypad.typeView.setOnClickListener(this)
        binding.keypad.codeView.setOnClickListener(this)
        binding.keypad.noteView.setOnClickListener(this)
        binding.keypad.actionView.setOnClickListener(this)
        (binding.keypad.lockBinding as View).setOnClickListener(this)
        binding.keypad.headerLogo.visibility = View.INVISIBLE

        // The cipher is a shared instance created once. Any of the listed exceptions is printed
        // and leaves instance null, so encryptor stays null and PIN confirmation cannot succeed.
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
        encryptor = KeyStoreCipher.instance
        if (encryptor != null) {
            // initPublicIv runs only when a cipher exists, on every onCreate of this screen and
            // before any digit can be encrypted.
            KeyStoreCipher.initPublicIv()
        }
    }
}
