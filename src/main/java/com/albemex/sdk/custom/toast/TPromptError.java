/*
 * Shows a centered, long-duration toast whose view is inflated from a layout, with modal-in and
 * modal-out animations loaded once at construction. showToast sets the message, plays the in
 * animation on the root view and shows the toast. After 2000 ms it hides the root view and plays
 * the out animation.
 */
package com.albemex.sdk.custom.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.albemex.lib_sdk_framework.R;
import com.albemex.sdk.custom.dialog.OptAnimationLoader;

public class TPromptError extends Toast{
    private RelativeLayout rl_root;
    private TextView chapterNameTV;
    private Context mContext;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the delayed hide
     * runs there; construct this toast on a thread that has a Looper, such as the UI thread.
     */
    private Handler handler = new Handler();

    public TPromptError(Context context) {
        super(context);
        this.mContext = context;
        // The casts need the loader to return AnimationSet instances for these resources,
        // otherwise construction throws ClassCastException.
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(mContext, R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(mContext, R.anim.modal_out);
        initView();
    }

    protected void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.book_reading_toast_error, null);
        rl_root = view.findViewById(R.id.rl_root);
        chapterNameTV = view.findViewById(R.id.chapterName);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(Toast.LENGTH_LONG);
        setView(view);
    }

    public void showToast(String text){
        // If the layout has no chapterName view, nothing happens, including show().
        if(chapterNameTV!=null){
            chapterNameTV.setText(text);
            mModalInAnim.setDuration(250);
            rl_root.setVisibility(View.VISIBLE);
            rl_root.startAnimation(mModalInAnim);
            show();
            // A repeated call queues another delayed hide, and the first one can hide the root
            // view 2000 ms after the earlier show while the newer message is still up.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_root.setVisibility(View.INVISIBLE);
                    rl_root.startAnimation(mModalOutAnim);
                }
            },2000L);
        }
    }
}
