package com.velleza.velleza.Fragments;

/**
 * Shows one general health tip opened from TipsAdapter. It reads the same arguments (TipsHead,
 * TipsDes, TipsImage) and shows them on the same layout as a first-aid tip, so it reuses
 * FirstAidDescription_Fragment as it is.
 */
public class GeneralTipsDescription_Fragment extends FirstAidDescription_Fragment {

    public GeneralTipsDescription_Fragment() {
        // Required empty public constructor
    }
}
