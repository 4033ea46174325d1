package lt.allerex.gmj.tasks;

/**
 * Mark of the Walras model's makers; the model keeps one and shows nothing of it.
 */
class sLayerLogo {
}
