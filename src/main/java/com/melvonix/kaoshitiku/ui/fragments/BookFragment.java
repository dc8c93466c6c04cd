package com.melvonix.kaoshitiku.ui.fragments;

import android.support.v4.app.Fragment;

public class BookFragment extends Fragment {

    /**
     * Whether the current book is bought; nothing in this part of the app sets it.
     */
    public static boolean canCheck = false;
}
