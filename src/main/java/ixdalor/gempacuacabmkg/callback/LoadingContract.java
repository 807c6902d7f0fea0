package ixdalor.gempacuacabmkg.callback;

public interface LoadingContract {

    interface LoadingView {

        void showLoading();

        void setLoadingVisible(boolean loadingVisible);

    }

    interface LoadingListener {

        void onRetry();

    }

}
