package distance.dissimilarity;

/**
 * The sum of the absolute differences of two rows, attribute by attribute.
 */
public class CityBlock implements AbstractDissimilarity {

    @Override
    public float calculate(float[] v1, float[] v2) {
        double sum = 0;
        for (int i = 0; i < v1.length; i++) {
            sum += Math.abs(v1[i] - v2[i]);
        }
        return (float) sum;
    }
}
