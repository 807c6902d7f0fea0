package ixdalor.gempacuacabmkg.callback;

public interface LocationContract {

    interface LocationView {

        void shareText(String text);

        /**
         * Receives a string resource id, not message text.
         */
        void showMessage(int resourceId);

    }

}
