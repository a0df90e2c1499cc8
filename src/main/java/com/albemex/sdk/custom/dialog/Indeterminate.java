package com.albemex.sdk.custom.dialog;

/**
 * contract between Custom ProgressBar and Wrapper
 * 自定义进度条和封装器之间的约定
 */
public interface Indeterminate {
    /**
     * Implemented by progress views so the wrapper can scale their animation speed.
     */
    void setAnimationSpeed(float scale);
}
