/*
 * Adds a single error callback carrying a message to BaseView.
 */
package com.sybelor.mfmhospital.base;

public interface IBaseView extends BaseView {
    void error(String message);
}
