/*
 * Reads text assets and parses the bundled earthquake and area JSON into item lists with fastjson.
 * Each method catches its own exceptions and prints them. readAsset then returns an empty string
 * and the parse methods return a new empty list, so callers such as EarthquakePresenter detect
 * failure by emptiness.
 */
package ixdalor.gempacuacabmkg.util2;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;

import ixdalor.gempacuacabmkg.internets.models.areacuaca.AreaKotaModel;
import ixdalor.gempacuacabmkg.internets.models.areacuaca.ProvinsiItem;
import ixdalor.gempacuacabmkg.internets.models.gempa.GempaItem;
import ixdalor.gempacuacabmkg.internets.models.gempa.GempaObjek;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

public class AssetReader {

    private String result = "";
    private Context context;

    private AssetManager assets;
    private InputStream stream;

    public AssetReader(Context context) {
        this.context = context;
    }

    public String readAsset(String file) {
        // Reset first so that a failed read returns an empty string, not the previous file's
        // content.
        result = "";

        try {
            assets = context.getAssets();
            stream = assets.open(file);
            BufferedSource source = Okio.buffer(Okio.source(stream));
            result = source.readUtf8();
            // Closing the buffered source also closes the asset stream it wraps.
            source.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public List<GempaItem> parseGempa(String content) {
        List<GempaItem> gempas = new ArrayList<>();
        try {
            GempaObjek guncang = JSON.parseObject(content, GempaObjek.class);
            gempas = guncang.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gempas;
    }

    public List<ProvinsiItem> parseAreaKota(String area) {
        List<ProvinsiItem> areas = new ArrayList<>();
        try {
            AreaKotaModel areaKota = JSON.parseObject(area, AreaKotaModel.class);
            areas = areaKota.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areas;
    }

}
