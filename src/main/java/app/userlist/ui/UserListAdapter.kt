/*
 * RecyclerView adapter that shows UserDTO rows from its public users list, which the owner fills
 * before notifying the adapter. Each row is bound by UserViewHolder. It formats the full name,
 * object code, email and an active or inactive status badge, and sends row taps to the callback
 * given to the adapter.
 */
package app.userlist.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userlist.UserDTO
import az.unibank.mbanking.corporate.databinding.ItemUserListBinding
import app.status.StatusStyle

internal class UserListAdapter constructor(
    private val onItemClick: (UserDTO) -> Unit
) : RecyclerView.Adapter<UserListAdapter.UserViewHolder>() {

    /**
     * Mutable backing list; the adapter does not observe it, so callers must call a notify method
     * after changing it.
     */
    @JvmField
    val users = arrayListOf<UserDTO>()

    override fun getItemCount() = users.size

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = users[position]
        holder.bind(user, onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = ItemUserListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return UserViewHolder(binding)
    }

    class UserViewHolder(private val binding: ItemUserListBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        fun bind(user: UserDTO, onItemClick: (UserDTO) -> Unit) {
            // Missing names become empty strings, so a user with only a first name shows that name
            // plus a trailing space.
            binding.requestTitleView.text = String.format(
                "%s %s",
                user.firstName.orEmpty(),
                user.lastName.orEmpty()
            )
            binding.subtitleView.text =
                itemView.context.getString(R.string.object_code_format, user.objectCode.orEmpty())
            binding.descriptionView.text = user.email
            // A null deviceStatus counts as inactive, the same as false.
            val isActive = user.deviceStatus == true
            with(binding.statusView) {
                if (isActive) {
                    text = itemView.context.getString(R.string.active)
                    StatusStyle.setTextColorRes(this, R.color.greenColor)
                    dotColorRes = R.color.greenColor
                } else {
                    text = itemView.context.getString(R.string.inactive)
                    StatusStyle.setTextColorRes(this, R.color.grayColor)
                    dotColorRes = R.color.grayColor
                }
            }
            // The listener is replaced on every bind, so a recycled row always reports the user it
            // currently shows.
            binding.rootLayout.setOnClickListener {
                onItemClick(user)
            }
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }

}
