/*
 * RecyclerView adapter that shows a header row followed by one row per Negara, or a single
 * placeholder row when the list is empty. Each row shows the item's name plus up to three forecast
 * slots taken from its provinces. itemCount caches the list size and has to be refreshed after
 * every change, which addItems and clear do. Row clicks reach the listener after a 250 ms delay
 * posted on a Handler.
 */
package ixdalor.gempacuacabmkg.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.model.wilayah.Provinsi;
import ixdalor.gempacuacabmkg.model.wilayah.Kota;
import ixdalor.gempacuacabmkg.util.WeatherUtils;

import io.realm.RealmList;

import java.util.List;

public class DailyForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {  //pengadapt ramalan harian
    private Context context;
    private DailyItemClickListener listener;

    /**
     * Row count reported when there are no items, which is one placeholder row.
     */
    private int emptyCount = 1;

    /**
     * Number of rows placed before the items, used to turn adapter positions into list indexes and
     * back.
     */
    private int headerCount = 1;

    /**
     * Receives the theme's selectableItemBackground attribute in the constructor.
     */
    private final TypedValue typedValue = new TypedValue();

    private int backgroundResId;
    /**
     * Cached items.size(); getItemViewType and getItemCount rely on it rather than on the list.
     */
    private int itemCount = 0;

    /**
     * The caller's list is kept by reference, so addItems and clear change it for the caller too.
     */
    private List<Negara> items;

    /**
     * Created on the constructing thread, which must have a Looper; delayed clicks run on that
     * thread.
     */
    private Handler handler;

    public interface DailyItemClickListener {
        void onItemClick(int position, Negara item);
    }

    /**
     * items must be non-null, since its size is read immediately.
     */
    public DailyForecastAdapter(Context context, List<Negara> items) {
        this.context = context;
        this.items = items;
        this.itemCount = items.size();
        this.handler = new Handler();

        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        backgroundResId = typedValue.resourceId;
    }

    /**
     * Position 0 is the header (3) and every later position is a forecast row (1); with no items
     * every position is the placeholder (2). With 4 items, position 0 is the header and positions
     * 1 to 4 are rows.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        int viewType;
        if (itemCount > 0) {
            switch (position) {
                case 0:
                    viewType = 3;
                    break;
                default:
                    viewType = 1;
                    break;
            }
        } else {
            viewType = 2;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case 2:
                View emptyView = LayoutInflater.from(context).inflate(R.layout.desainbaris_kosongan_cuaca, parent, false);
                emptyView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparan));
                vh = new EmptyViewHolder(emptyView);
                break;
            case 3:
                View headerView = LayoutInflater.from(context).inflate(R.layout.desainbaris_headercuaca, parent, false);
                headerView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparan));
                vh = new HeaderViewHolder(headerView);
                break;
            default:
                View view = LayoutInflater.from(context).inflate(R.layout.desainbaris_daftarcuacadaerah_three,
                        parent, false);
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparan));
                vh = new ForecastViewHolder(view);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only forecast rows bind data; the header and placeholder keep their inflated content.
        switch (getItemViewType(position)) {
            case 1:
                if (itemCount > 0) {
                    final ForecastViewHolder vh = (ForecastViewHolder) holder;
                    // Subtracts the header offset, so adapter position 3 maps to items index 2.
                    final int index = holder.getAdapterPosition() - headerCount;
                    final Negara item = items.get(index);

                    vh.textCityName.setText(item.getNama()); //nama_prakiraan
                    RealmList<Provinsi> provinsi = item.getDaftarProvinsi();

                    // Province index 0, 1 and 2 fill slots 1, 2 and 3; later provinces are
                    // ignored, and provinces with an empty kota list are skipped.
                    for (int i = 0, pjg = provinsi.size(); i < pjg; i++) {
                        Provinsi tanggal_provinsi = provinsi.get(i);

                        String s_tanggal_provinsi = "Prakiraan cuaca tanggal " + tanggal_provinsi.getNama();

                        String s_text_cuaca;
                        int status_cuaca;

                        RealmList<Kota> kota = tanggal_provinsi.getDaftarKota();

                        if (!kota.isEmpty()) {
                            // The slot's text comes from the second entry of the kota list.
                            Kota bentuk_prakiraan = kota.get(1);
                            s_text_cuaca = "Cuaca " + bentuk_prakiraan.getNama();

                            // The icon is chosen from the "Cuaca "-prefixed text, not from the
                            // bare name, and Glide loads it into the slot.
                            status_cuaca = WeatherUtils.getWeatherIcon(s_text_cuaca);

                            switch (i) {
                                case 0:  //hari ke-i
                                    vh.textDate1.setText(s_tanggal_provinsi);
                                    vh.textCondition1.setText(s_text_cuaca);
                                    Glide.with(context).load(status_cuaca).into(vh.imageStatus1);
                                    break;
                                case 1:
                                    vh.textDate2.setText(s_tanggal_provinsi);
                                    vh.textCondition2.setText(s_text_cuaca);
                                    Glide.with(context).load(status_cuaca).into(vh.imageStatus2);
                                    break;
                                case 2:
                                    vh.textDate3.setText(s_tanggal_provinsi);
                                    vh.textCondition3.setText(s_text_cuaca);
                                    Glide.with(context).load(status_cuaca).into(vh.imageStatus3);
                                    break;
                            }
                        }
                    }

                    // index and item are captured at bind time. The listener is checked again
                    // inside the Runnable because it may be cleared during the 250 ms delay.
                    vh.rowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onItemClick(index, item);
                                        }
                                    }
                                }, 250);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Adds the header to the item count, or reports the single placeholder: 0 items gives 1 row
     * and 5 items give 6.
     */
    @Override
    public int getItemCount() {
        return this.itemCount > 0 ? this.itemCount + headerCount : this.emptyCount;
    }

    /**
     * When rows already exist only the new range is announced, offset by the header: 3 existing
     * plus 2 added reports an insert at position 4 with count 2. An empty list is fully refreshed
     * instead, because the placeholder must be swapped for the header and rows.
     */
    public void addItems(List<Negara> items) {
        if (!this.items.isEmpty()) {
            int prevSize = this.items.size();
            int insertSize = items.size();

            this.items.addAll(items);
            this.itemCount = this.items.size();
            notifyItemRangeInserted(prevSize + headerCount, insertSize);
        } else {
            this.items.addAll(items);
            this.itemCount = this.items.size();
            notifyChanged();
        }
    }

    /**
     * Fully refreshes, which makes the placeholder row appear.
     */
    public void clear() {
        this.items.clear();
        this.itemCount = this.items.size();
        notifyChanged();
    }

    private void notifyChanged() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(DailyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the name view plus three date, condition and icon slots, numbered 1 to 3 to match
     * province index 0 to 2.
     */
    private class ForecastViewHolder extends RecyclerView.ViewHolder {

        TextView textCityName;
        TextView textDate1;
        TextView textDate2;
        TextView textDate3;
        TextView textCondition1;
        TextView textCondition2;
        TextView textCondition3;

        private View rowView;

        private ImageView imageStatus1;
        private ImageView imageStatus2;
        private ImageView imageStatus3;

        ForecastViewHolder(View itemView) {
            super(itemView);

            this.rowView = itemView;

            textCityName = itemView.findViewById(R.id.teks_nama_kota);
            textDate1 = itemView.findViewById(R.id.teks_tanggal_cuaca1);
            textDate2 = itemView.findViewById(R.id.teks_tanggal_cuaca2);
            textDate3 = itemView.findViewById(R.id.teks_tanggal_cuaca3);

            textCondition1 = itemView.findViewById(R.id.teks_kondisi_cuaca1);
            textCondition2 = itemView.findViewById(R.id.teks_kondisi_cuaca2);
            textCondition3 = itemView.findViewById(R.id.teks_kondisi_cuaca3);

            imageStatus1 = itemView.findViewById(R.id.gambar_status_cuaca1);
            imageStatus2 = itemView.findViewById(R.id.gambar_status_cuaca2);
            imageStatus3 = itemView.findViewById(R.id.gambar_status_cuaca3);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }
}
