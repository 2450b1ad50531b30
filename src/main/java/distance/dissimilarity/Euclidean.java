/*
 * Sums squared attribute differences in a double over v1's length and returns the root as a float:
 * (0,0) and (3,4) give 5.
 */
package distance.dissimilarity;

/**
 * The straight-line distance between two rows.
 */
public class Euclidean implements AbstractDissimilarity {

    @Override
    public float calculate(float[] v1, float[] v2) {
        double sum = 0;
        for (int i = 0; i < v1.length; i++) {
            double diff = v1[i] - v2[i];
            sum += diff * diff;
        }
        return (float) Math.sqrt(sum);
    }
}
