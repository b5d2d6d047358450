/*
 * Adds a fragment to the frag_container view in one committed transaction. The public overloads
 * first pop back-stack entries named by the tag, then the private chain adds, shows and optionally
 * records the fragment before committing.
 */
package com.elrirex.typingchallenge.util;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.elrirex.typingchallenge.R;

public class FragmentUtils {
    public static final int CONTAINER_ID = R.id.frag_container;

    /**
     * Uses no back-stack entry and a null tag.
     */
    public static void replace(FragmentManager fm, Fragment frg) {
        replace(fm, frg, false, null);
    }

    public static void replace(
        FragmentManager fm, Fragment frg, boolean toBackStack, String backStackTag) {
        // Pops the entry named backStackTag and every entry above it before the new fragment is
        // added.
        fm.popBackStack(backStackTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        replace(fm, frg, toBackStack, backStackTag, CONTAINER_ID);
    }

    private static void replace(FragmentManager fm, Fragment frg, boolean toBackStack,
        String backStackTag, int frame) {
        FragmentTransaction ft = fm.beginTransaction();
        replace(ft, frg, toBackStack, backStackTag, frame);
        ft.commit();
    }

    private static FragmentTransaction replace(FragmentTransaction ft, Fragment frg,
        boolean toBackStack, String backStackTag, int frame) {
        // Uses add, not replace, so fragments already in the frame stay attached; backStackTag
        // also becomes the fragment's tag.
        ft.add(frame, frg, backStackTag);
        ft.show(frg);
        setBackStack(ft, toBackStack, backStackTag);
        return ft;
    }

    private static FragmentTransaction setBackStack(
        FragmentTransaction ft, boolean toBackStack, String backStackTag) {
        if (toBackStack)
            ft.addToBackStack(backStackTag);
        return ft;
    }
}
