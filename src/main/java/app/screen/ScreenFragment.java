package app.screen;

import androidx.fragment.app.Fragment;

/** A screen shown as a fragment. */
public class ScreenFragment extends Fragment {
}
