package com.talleria.jysj;

import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class VisitFragment extends Fragment {
}
