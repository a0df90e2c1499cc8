package com.albemex.sdk.custom.dialog;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads an animation resource; a root set comes back as an AnimationSet.
 */
public class OptAnimationLoader {
    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
