package com.garratro.billet.clientv2.emvreader.utils;

import android.nfc.tech.IsoDep;

import java.io.IOException;

/**
 * Sends the EMV parser's commands to the card over the connected IsoDep handle.
 */
public class Provider {

    private IsoDep mTagCom;

    public void setmTagCom(IsoDep mTagCom) {
        this.mTagCom = mTagCom;
    }

    public byte[] transceive(byte[] command) throws IOException {
        return mTagCom.transceive(command);
    }
}
