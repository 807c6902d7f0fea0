/*
 * Loading signals: a finish notice, plus a view check that reports whether data exists.
 */
package ixdalor.gempacuacabmkg.callback;

public interface LoadingContract {

    interface LoadingView {

        void onLoadFinished();

        void onDataChecked(boolean hasData);

    }

    interface LoadingListener {

        void onLoadFinished();

    }

}
