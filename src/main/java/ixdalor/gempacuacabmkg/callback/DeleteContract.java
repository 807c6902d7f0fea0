/*
 * View callbacks that take a string resource id or a sync request.
 */
package ixdalor.gempacuacabmkg.callback;

public interface DeleteContract {

    interface DeleteView {

        void showMessage(int resourceId);

        void requestSync();

    }

}
