package no.calvadex.reise.util.positioning;

/**
 * A simplified reference ellipsoid model of Earth's surface.
 *
 */
public class ReferenceEllipsoid {

    /**
     * WGS 84
     */
    public final static ReferenceEllipsoid WGS84 =
            new ReferenceEllipsoid(6378137, 6356752.3141);

    /**
     * Airy 1830.
     */
    public final static ReferenceEllipsoid AIRY_1830 =
            new ReferenceEllipsoid(6377563.396, 6356256.909);

    /**
     * Semimajor axis (equator radius) in meters.
     */
    private double maj;

    /**
     * Semiminor axis (polar radius) in meters.
     */
    private double min;

    /**
     * Squared eccentricity of the ellipsoid.
     */
    private double ecc;

    /**
     * Models Earth's surface as an ellipsoid.
     *
     * @param equatorRadius The radius from the center of a conceptual sphere/ellipsoid
     *                      through the central point and out to the equator. See {@link #maj}
     * @param polarRadius   The radius from the center of a conceptual sphere/ellipsoid
     *                      through the central point through an imaginary axis and out to the Poles.
     *                      See {@link #min}
     */
    public ReferenceEllipsoid(double equatorRadius, double polarRadius) {
        // Values are fixed after construction; only getters are exposed.
        maj = equatorRadius;
        min = polarRadius;
        // e² = (a² − b²) / a²; for WGS84 (a = 6378137, b = 6356752.3141) this gives about
        // 0.00669438.
        ecc = (maj * maj - min * min) / (maj * maj); // Calc squared eccentricity
    }

    public double getMaj() {
        return maj;
    }

    public double getMin() {
        return min;
    }

    public double getEcc() {
        return ecc;
    }

}
