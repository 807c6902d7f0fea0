/*
 * Shows a list of AreaCuaca records in a RecyclerView as a header followed by one row per record,
 * or as a single placeholder row when the list is empty. getItemViewType, getItemCount and
 * onBindViewHolder all work from the cached itemCount and a headerCount of 1, so itemCount must be
 * reset after every change to the list, as addItems and clearItems do. Row taps reach the
 * GempaItemListener set with setListener, after a short delay through a Handler.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;

import java.util.List;

public class GempaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private GempaItemListener listener;
    private Handler handler;
    /**
     * This is the same list object the caller passed in; addItems and clearItems change it
     * directly.
     */
    private List<AreaCuaca> gempaList;
    private int selectableBackgroundResId;
    private final TypedValue typedValue = new TypedValue();
    /**
     * Cached size of gempaList; at 0 the adapter switches to the placeholder row.
     */
    private int itemCount = 0;
    private int headerCount = 1; // tuk listheader
    private int emptyCount = 1; // tuk listempty


    /**
     * gempaList must not be null, because its size is read at once. Handler() binds to the Looper
     * of the constructing thread, so build the adapter on a thread that has one, normally the main
     * thread.
     */
    public GempaAdapter(Context context, List<AreaCuaca> gempaList) {
        this.context = context;
        this.gempaList = gempaList;
        this.itemCount = this.gempaList.size();
        handler = new Handler();
        // true resolves references, so resourceId holds the final drawable of the theme's
        // selectable background.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        selectableBackgroundResId = typedValue.resourceId;
    }

    /**
     * Types are 3 for the header at position 0, 1 for a record row at any later position, and 2
     * for the placeholder when there are no records. With 3 records, positions 0 to 3 give 3, 1,
     * 1, 1; with none, the only position 0 gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        int viewType;

        if (itemCount > 0) {
            // List Berpenghuni
            switch (position) {
                case 0:
                    viewType = 3;
                    break;
                default:
                    viewType = 1;
                    break;
            }
        } else {
            // List Kosongan
            viewType = 2;
        }

        return viewType;
    }

    /**
     * Each type inflates its own layout with a transparent background; any type other than 2 or 3
     * gets the record row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 2:
                // empty viewholder
                View vew = LayoutInflater.from(context).inflate(R.layout.desainbaris_kosongan, parent, false);
                vew.setBackgroundColor(ContextCompat.getColor(context, R.color.transparan));
                holder = new EmptyViewHolder(vew);
                break;
            case 3:
                // Header
                View view = LayoutInflater.from(context).inflate(R.layout.desainbaris_headergempa, parent, false);
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparan));
                holder = new HeaderViewHolder(view);
                break;
            default:
                // List
                View v = LayoutInflater.from(context).inflate(R.layout.desainbaris_daftargempa, parent, false);
                v.setBackgroundColor(ContextCompat.getColor(context, R.color.transparan));
                holder = new GempaViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int viewPosition) {

        // The type is recomputed from the position here, so it must stay consistent with the count
        // reported by getItemCount().
        switch (getItemViewType(viewPosition)) {
            // Bind data list
            case 1:
                // The header is subtracted to get the list index: with 5 records, adapter
                // positions 1 to 5 map to indexes 0 to 4, and lastPosition is 5.
                if (itemCount > 0) {
                    final int dataPosition = holder.getAdapterPosition() - headerCount;
                    final int lastPosition = itemCount + headerCount - 1;

                    final AreaCuaca gempa = gempaList.get(dataPosition);
                    // The row texts come from getKode, getNama, getLokasi, getSuhu with a "Gempa "
                    // prefix, and getTekananUdara.
                    String tanggal = gempa.getKode();
                    String jam     = gempa.getNama();
                    String koordinat = gempa.getLokasi();
                    String magnitudo = "Gempa " + gempa.getSuhu();
                    String keterangan = gempa.getTekananUdara();

                    final GempaViewHolder gempaHolder = (GempaViewHolder) holder;
                    gempaHolder.tanggalText.setText(tanggal);
                    gempaHolder.jamText.setText(jam);
                    gempaHolder.magnitudoText.setText(magnitudo);
                    gempaHolder.keteranganText.setText(keterangan);
                    gempaHolder.koordinatText.setText(koordinat);

                    // INVISIBLE rather than GONE keeps the first row the same size as the others
                    // while hiding its circle.
                    if (dataPosition == 0) {
                        gempaHolder.circleView.setVisibility(View.INVISIBLE);
                    } else {
                        gempaHolder.circleView.setVisibility(View.VISIBLE);
                    }

                    // warna garis penghubung antar baris
                    if (dataPosition == 0) {
                        gempaHolder.layoutAtasan.setBackgroundColor(ContextCompat.getColor(context, R.color.transparan));
                        gempaHolder.layoutSubAtasan.setBackgroundColor(ContextCompat.getColor(context, R.color.transparan));
                        gempaHolder.layoutBawahan.setBackgroundColor(ContextCompat.getColor(context, R.color.abubayangan));
                    } else if (viewPosition == lastPosition) {
                        gempaHolder.layoutAtasan.setBackgroundColor(ContextCompat.getColor(context, R.color.abubayangan));
                        gempaHolder.layoutSubAtasan.setBackgroundColor(ContextCompat.getColor(context, R.color.abubayangan));
                        gempaHolder.layoutBawahan.setBackgroundColor(ContextCompat.getColor(context, R.color.transparan));
                    } else {
                        gempaHolder.layoutAtasan.setBackgroundColor(ContextCompat.getColor(context, R.color.abubayangan));
                        gempaHolder.layoutSubAtasan.setBackgroundColor(ContextCompat.getColor(context, R.color.abubayangan));
                        gempaHolder.layoutBawahan.setBackgroundColor(ContextCompat.getColor(context, R.color.abubayangan));
                    }

                    // dataPosition and gempa are captured at bind time, so a tap reports the
                    // record this holder was last bound to.
                    gempaHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            if (listener != null) {
                                // The callback fires 250 ms after the tap; listener is checked
                                // again inside because setListener can replace or clear it during
                                // the delay.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null)
                                            listener.onGempaClick(dataPosition, gempa);
                                    }
                                }, 250);
                            }
                        }
                    });
                }
                break;
            case 3:
                // header teks
                break;

            default:
                // selain itu jangan ngapa2in
                break;
        }
    }

    /**
     * Example: 4 records give 5 (the header plus four rows); an empty list still gives 1, for the
     * placeholder.
     */
    @Override
    public int getItemCount() {
        return itemCount > 0 ? itemCount + headerCount : emptyCount;
    }

    /**
     * Appends pList, which must not be null. A list that was empty before redraws every row, as
     * the placeholder gives way to the header and the rows.
     */
    public void addItems(List<AreaCuaca> pList) {
        // The list is checked before appending. A non-empty list only announces the new range,
        // shifted past the header: with 3 records and 2 added, pos is 3 and the insert covers
        // adapter positions 4 and 5.
        if (!gempaList.isEmpty()) {
            int pos = gempaList.size();
            int ukuran = pList.size();
            gempaList.addAll(pList);
            itemCount = gempaList.size();
            notifyItemRangeInserted(pos + headerCount, ukuran);
        } else {
            // Going from empty to filled changes the view type at position 0 from placeholder to
            // header, which a range insert cannot express, so a full redraw follows.
            gempaList.addAll(pList);
            itemCount = gempaList.size();
            refresh();
        }
    }

    /**
     * After clearing, itemCount is 0, so the redraw leaves only the placeholder row.
     */
    public void clearItems() {
        gempaList.clear();
        itemCount = gempaList.size();
        refresh();
    }


    public void refresh() {
        notifyDataSetChanged();
    }

    public void setListener(GempaItemListener pListener) {
        this.listener = pListener;
    }

    /**
     * Receives the list index, not counting the header, and the record of the tapped row.
     */
    public interface GempaItemListener {
        void onGempaClick(int posisi, AreaCuaca areaCuaca);
    }

    /**
     * Each inflated row looks up its five texts, the circle view and the three RelativeLayouts
     * that draw the connector once, and binds reuse them.
     */
    protected class GempaViewHolder extends RecyclerView.ViewHolder {

        private View itemView;

        private TextView tanggalText, jamText, magnitudoText,
                keteranganText, koordinatText;

        private View circleView;
        private RelativeLayout layoutAtasan, layoutSubAtasan, layoutBawahan;

        public GempaViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            tanggalText = itemView.findViewById(R.id.teks_tanggal_gempa);
            jamText     = itemView.findViewById(R.id.teks_jam_gempa);
            magnitudoText	= itemView.findViewById(R.id.teks_magnitudo_gempa);
            keteranganText	= itemView.findViewById(R.id.teks_keterangan_gempa);
            koordinatText	= itemView.findViewById(R.id.teks_koordinat_gempa);

            circleView = itemView.findViewById(R.id.lingkaran_view_dalam);
            layoutAtasan = itemView.findViewById(R.id.layout_atasan);
            layoutSubAtasan = itemView.findViewById(R.id.layout_sub_atasan);
            layoutBawahan = itemView.findViewById(R.id.layout_bawahan);
        }
    }

    /**
     * Header and placeholder holders only keep their view; onBindViewHolder binds nothing to them.
     */
    protected class HeaderViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    protected class EmptyViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

        }
    }

}
