package com.sybelor.mfmhospital.weight;

import com.jungly.gridpasswordview.PasswordType;

/**
 * Contract for a password entry view. It uses PasswordType and the change listener from the
 * gridpasswordview library, and getPassWord keeps that spelling.
 */
interface PasswordView {

    /**
     * Toggle password or plain text.
     */
    void togglePasswordVisibility();


    /**
     * Set whether display password.
     *
     * @param state True if display password.
     */
    void setPasswordVisibility(boolean state);

    /**
     * Set password type.
     *
     * @param passwordType Password type.
     */
    void setPasswordType(PasswordType passwordType);

    /**
     * Set password.
     *
     * @param password Password.
     */
    void setPassword(String password);

    /**
     * Clear password.
     */
    void clearPassword();

    /**
     * Get password.
     *
     * @return Password.
     */
    String getPassWord();

    /**
     * Sets the callback that will be called when password changed.
     *
     * @param onPasswordChangedListener Password changed listener.
     */
    void setOnPasswordChangedListener(com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener onPasswordChangedListener);

}
