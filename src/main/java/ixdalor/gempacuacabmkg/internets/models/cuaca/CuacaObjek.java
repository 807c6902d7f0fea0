package ixdalor.gempacuacabmkg.internets.models.cuaca;

/**
 * The view=cuaca response without an id. No members: the app reads nothing from it.
 */
public class CuacaObjek{
}
