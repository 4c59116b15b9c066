/*
 * Callback that receives the full entered password string once input finishes.
 */
package com.normelor.library.pswkeyboard;

public interface OnPasswordFinishListener {
    void onFinish(String pass);
}
