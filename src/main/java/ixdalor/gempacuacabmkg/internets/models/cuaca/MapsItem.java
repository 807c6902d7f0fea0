package ixdalor.gempacuacabmkg.internets.models.cuaca;

/**
 * The maps part of a CuacaKotaItem. No members: the app reads nothing from it.
 */
public class MapsItem{
}
