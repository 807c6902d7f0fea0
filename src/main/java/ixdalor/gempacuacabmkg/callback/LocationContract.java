package ixdalor.gempacuacabmkg.callback;

public interface LocationContract {

    interface LocationView {

        void onLocationFound(String addressString);

        /**
         * Receives a string resource id describing the failure, not message text.
         */
        void onLocationFailed(int resourceId);

    }

}
