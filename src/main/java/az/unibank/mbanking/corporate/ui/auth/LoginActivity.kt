/*
 * Shows the login layout: onCreate inflates activity_login with no parent and sets it as the
 * content view.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.BaseLoginActivity
import az.unibank.mbanking.corporate.R
import session.SessionAwareActivity

class LoginActivity : BaseLoginActivity(), SessionAwareActivity {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
            ?: throw NullPointerException("rootView")
        // This cast fails unless the layout's root is a ConstraintLayout.
        setContentView(view as ConstraintLayout)
    }

}
