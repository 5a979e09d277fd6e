package app.ui.binding

/** The user-detail handler's name for the user-detail screen's binding. */
typealias UserDetailBinding = binding.FragmentUserDetailBinding
