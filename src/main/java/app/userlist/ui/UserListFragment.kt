/*
 * Shows the user list by putting an adapter in the recycler view, observing the view model's
 * UserViewState and sending InitEvent once the view exists. Each state sets the progress bar and
 * the add button. When there is no error, it also replaces the adapter's rows. Tapping a row opens
 * the detail screen, and the add button opens user creation.
 */
package app.userlist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseBindingFragment
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userlist.UserDTO
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userlist.UserListVM
import app.ui.binding.FragmentRequestListBinding

internal class UserListFragment : BaseBindingFragment<FragmentRequestListBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRequestListBinding
        get() = FragmentRequestListBinding::inflate

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(false)
    }
    val viewModel: UserListVM by viewModels()
    private val adapter: UserListAdapter by lazy {
        UserListAdapter(::onItemClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.addButton.text = getString(R.string.add_new_user)

        binding.addButton.setOnClickListener {
            findNavController().navigate(R.id.addNewUserFragment)
        }

        with(binding.recyclerView) {
            adapter = this@UserListFragment.adapter
        }

        viewModel.state.observe(viewLifecycleOwner, ::renderState)

        viewModel.event(UserListEvent.InitEvent)
    }

    private fun renderState(state: UserViewState?) {
        state?.let {
            binding.progressBar.isVisible = it.isLoading
            // The add button is shown only when the response sets createNewUserAvailable to true;
            // a null model hides it.
            binding.addButton.isVisible = it.userListModel?.createNewUserAvailable == true
            // On error the rows from the last good response stay on screen instead of being
            // cleared.
            if (it.error == null) {
                adapter.users.run {
                    clear()
                    addAll(it.userListModel?.deviceResponse.orEmpty())
                }
                // A full refresh is needed because the users list is changed in place with no
                // diffing.
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onItemClick(user: UserDTO) {
        // The detail screen receives only the user's request id, under the key requestId, not the
        // whole user.
        val bundle = bundleOf("requestId" to user.requestId)
        findNavController().navigate(R.id.userDetailFragment, bundle)
    }

    /** The list's adapter, for CallbackDispatcher. */
    fun adapter(): UserListAdapter = adapter

    companion object {
        /** The index CallbackDispatcher reads for this screen. */
        const val DEFAULT_INDEX = 0
    }
}
