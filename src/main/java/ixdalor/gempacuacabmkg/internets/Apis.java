/*
 * Declares the Retrofit endpoints that the Retrofitan singleton turns into a working client, each
 * returning an RxJava Observable that emits the parsed JSON body. Every endpoint hits the same
 * path and selects its data through the view query value.
 */
package ixdalor.gempacuacabmkg.internets;

import ixdalor.gempacuacabmkg.internets.models.areacuaca.AreaKotaModel;
import ixdalor.gempacuacabmkg.internets.models.cuaca.CuacaObjek;
import ixdalor.gempacuacabmkg.internets.models.cuacaprakiraan.CuacaModel;
import ixdalor.gempacuacabmkg.internets.models.gempa.GempaObjek;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apis {

    @GET("/api/bmkg?view=gempa")
    Observable<GempaObjek> getKejadianGempa();

    @GET("/api/bmkg?view=cuaca")
    Observable<CuacaObjek> getCuacaProvinsi();

    @GET("/api/bmkg?view=area")
    Observable<AreaKotaModel> getAreaCuaca();

    /**
     * Same path and view as getCuacaProvinsi, but the added id query parameter changes the
     * response shape, so it is parsed into CuacaModel instead of CuacaObjek.
     */
    @GET("/api/bmkg?view=cuaca")
    Observable<CuacaModel> getAreaCuacaId(@Query("id") String idKota);

}
