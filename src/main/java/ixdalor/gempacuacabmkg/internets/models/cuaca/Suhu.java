package ixdalor.gempacuacabmkg.internets.models.cuaca;

/**
 * The temperature of CuacaSekarang and CuacaBesok. No members: the app reads nothing from it.
 */
public class Suhu{
}
