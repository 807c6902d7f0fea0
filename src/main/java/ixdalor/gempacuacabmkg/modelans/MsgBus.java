/*
 * Carries an integer code and a message string as a simple message object; both start at their
 * defaults, zero and null.
 */
package ixdalor.gempacuacabmkg.modelans;

public class MsgBus {

    private int mIntKode;
    private String mStringPesan;

    public int getIntKode() {
        return mIntKode;
    }

    public void setIntKode(int mIntKode) {
        this.mIntKode = mIntKode;
    }

    public String getStringPesan() {
        return mStringPesan;
    }

    public void setStringPesan(String mStringPesan) {
        this.mStringPesan = mStringPesan;
    }
}
