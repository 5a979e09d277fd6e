/*
 * Confirms a finished operation: it shows an optional description, lets the user return to
 * MainActivity or open the payment order, and may ask for a Play in-app review. The review request
 * starts right away in onCreate, while viewModel.checkReview decides separately whether to ask.
 * The review flow launches only when checkReviewLd emits true and the review request has
 * succeeded. Both the back key and the confirm button clear back to MainActivity and finish this
 * screen.
 */
package az.unibank.mbanking.corporate.ui.create

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import az.unibank.mbanking.corporate.ui.create.transfer.SuccessOperationViewModel
import az.unibank.mbanking.corporate.ui.home.MainActivity
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity
import app.base.BaseActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import az.unibank.mbanking.corporate.databinding.ActivitySuccessOperationBinding as MainBinding

class SuccessOperationActivity : BaseActivity() {

    private lateinit var binding: MainBinding
    private var fileName: String? = null
    private var fileUrl: String? = null
    private var description: String? = null
    private var isUrl: Boolean? = false
    private var flow: Int? = 3
    private val viewModel: SuccessOperationViewModel by viewModels()
    private lateinit var reviewManger: ReviewManager
    private lateinit var reviewTask: Task<ReviewInfo>

    /**
     * Back does not return to the previous screen; it opens MainActivity with CLEAR_TOP and
     * finishes this one.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        reviewManger = ReviewManagerFactory.create(this)
        // Requested early so the ReviewInfo may already be ready when the view model answers; a
        // listener added later to a completed task still runs.
        reviewTask = reviewManger.requestReviewFlow()

       viewModel.checkReview()



        fileName = intent.extras?.getString("fileName")
        // getInt returns 0 for a missing key, which replaces the default of 3, and the whole
        // expression is null when the intent has no extras.
        flow = intent.extras?.getInt("flow")
        isUrl = intent.extras?.getBoolean("isUrl")
        fileUrl = intent.extras?.getString("fileUrl")
        description = intent.extras?.getString("description")

        // Defaulting to true keeps the payment-order link visible unless showReceipt is explicitly
        // false; the !! throws when the intent has no extras at all.
        if(!intent.extras?.getBoolean("showReceipt", true)!!) {
            binding.viewPaymentOrder.visibility = View.GONE
        }

        binding.btnConfirm.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        }

        if(description != null){
            binding.description.text = description
        }

        // The payment order opens in MigrationActivity (flow 3) with this screen's extras.
        binding.viewPaymentOrder.setOnClickListener {
            // putExtras copies every extra of this intent, so all of the caller's keys pass
            // through.
            startActivity(Intent(this, MigrationActivity::class.java).putExtras(intent))
        }

        viewModel.checkReviewLd.observe(this) {
            // A false value skips the review, and a failed review request is dropped without any
            // message.
            if (it) {
                reviewTask.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        reviewManger.launchReviewFlow(this@SuccessOperationActivity, task.result)
                    }
                }
            }
        }
    }
}
