package com.lordalix.app.base;

import android.support.v4.app.Fragment;

/**
 * Base of the fragments that have no presenter. Subclasses inflate their own views.
 */
public abstract class BaseFragment extends Fragment {
}
