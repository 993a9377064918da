/*
 * Callback that lets a screen handle the hardware back button itself.
 */
package com.garratro.billet.clientv2.contract;

public interface IBackListener {
    boolean performHardwareBackButtonAction();
}
