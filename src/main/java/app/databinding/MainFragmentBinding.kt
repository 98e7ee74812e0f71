package app.databinding

/** The main screen's binding under the name app/main's route-mode code imports. */
typealias MainFragmentBinding = com.welbeno.plex.databinding.FragmentMainBinding
