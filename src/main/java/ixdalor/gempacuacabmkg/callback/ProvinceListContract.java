package ixdalor.gempacuacabmkg.callback;

import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;

import java.util.List;

public interface ProvinceListContract {

    interface ProvinceListView {

        void onLoadStarted();

        void showProvinces(List<Kabupaten> mListHasilPencarian);

        /**
         * resourceId is a string resource id, not message text.
         */
        void showError(int resourceId);

    }

    interface DateListView {

        void onLoadStarted();

        void showDates(List<String> mListStringDaftarTanggal);

        void showSelectedDates(List<String> mListStringTanggalTerpilih);

        /**
         * Same as ProvinceListView.showError: a string resource id, not text.
         */
        void showError(int resourceId);

    }

}
