/*
 * Shows user certificates as clickable rows. Each row's title and subtitle depend on whether the
 * certificate type is BUSINESS_SIGN. Business certificates show the organisation name and a code
 * prefixed with the information-system name and the voen label. Other certificates show the
 * holder's full name and personal code. A click sends the row's position back to the certificate
 * selector's listener.
 */
package app.auth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.UserCertificate
import az.unibank.mbanking.corporate.ui.auth.AsanCertificateSelectorActivity

class CertificateAdapter(
    private val certificates: List<UserCertificate>,
    private val onClick: AsanCertificateSelectorActivity.CertificateClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = certificates.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates CertificateViewHolder; any other
        // holder type would throw ClassCastException.
        holder as CertificateViewHolder
        // equals with ignoreCase false is case-sensitive, so a type of business_sign in lower case
        // is shown as a personal certificate.
        certificates[position].also { cert ->
            cert.certType.equals("BUSINESS_SIGN", false).let { isOrg ->
                holder.run {
                    with(itemView) {
                        with(title) {
                            if (isOrg) {
                                setText(cert.orgName)
                            } else {
                                setText("${cert.firstName} ${cert.surName}")
                            }
                        }
                        with(subtitle) {
                            if (isOrg) {
                                // For example, an informSystemName of X and an orgCode of 123 give
                                // X, a slash, the voen string, then 123, with no spaces.
                                val taxLabel = "${cert.informSystemName}/${itemView.context.getString(R.string.voen)}"
                                setText("$taxLabel${cert.orgCode}")
                            } else {
                                setText(cert.personalCode)
                            }
                        }
                        // The listener gets the index captured at bind time, not the certificate,
                        // so it must look the item up in the same list.
                        setOnClickListener { onClick.onCertificateClick(position) }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = CertificateViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_certificate, parent, false)
    )

    class CertificateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The non-null assertions require item_certificate to contain both txtTitle and
        // txtSubtitle, otherwise creating the holder throws.
        val title: TextView = view.findViewById<TextView>(R.id.txtTitle)!!
        val subtitle: TextView = view.findViewById<TextView>(R.id.txtSubtitle)!!
    }

}
