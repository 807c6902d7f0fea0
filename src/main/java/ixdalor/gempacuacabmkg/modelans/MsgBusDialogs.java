/*
 * Same layout as MsgBus plus a second integer code, as a message object for dialogs.
 */
package ixdalor.gempacuacabmkg.modelans;

public class MsgBusDialogs {

    private int mIntKode;
    /**
     * Defaults to zero when never set, so zero cannot tell an unset value from an explicit zero.
     */
    private int mIntKodeTambahan;
    private String mStringPesan;

    public int getIntKode() {
        return mIntKode;
    }

    public void setIntKode(int mIntKode) {
        this.mIntKode = mIntKode;
    }

    public int getIntKodeTambahan() {
        return mIntKodeTambahan;
    }

    public void setIntKodeTambahan(int mIntKodeTambahan) {
        this.mIntKodeTambahan = mIntKodeTambahan;
    }

    public String getStringPesan() {
        return mStringPesan;
    }

    public void setStringPesan(String mStringPesan) {
        this.mStringPesan = mStringPesan;
    }
}
