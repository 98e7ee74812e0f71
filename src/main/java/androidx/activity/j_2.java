/*
 * Adds access to an OnBackPressedDispatcher on top of the e0_2 contract.
 */
package androidx.activity;

import androidx.lifecycle.e0_2;

public interface j_2 extends e0_2 {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
