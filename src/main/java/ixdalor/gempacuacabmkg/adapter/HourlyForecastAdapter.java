/*
 * RecyclerView adapter that shows one row per Kota with no header, or a single placeholder row
 * when the list is empty. Each row shows a time label, the condition with its icon, and
 * temperature, humidity and wind values. itemCount caches the list size and is refreshed by
 * addItems and clear. Row clicks reach the listener after a 250 ms delay posted on a Handler.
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
import ixdalor.gempacuacabmkg.model.wilayah.Kota;
import ixdalor.gempacuacabmkg.model.wilayah.Wilayah;
import ixdalor.gempacuacabmkg.util.WeatherUtils;

import java.util.List;

public class HourlyForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private HourlyItemClickListener listener;

    /**
     * Row count reported when there are no items, which is one placeholder row.
     */
    private int emptyCount = 1;

    private final TypedValue typedValue = new TypedValue();

    private int backgroundResId;
    /**
     * Cached items.size(); getItemViewType and getItemCount read it instead of the list.
     */
    private int itemCount = 0;

    /**
     * Kept by reference, so addItems and clear change the caller's list.
     */
    private List<Kota> items;
    /**
     * Bound to the constructing thread's Looper; delayed clicks run there.
     */
    private Handler handler;

    public interface HourlyItemClickListener {
        void onItemClick(int position, Kota item);
    }

    public HourlyForecastAdapter(Context context, List<Kota> items) {
        this.context = context;
        this.items = items;
        this.itemCount = items.size();
        this.handler = new Handler();

        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        backgroundResId = typedValue.resourceId;
    }

    /**
     * Every position is a detail row (1) while items exist, otherwise the placeholder (2).
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        return itemCount > 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case 2:
                View emptyView = LayoutInflater.from(context).inflate(R.layout.desainbaris_kosongan, parent, false);
                emptyView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparan));
                vh = new EmptyViewHolder(emptyView);
                break;
            default:
                View view = LayoutInflater.from(context).inflate(R.layout.desainbaris_daftarcuaca_detil,
                        parent, false);
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparan));
                vh = new DetailViewHolder(view);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                if (itemCount > 0) {
                    final DetailViewHolder vh = (DetailViewHolder) holder;
                    final int index = holder.getAdapterPosition();
                    // Positions map to list indexes directly because there is no header.
                    final Kota item = items.get(position);

                    // The time label is built from getKode, the condition from getNama and the
                    // temperature text from getTipe.
                    String cuaca_waktu = "Cuaca " + item.getKode();
                    String kondisi_cuaca = item.getNama();
                    String suhu = item.getTipe();
                    // The item must have a non-null Wilayah, since its name and code are read
                    // without a check.
                    Wilayah wilayah = item.getWilayah();
                    String arah_angin = wilayah.getNama();
                    String kecepatan_angin = wilayah.getKode();
                    // Direction is lowercased and trimmed, then followed by the speed in
                    // parentheses: "Timur " with "10" gives "timur (10)".
                    String angin = arah_angin.toLowerCase().trim() + " (" + kecepatan_angin + ")";

                    String kelembaban = item.getDeskripsi();
                    String teks_suhu = WeatherUtils.formatTemperature(context, suhu);

                    // The icon is chosen from the raw condition name. The temperature, humidity
                    // and wind icons are fixed drawables.
                    int statusCuaca = WeatherUtils.getWeatherIcon(kondisi_cuaca);

                    vh.textTime.setText(cuaca_waktu);
                    vh.textCondition.setText(kondisi_cuaca);
                    vh.textTemperature.setText(teks_suhu);
                    vh.textHumidity.setText(kelembaban);
                    vh.textWind.setText(angin);

                    Glide.with(context).load(statusCuaca).into(vh.imageStatus);
                    Glide.with(context).load(R.drawable.ic_temperaturs).into(vh.imageTemperature);
                    Glide.with(context).load(R.drawable.ic_kelembaban).into(vh.imageHumidity);
                    Glide.with(context).load(R.drawable.ic_angin).into(vh.imageWind);

                    // The listener is checked again inside the Runnable because it may be cleared
                    // during the 250 ms delay.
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
     * Returns the item count, or the single placeholder row when there are no items.
     */
    @Override
    public int getItemCount() {
        return this.itemCount > 0 ? this.itemCount : this.emptyCount;
    }

    /**
     * Existing rows get a range insert at the old size, so 5 existing plus 3 added reports an
     * insert at position 5 with count 3. An empty list is fully refreshed so the placeholder is
     * replaced.
     */
    public void addItems(List<Kota> items) {
        if (!this.items.isEmpty()) {
            int prevSize = this.items.size();
            int insertSize = items.size();

            this.items.addAll(items);
            this.itemCount = this.items.size();
            notifyItemRangeInserted(prevSize, insertSize);
        } else {
            this.items.addAll(items);
            this.itemCount = this.items.size();
            notifyChanged();
        }
    }

    /**
     * Fully refreshes, which brings back the placeholder row.
     */
    public void clear() {
        this.items.clear();
        this.itemCount = this.items.size();
        notifyChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(HourlyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the row view and the five text and four image views of a detail row.
     */
    protected class DetailViewHolder extends RecyclerView.ViewHolder {

        public View rowView;

        public TextView textTime;
        public TextView textCondition;
        public TextView textTemperature;
        public TextView textHumidity;
        public TextView textWind;

        public ImageView imageStatus;
        public ImageView imageTemperature;
        public ImageView imageHumidity;
        public ImageView imageWind;
        
        public DetailViewHolder(View itemView) {
            super(itemView);
            this.rowView = itemView;
            this.textTime = itemView.findViewById(R.id.teks_waktu_cuaca);
            this.textCondition = itemView.findViewById(R.id.teks_kondisi_cuaca);
            this.textTemperature = itemView.findViewById(R.id.teks_suhu);
            this.textHumidity = itemView.findViewById(R.id.teks_kelembaban);
            this.textWind = itemView.findViewById(R.id.teks_angin);
            this.imageStatus = itemView.findViewById(R.id.gambar_status_cuaca);
            this.imageTemperature = itemView.findViewById(R.id.gambar_suhu);
            this.imageHumidity = itemView.findViewById(R.id.gambar_kelembaban);
            this.imageWind = itemView.findViewById(R.id.gambar_angin);
        }
    }

    protected class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }
}
