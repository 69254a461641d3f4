package app.screens

import androidx.fragment.app.Fragment

/** The base of the store's fragments: an androidx Fragment, so requireContext/requireActivity and results work. */
open class BaseFragment : Fragment()
