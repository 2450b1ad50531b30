package distance.dissimilarity;

/**
 * A measure of how far apart two rows of the same length are.
 */
public interface AbstractDissimilarity {

    float calculate(float[] v1, float[] v2);
}
